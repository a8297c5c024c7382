/*
 * Animates the pager one page past its current page.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState

suspend fun NextPageScroller(pagerState: PagerState) {
  pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
