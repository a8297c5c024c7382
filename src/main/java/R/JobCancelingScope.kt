/*
 * A coroutine scope whose close() cancels its context's Job, doing nothing if the context holds no
 * Job.
 */
package R

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class JobCancelingScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext[Job]?.let { job ->
            job.cancel(null)
        }
    }
}
