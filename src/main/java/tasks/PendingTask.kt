package tasks

/** A task waiting to run once; RunnableTask kind 6 runs it and clears it. */
class PendingTask(@Volatile var runnable: Runnable?)
