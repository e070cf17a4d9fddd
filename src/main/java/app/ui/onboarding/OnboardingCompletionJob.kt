package app.ui.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Corrutina que marca la introducción como completada. */
class OnboardingCompletionJob(
    private val viewModel: OnboardingViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.completeOnboarding()
}
