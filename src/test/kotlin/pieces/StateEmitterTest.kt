/*
 * Checks that StateEmitter, used as the collector for a flow inside produceState, puts each value
 * of the flow into the produced state. Text then shows the newest value after the flow changes.
 */
package pieces

import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.flow.StateEmitter
import com.jaldeza.remoteplay.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StateEmitterTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun producedStateHoldsTheLatestEmission() {
        val flow = MutableStateFlow("first")
        rule.activity.setContent {
            // collect hands each flow value to StateEmitter, which is expected to store it in the
            // producer scope's value.
            val value by produceState("none") { flow.collect(StateEmitter(this, 0)) }
            Text("value: $value")
        }
        rule.onNodeWithText("value: first").assertExists()
        // A StateFlow sends only its newest value, so after this change the text has to read
        // second.
        flow.value = "second"
        rule.onNodeWithText("value: second").assertExists()
    }
}
