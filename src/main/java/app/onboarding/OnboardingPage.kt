/*
 * Immutable value holder for one onboarding page's four display strings.
 */
package app.onboarding

data class OnboardingPage(
    val emoji: String,
    val title: String,
    val titleAccent: String,
    val description: String,
)
