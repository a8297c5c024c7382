package tasks

/** Holds a task for RunnableTask's default kind to run. */
class TaskRunner(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun runTask(runner: TaskRunner) = runner.task.run()
    }
}
