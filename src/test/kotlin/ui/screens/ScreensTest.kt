/*
 * Robolectric UI tests that launch MainActivity, replace its content with one screen wrapped in
 * TrainerTheme, then find nodes by their text, click them and check which texts appear or vanish.
 * The setup guide test opens and closes a step, and the mapping test taps a button and then
 * another to see its details. The settings test checks that a stored best reaction time is shown,
 * and that choosing a controller and resetting reach storage as read by a fresh SettingsViewModel.
 */
package ui.screens

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsViewModel
import app.ui.TrainerTheme
import com.jaldeza.remoteplay.MainActivity
import kotlinx.coroutines.runBlocking
import launcher.pass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteplay.ui.setup.SetupGuideScreen
import settings.SettingsScreen
import ui.mapping.MappingScreen

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    /**
     * A new activity per test; setContent then swaps its UI for the screen under test.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun setupGuideStepsExpandAndCollapse() {
        rule.activity.setContent { TrainerTheme { SetupGuideScreen {} } }
        rule.onNodeWithText("Step 1 of 6").assertExists()
        rule.onNodeWithText("Install the Xbox App").performScrollTo().performClick()
        rule.onNodeWithText("Step 3 of 6").assertExists()
        // The opened step counts as step 3 of 6, so the bar must report 3 / 6 = 0.5 on a 0..1
        // range.
        rule.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f))).assertExists()
        rule.onNodeWithText("Download the official Xbox app", substring = true).assertExists()
        rule.onNodeWithText("Install the Xbox App").performScrollTo().performClick()
        // A second click on the same title closes the step, and the counter is expected to drop to
        // 0.
        rule.onNodeWithText("Step 0 of 6").assertExists()
        rule.onNodeWithText("Download the official Xbox app", substring = true).assertDoesNotExist()
    }

    @Test fun mappingShowsTheTappedButton() {
        rule.activity.setContent { TrainerTheme { MappingScreen {} } }
        rule.onNodeWithText("Map to secondary actions").assertDoesNotExist()
        rule.onNodeWithText("X Button").performScrollTo().performClick()
        rule.onNodeWithText("Map to secondary actions").assertExists()
        // More than one node may read "Y", so the first match is tapped.
        rule.onAllNodesWithText("Y").onFirst().performScrollTo().performClick()
        rule.onNodeWithText("Practice for fast weapon swaps").assertExists()
    }

    @Test fun settingsShowAndChangeThePreferences() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = SettingsViewModel(app)
        prefs.bestReactionMs.value = 180
        // Saving 180 first means the stored value starts nonzero, so a later stored 0 shows the
        // reset was written.
        runBlocking { prefs.save() }
        rule.activity.setContent { TrainerTheme { SettingsScreen({}, prefs) } }
        rule.onNodeWithText("180 ms").assertExists()
        rule.onNodeWithText("Xbox One").performClick()
        rule.onNodeWithText("RESET").performClick()
        rule.onNodeWithText("No record yet").assertExists()
        // save() writes on Dispatchers.IO: read the file again until both changes are in it.
        var saved = SettingsViewModel(app)
        // At most 50 rounds; once both values match, no more new view models are built, and the
        // asserts below fail if they never matched.
        repeat(50) { if (saved.controller.value != "Xbox One" || saved.bestReactionMs.value != 0) { rule.pass(100); saved = SettingsViewModel(app) } }
        assertEquals("Xbox One", saved.controller.value)
        assertEquals(0, saved.bestReactionMs.value)
    }
}
