package com.jaldeza.remoteplay

import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun splashLeadsThroughOnboardingToHome() {
        rule.onNodeWithText("CONTROLLER").assertExists()
        repeat(10) {
            rule.mainClock.advanceTimeBy(1000)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        rule.waitForIdle()
        println(rule.onRoot().printToString())
        rule.onNodeWithText("NEXT  →").performClick()
    }
}
