package app.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.theme.Dimens
import app.ui.theme.UnifiedButton
import kotlinx.coroutines.launch

/**
 * Onboarding de tres páginas; la última marca el onboarding como hecho y llama a onFinish.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit, modifier: Modifier = Modifier, viewModel: OnboardingViewModel = hiltViewModel()) {
    val pagerState = rememberPagerState(pageCount = { slides.size })
    val scope = rememberCoroutineScope()
    Column(modifier.fillMaxSize().padding(Dimens.screenPadding)) {
        HorizontalPager(pagerState, Modifier.weight(1f)) { OnboardingPagerPageContent(it) }
        Row(Modifier.fillMaxWidth().padding(Dimens.cardPadding), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)) {
            slides.indices.forEach { page ->
                val color = if (page == pagerState.currentPage) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
                Box(Modifier.size(10.dp).background(color, CircleShape))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            if (pagerState.currentPage > 0) {
                TextButton({ scope.launch { scrollToPreviousPage(pagerState) } }) { Text("Anterior") }
            } else {
                Spacer(Modifier)
            }
            val last = pagerState.currentPage == slides.lastIndex
            UnifiedButton(if (last) "Comenzar" else "Siguiente", { scope.launch { nextPageOrFinish(pagerState, viewModel, onFinish) } })
        }
    }
}
