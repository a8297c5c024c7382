package launcher

import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.jaldeza.remoteplay.MainActivity
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app the way its host here does: MainActivity under Robolectric. Taps the on-screen
 * texts (or icon descriptions) given as arguments, comma-separated, in order, then prints the texts
 * of the screen it reached and writes it to target/screens/last.png. The network test's pings go
 * to a server on this machine.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("remoteplay.taps", args.joinToString(","))
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
            start()
        }
        System.setProperty("remoteplay.ping.url", "http://127.0.0.1:${server.address.port}/")
        val result = JUnitCore().run(AppRun::class.java)
        server.stop(0)
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/** Lets [ms] of app time pass: the Compose clock and the main looper both move on. */
fun AndroidComposeTestRule<*, *>.pass(ms: Long) {
    repeat((ms / 100).toInt()) {
        mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(5)
    }
    waitForIdle()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        rule.pass(6000)
        val taps = System.getProperty("remoteplay.taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
        for (text in taps) {
            println("> tap \"$text\"")
            val node = rule.onAllNodes(hasText(text) or hasContentDescription(text)).onFirst()
            runCatching { node.performScrollTo() }
            node.performClick()
            rule.pass(6000)
        }
        val texts = rule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("Screen texts:")
        texts.forEach { println("  $it") }
        val png = File("target/screens/last.png").apply { parentFile.mkdirs() }
        png.outputStream().use { rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}
