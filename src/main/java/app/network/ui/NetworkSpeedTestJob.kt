/*
 * Runs a twelve-sample latency test and publishes its progress into the view model's network
 * state. run resets the state, then times twelve HTTP requests via pingSample on the IO dispatcher
 * with 250 ms pauses, republishing the running average, a quality rating and the sample list after
 * each one. It then reads the link bandwidth the ConnectivityManager reports and derives stability
 * and jitter from the samples for one final update. The connected flag is set true at the start of
 * run and false at its end.
 */
package app.network.ui

import android.content.Context
import android.net.ConnectivityManager
import com.jaldeza.remoteplay.ui.network.NetworkViewModel
import kotlin.math.abs
import kotlin.math.sqrt
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import stats.NetworkInfo
import stats.NetworkStats

/**
 * Being a suspend (CoroutineScope) -> Unit, an instance can be passed directly where a coroutine
 * block is expected.
 */
class NetworkSpeedTestJob(private val model: NetworkViewModel) : suspend (CoroutineScope) -> Unit {

    /** The form the Java click handler launches: a suspend block with an unused completion slot. */
    constructor(model: NetworkViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(model)

    /**
     * The scope goes unused; all work happens in run.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val state = model.networkState
        model.connected.value = true

        // A fresh NetworkStats keeps values from an earlier run out of this one.
        state.value = NetworkStats()

        val speeds = mutableListOf<Int>()

        repeat(12) {

            // pingSample blocks on network I/O, so it runs on the IO dispatcher instead of the
            // caller's.
            val speed = withContext(Dispatchers.IO) {
                pingSample()
            }

            speeds.add(speed)

            state.update {
                it.copy(
                    averageSpeed = speeds.average().toInt(),
                    quality = when {
                        // Thresholds are in milliseconds. An average of 45 gives GOOD, and a
                        // failed sample counts as 2000, so eleven 20 ms samples plus one failure
                        // average 185 and give POOR.
                        speeds.average() < 30 -> NetworkInfo.EXCELLENT
                        speeds.average() < 60 -> NetworkInfo.GOOD
                        speeds.average() < 100 -> NetworkInfo.FAIR
                        else -> NetworkInfo.POOR
                    },
                    speeds = speeds.toList()
                )
            }

            delay(250)
        }

        val cm = model.context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager

        val network = cm.activeNetwork
        val caps = if (network == null) null else cm.getNetworkCapabilities(network)

        // Kbps divided by 1000 gives Mbps, so 50000 becomes 50.0; with no active network or no
        // capabilities the value is 0.
        val download = caps?.linkDownstreamBandwidthKbps?.toFloat()?.div(1000f) ?: 0f
        val upload = caps?.linkUpstreamBandwidthKbps?.toFloat()?.div(1000f) ?: 0f

        // Stability drops as the spread of the samples grows relative to their mean
        val stability = if (speeds.size < 2) 100 else {
            val mean = speeds.average()
            val variance = speeds.sumOf {
                (it - mean) * (it - mean)
            } / speeds.size
            // For samples 20 and 40, the mean is 30, the variance is 100 and the deviation is 10,
            // so stability is 100 − (10/30 × 50) ≈ 83.
            val std = sqrt(variance.toDouble())

            (100 - ((std / mean) * 50))
                .coerceIn(0.0, 100.0)
                .toInt()
        }

        // Jitter is the mean change between consecutive samples
        val jitter = if (speeds.size < 2) 0f else
            speeds.zipWithNext { a, b -> abs(a - b) }
                .average()
                .toFloat()

        // The sample-derived fields were already published inside the loop; this adds the link and
        // spread figures.
        state.update {
            it.copy(
                download = download,
                upload = upload,
                jitter = jitter,
                stability = stability
            )
        }

        model.connected.value = false
    }
}

/** The address [pingSample] requests; the system property remoteplay.ping.url points it elsewhere. */
val pingUrl: String get() = System.getProperty("remoteplay.ping.url") ?: "https://www.google.com/generate_204"

/**
 * Times one HTTP round trip to [pingUrl], in milliseconds. A request that fails or times out counts
 * as the 2000 ms timeout.
 */
fun pingSample(): Int {
    // The timer starts before the connection opens, so connection setup counts toward the sample.
    val start = System.nanoTime()
    try {
        val connection = URL(pingUrl).openConnection() as HttpURLConnection
        connection.connectTimeout = 2000
        connection.readTimeout = 2000
        try {
            // Reading responseCode sends the request and waits for the status line; the code
            // itself is discarded.
            connection.responseCode
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        return 2000
    }
    // Elapsed nanoseconds are truncated to whole milliseconds by integer division.
    return ((System.nanoTime() - start) / 1_000_000).toInt()
}
