/*
 * Checks that moving past the last onboarding page finishes the flow and persists the flag even
 * when the view model's scope is cancelled right away. The main dispatcher is replaced with an
 * unconfined test dispatcher so viewModelScope work starts immediately. The finish callback
 * cancels that scope to behave like leaving the screen, and the test joins the scope's children
 * before reading the DataStore.
 */
package app.ui.onboarding

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import flowfilter.UiPreferencesStore
import flowfilter.dataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The last onboarding page finishes and stores that the onboarding was seen, even as leaving the screen clears the view model. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(AndroidJUnit4::class)
class OnboardingViewModelTest {
    @Test fun lastPageFinishesOnboarding() = runBlocking {
        // With the unconfined dispatcher, coroutines launched in viewModelScope run right away
        // instead of waiting for a main looper.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = OnboardingViewModel(context)
        var finished = false
        // currentPage 2 with a page count of 3 is the last page, so the call finishes instead of
        // advancing. The callback cancels the scope, as clearing the view model would.
        nextPageOrFinish(PagerState(currentPage = 2) { 3 }, viewModel) { finished = true; viewModel.viewModelScope.cancel() }
        // Waits for any child job still running in the scope, so the stored flag is in place
        // before it is read.
        viewModel.viewModelScope.coroutineContext.job.children.toList().joinAll()
        assertTrue(finished)
        assertEquals(true, context.dataStore.data.first()[UiPreferencesStore.flagKey1])
        Dispatchers.resetMain()
    }
}
