package app.util

object Utils {
    /** A new instance of [modelClass] from its no-argument constructor. */
    fun <T> createInstance(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
