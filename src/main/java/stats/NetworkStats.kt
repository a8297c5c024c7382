package stats

/** Quality band of a network test, from the average sample time. */
enum class NetworkInfo { EXCELLENT, GOOD, FAIR, POOR }

/**
 * Results of one network test: the ping samples in ms and their average and band, link speeds in
 * Mbps, jitter in ms and stability in percent. The defaults stand for no test run yet.
 */
data class NetworkStats(
    val averageSpeed: Int = 0,
    val quality: NetworkInfo? = null,
    val speeds: List<Int> = emptyList(),
    val download: Float = 0f,
    val upload: Float = 0f,
    val jitter: Float = 0f,
    val stability: Int = 0,
)
