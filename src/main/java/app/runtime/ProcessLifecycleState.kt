package app.runtime

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * The app process's lifecycle, moved by how many activities are started and resumed: RunnableTask
 * kind 5 sends the pause and stop once none are.
 */
class ProcessLifecycleState : LifecycleOwner {
    var startedCounter = 0
    var resumedCounter = 0
    var pauseSent = true
    var stopSent = true
    val registry = LifecycleRegistry(this)

    override val lifecycle get() = registry
}
