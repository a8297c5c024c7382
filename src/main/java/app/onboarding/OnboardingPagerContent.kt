package app.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

// Page content for the onboarding HorizontalPager.
val onboardingPagerContent: @Composable PagerScope.(page: Int) -> Unit = { page ->
  OnboardingPageContent(pages[page])
}
