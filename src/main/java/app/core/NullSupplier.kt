/*
 * A shared no-argument function that returns null on every call.
 */
package app.core

object NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
