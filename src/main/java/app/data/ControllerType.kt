package app.data

/** The controllers the training screen offers as chips, by their shown label. */
enum class ControllerType(val label: String) {
    SERIES_X("Xbox Series X"),
    SERIES_S("Xbox Series S"),
    ONE("Xbox One");

    companion object {
        val all = entries.toList()
    }
}
