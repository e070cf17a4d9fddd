/*
 * Moves the onboarding pager forward by one page, or on the last page marks onboarding complete
 * and calls the finish callback.
 */
package app.ui.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun nextPageOrFinish(
    pagerState: PagerState,
    viewModel: OnboardingViewModel,
    onFinish: () -> Unit
) {
    // Pages 0 and 1 scroll forward, while page 2 or any later page takes the finish branch.
    if (pagerState.currentPage < 2) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    } else {
        // Completion runs in the view model's scope, so onFinish is called without waiting for it,
        // and the work outlives this caller.
        viewModel.viewModelScope.launch {
            viewModel.completeOnboarding()
        }
        onFinish()
    }
}
