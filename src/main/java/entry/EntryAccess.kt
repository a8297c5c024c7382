package entry

import component.ComponentProvider

object EntryAccess {
    /** The component of [provider], as the entry point type asked for. */
    @JvmStatic
    fun <T> get(provider: Any, entryPoint: Class<T>): T = entryPoint.cast((provider as ComponentProvider).generatedComponent())
}
