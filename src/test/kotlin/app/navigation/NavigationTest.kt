/*
 * Walks the app's navigation in the real MainActivity: every test first goes through the splash
 * and onboarding to the home screen, then taps cards and checks the screen that appears. It checks
 * that each route opens and that back returns home, that the promo cards start a store intent, and
 * that the screen shown survives activity recreation. Each tap is followed by 3 s of passed time
 * so that transitions and animations finish before the next check.
 */
package app.navigation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.jaldeza.remoteplay.MainActivity
import launcher.pass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun tap(text: String) {
        val node = rule.onNodeWithText(text)
        // performScrollTo fails when the node has no scrollable ancestor, so the failure is
        // swallowed and the click still happens.
        runCatching { node.performScrollTo() }
        node.performClick()
        rule.pass(3000)
    }

    /**
     * Waits 6 s for the splash to finish, then taps through onboarding; XB CONTROLLER marks the
     * home screen.
     */
    @Before fun startToHome() {
        rule.onNodeWithText("CONTROLLER TRAINING & TOOLS").assertExists()
        rule.pass(6000)
        tap("NEXT  →")
        tap("NEXT  →")
        tap("GET STARTED")
        rule.onNodeWithText("XB CONTROLLER").assertExists()
    }

    @Test fun everyRouteOpensFromHomeAndGoesBack() {
        // Each pair links a home card's label to a text that only its destination screen shows.
        val routes = listOf("Training" to "Training Mode", "Mapping" to "Button Mapping", "Network" to "Network Test",
            "Setup Guide" to "REMOTE PLAY SETUP GUIDE", "Bluetooth Controller" to "DEVICES")
        for ((card, shown) in routes) {
            tap(card)
            rule.onNodeWithText(shown, substring = true).assertExists()
            tap("←")
            rule.onNodeWithText("XB CONTROLLER").assertExists()
        }
        // The settings entry is an icon, so it is found by its content description rather than by
        // text.
        rule.onNodeWithContentDescription("Settings").performScrollTo().performClick()
        rule.pass(1000)
        rule.onNodeWithText("PREFERRED CONTROLLER").assertExists()
        tap("←")
        rule.onNodeWithText("XB CONTROLLER").assertExists()
    }

    @Test fun promoCardsOpenTheirStorePages() {
        tap("PS Controller")
        // nextStartedActivity takes the oldest started intent off the queue, so each assertion
        // sees the intent from the tap just before it.
        assertEquals("market://details?id=org.example.pscontroller", shadowOf(rule.activity).nextStartedActivity.dataString)
        tap("Cast via Airplay")
        assertEquals("market://details?id=org.example.castairplay", shadowOf(rule.activity).nextStartedActivity.dataString)
    }

    @Test fun theScreenSurvivesRecreation() {
        tap("Mapping")
        // Recreating the activity rebuilds it from saved state; the mapping screen has to come
        // back instead of home.
        rule.activityRule.scenario.recreate()
        rule.pass(1000)
        rule.onNodeWithText("Button Mapping").assertExists()
    }
}
