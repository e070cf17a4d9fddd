/*
 * Animates the pager back by one page from its current page.
 */
package app.ui.onboarding

import androidx.compose.foundation.pager.PagerState

suspend fun scrollToPreviousPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
