/*
 * Tests the Semaphore built by SemaphoreKt.createSemaphore, which holds one permit and queues
 * waiters in linked SemaphoreSegment blocks of SEGMENT_SIZE slots each. take suspends through
 * SemaphoreKt.acquire, tryAcquire takes the permit without waiting, and release either hands it to
 * the next waiter or returns it. The tests check that a block whose waiters have all been
 * cancelled is removed from the chain, that only one holder at a time ever runs, and that a
 * cancelled waiter loses its turn to the one behind it.
 */
package pieces

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import semaphore.Semaphore
import semaphore.SemaphoreBase
import semaphore.SemaphoreConstants
import semaphore.SemaphoreKt
import semaphore.SemaphoreSegment
import java.util.concurrent.atomic.AtomicInteger

class SemaphoreTest {
    /**
     * Calls acquire with the raw continuation; when acquire returns a value other than the
     * suspended marker, take goes on at once.
     */
    private suspend fun SemaphoreBase.take() = suspendCoroutineUninterceptedOrReturn<Unit> { SemaphoreKt.acquire(this, it) }

    /**
     * head and tail are private fields, so they are read by reflection.
     */
    private fun Semaphore.segment(end: String) =
        Semaphore::class.java.getDeclaredField(end).apply { isAccessible = true }.get(this) as SemaphoreSegment

    @Test fun aSegmentOfCancelledWaitersIsUnlinkedAndThePassedOnesAreLetGo() = runBlocking {
        val semaphore = SemaphoreKt.createSemaphore()
        assertTrue(SemaphoreKt.tryAcquire(semaphore))
        val ran = AtomicInteger()
        // UNDISPATCHED makes each waiter enqueue before launch returns, so waiters fill the slots
        // in launch order; with a SEGMENT_SIZE of 16, 48 waiters fill three blocks.
        val waiters = List(3 * SemaphoreConstants.SEGMENT_SIZE) {
            launch(start = CoroutineStart.UNDISPATCHED) { semaphore.take(); ran.incrementAndGet(); SemaphoreKt.release(semaphore) }
        }
        val first = semaphore.segment("head")
        val second = first.next!!
        val third = semaphore.segment("tail")
        assertSame(second, third.prev)

        // Cancelling waiters 16 to 31 empties the middle block, so the first and third blocks must
        // link to each other directly.
        waiters.subList(16, 32).forEach { it.cancel() }
        assertSame(third, first.next)
        assertSame(first, third.prev)

        // Each waiter releases after it runs, so this one release passes the permit down the
        // queue: 48 minus 16 cancelled gives 32 runs.
        SemaphoreKt.release(semaphore)
        waiters.forEach { it.join() }
        assertEquals(32, ran.get())
        assertSame(third, semaphore.segment("head"))
        assertNull(third.prev)
    }

    @Test fun contendersRunOneAtATime() = runBlocking(Dispatchers.Default) {
        val semaphore = SemaphoreKt.createSemaphore()
        val inside = AtomicInteger()
        var most = 0
        List(4) {
            launch {
                repeat(25) {
                    semaphore.take()
                    // most is written only while the permit is held; if two coroutines were ever
                    // inside at once, it would exceed 1.
                    most = maxOf(most, inside.incrementAndGet())
                    assertFalse(SemaphoreKt.tryAcquire(semaphore))
                    delay(1)
                    inside.decrementAndGet()
                    SemaphoreKt.release(semaphore)
                }
            }
        }.forEach { it.join() }
        assertEquals(1, most)
        assertTrue(SemaphoreKt.tryAcquire(semaphore))
    }

    @Test fun releaseWakesTheNextWaiterAndACancelledOneGivesUpItsTurn() = runBlocking {
        val semaphore = SemaphoreKt.createSemaphore()
        assertTrue(SemaphoreKt.tryAcquire(semaphore))
        val order = mutableListOf<String>()
        val first = launch(start = CoroutineStart.UNDISPATCHED) { semaphore.take(); order += "first" }
        val second = launch(start = CoroutineStart.UNDISPATCHED) { semaphore.take(); order += "second" }
        // first is cancelled while it waits, before any release, so nothing runs yet.
        first.cancel()
        yield()
        assertTrue(order.isEmpty())

        SemaphoreKt.release(semaphore)
        second.join()
        assertEquals(listOf("second"), order)
        // second ends without releasing, so the permit stays taken until the release below.
        assertFalse(SemaphoreKt.tryAcquire(semaphore))
        SemaphoreKt.release(semaphore)
        assertTrue(SemaphoreKt.tryAcquire(semaphore))
    }
}
