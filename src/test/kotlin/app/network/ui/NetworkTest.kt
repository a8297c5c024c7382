/*
 * Runs the network test against a local HTTP server whose reply delay the test controls, and
 * checks the quality, jitter and stability that it reports. The server sleeps for the next value
 * in delays, cycling through them, and counts each ping in served. testWith runs
 * NetworkSpeedTestJob directly on a new NetworkViewModel and returns the state it ends with, while
 * runsTheTestFromTheScreen drives the same test through NetworkScreen's button.
 */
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
import kotlinx.coroutines.test.runTest
import launcher.pass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stats.NetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /** Answers each ping after the next of [delays] ms, round and round. */
    private var delays = listOf(0L)
    /**
     * Counts pings for the whole test instance and is never reset, so it also picks the next entry
     * in delays.
     */
    private var served = 0
    /**
     * Port 0 lets the system choose a free port; the ping URL is set after start, from the port
     * actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            Thread.sleep(delays[served++ % delays.size])
            // A 204 with length -1 sends headers only, with no response body.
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
        // Taps the button while it reads TESTING…; the run still ends with exactly 12 pings, so
        // the tap starts no second run.
        rule.onNodeWithText("TESTING…").performClick()
        // Waits up to 20 s of app time, in 100 ms steps, until TESTING… is gone.
        repeat(200) { if (rule.onAllNodes(hasText("TESTING…")).fetchSemanticsNodes().isNotEmpty()) rule.pass(100) }
        assertEquals(12, served)
        rule.onNodeWithText("RUN NETWORK TEST").assertExists()
        rule.onNodeWithText("EXCELLENT").assertExists()
        rule.onNodeWithText("STABILITY").assertExists()
        rule.onNodeWithText("JITTER").assertExists()
        rule.onNodeWithText("DOWNLOAD").assertExists()
    }

    @Test fun qualityBandsFollowTheAverage() {
        // A single fixed delay gives each run a known average, for example 40 ms on every ping
        // must rate GOOD and 110 ms must rate POOR.
        assertEquals(NetworkInfo.EXCELLENT, testWith(0).quality)
        assertEquals(NetworkInfo.GOOD, testWith(40).quality)
        assertEquals(NetworkInfo.FAIR, testWith(75).quality)
        assertEquals(NetworkInfo.POOR, testWith(110).quality)
    }

    @Test fun stabilityAndJitterFollowTheSpread() {
        val steady = testWith(30)
        // One run takes 12 samples; a constant 30 ms delay should give under 8 jitter and
        // stability of at least 85.
        assertEquals(12, steady.speeds.size)
        assertTrue("steady jitter ${steady.jitter}", steady.jitter < 8f)
        assertTrue("steady stability ${steady.stability}", steady.stability >= 85)

        // Samples alternating about 10 and 110 ms: jitter about 100, stability about 100 - 50/60*50 = 58.
        val uneven = testWith(10, 110)
        assertTrue("uneven jitter ${uneven.jitter}", uneven.jitter in 70f..130f)
        assertTrue("uneven stability ${uneven.stability}", uneven.stability in 40..75)
    }
}
