package app.network.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.ui.TrainerTheme
import com.jaldeza.remoteplay.MainActivity
import com.jaldeza.remoteplay.ui.network.NetworkViewModel
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.test.runTest
import launcher.pass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stats.NetworkInfo
import ui.bluetooth.StateResetAction

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** Answers each ping after the next of [delays] ms, round and round. */
    private var delays = listOf(0L)
    private var served = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            Thread.sleep(delays[served++ % delays.size])
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
        System.setProperty("remoteplay.ping.url", "http://127.0.0.1:${address.port}/")
    }

    @After fun stop() = server.stop(0)

    /** Runs the job against the server; a first ping beforehand keeps the JVM's warm-up out of the samples. */
    private fun testWith(vararg delayMs: Long) = NetworkViewModel(ApplicationProvider.getApplicationContext()).also {
        pingSample()
        delays = delayMs.toList()
        runTest { NetworkSpeedTestJob(it).run() }
    }.networkState.value

    @Test fun runsTheTestFromTheScreen() {
        rule.activity.setContent { TrainerTheme { NetworkScreen({}, null) } }
        rule.onNodeWithText("RUN NETWORK TEST").performClick()
        rule.onNodeWithText("TESTING…").assertExists()
        rule.onNodeWithText("TESTING…").performClick()
        repeat(200) { if (rule.onAllNodes(hasText("TESTING…")).fetchSemanticsNodes().isNotEmpty()) rule.pass(100) }
        assertEquals(12, served)
        rule.onNodeWithText("RUN NETWORK TEST").assertExists()
        rule.onNodeWithText("EXCELLENT").assertExists()
        rule.onNodeWithText("STABILITY").assertExists()
        rule.onNodeWithText("JITTER").assertExists()
        rule.onNodeWithText("DOWNLOAD").assertExists()
    }

    @Test fun qualityBandsFollowTheAverage() {
        assertEquals(NetworkInfo.EXCELLENT, testWith(0).quality)
        assertEquals(NetworkInfo.GOOD, testWith(40).quality)
        assertEquals(NetworkInfo.FAIR, testWith(75).quality)
        assertEquals(NetworkInfo.POOR, testWith(110).quality)
    }

    @Test fun stabilityAndJitterFollowTheSpread() {
        val steady = testWith(30)
        val uneven = testWith(10, 110)
        for (result in listOf(steady, uneven)) {
            val speeds = result.speeds
            assertEquals(12, speeds.size)
            assertEquals(speeds.zipWithNext { a, b -> abs(a - b) }.average().toFloat(), result.jitter, 0.01f)
            val mean = speeds.average()
            val std = sqrt(speeds.sumOf { (it - mean) * (it - mean) } / speeds.size)
            assertEquals((100 - std / mean * 50).coerceIn(0.0, 100.0).toInt(), result.stability)
        }
        assertTrue("jitter ${uneven.jitter}", uneven.jitter in 70f..130f)
        assertTrue("${steady.stability} against ${uneven.stability}", steady.stability > uneven.stability + 15)
    }

    @Test fun aSecondRunWaitsForTheFirst() {
        val model = NetworkViewModel(ApplicationProvider.getApplicationContext())
        model.connected.value = true
        StateResetAction(model, 3).invoke()
        rule.pass(500)
        assertEquals(0, served)
        assertFalse(model.networkState.value.speeds.isNotEmpty())
    }
}
