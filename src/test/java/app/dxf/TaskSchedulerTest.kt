package app.dxf

import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.coroutines.Continuation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J16 tile loading: the background queue (priority, one task per tile, stale / unwanted tiles dropped) and its timer. */
@RunWith(RobolectricTestRunner::class)
class TaskSchedulerTest {
    private val ran: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val events: MutableList<String> = Collections.synchronizedList(ArrayList())

    private fun key(col: Int) = RasterTileKey("pack", 5, col, 0)

    @Suppress("UNCHECKED_CAST")
    private fun TaskScheduler.add(name: String, col: Int, priority: Int, done: CountDownLatch?, block: () -> Unit = {}) {
        val work: suspend () -> Unit = { block(); ran.add(name) }
        enqueue(key(col), priority, work as (Continuation<in Unit>) -> Any?,
            { events.add("$name done"); done?.countDown() }, { events.add("$name canceled"); done?.countDown() })
    }

    /** A running blocker holds the one worker; then lower priority numbers run first and a second task for a tile is ignored. */
    @Test
    fun tilesRunByPriorityOncePerKey() {
        val scheduler = TaskScheduler(0)
        try {
            assertEquals(1, scheduler.workers.size) // 0 workers asked -> 1
            val started = CountDownLatch(1)
            val gate = CountDownLatch(1)
            val done = CountDownLatch(4)
            scheduler.add("blocker", 0, 9, done) { started.countDown(); gate.await(5, SECONDS) }
            assertTrue(started.await(5, SECONDS))
            scheduler.add("low", 1, 5, done)
            scheduler.add("high", 2, 1, done)
            scheduler.add("mid", 3, 3, done)
            scheduler.add("again", 2, 0, done) // same tile as "high": dropped, no callback
            gate.countDown()
            assertTrue(done.await(5, SECONDS))
            assertEquals(listOf("blocker", "high", "mid", "low"), ran)
            assertEquals(listOf("blocker done", "high done", "mid done", "low done"), events)
        } finally {
            scheduler.shutdown()
        }
        val wide = TaskScheduler(16)
        assertEquals(8, wide.workers.size)
        wide.shutdown()
    }

    /**
     * cancelExcept drops queued tiles not kept; cancelStale drops everything queued before it, and a task that was
     * running meanwhile reports cancelled when it ends; tiles queued after it run. After shutdown nothing is queued.
     */
    @Test
    fun staleAndUnwantedTilesAreCancelled() {
        val scheduler = TaskScheduler(1)
        val started = CountDownLatch(1)
        val gate = CountDownLatch(1)
        val done = CountDownLatch(2)
        scheduler.add("blocker", 0, 0, done) { started.countDown(); gate.await(5, SECONDS) }
        assertTrue(started.await(5, SECONDS))
        scheduler.add("a", 1, 1, null)
        scheduler.add("b", 2, 1, null)
        scheduler.add("c", 3, 1, null)
        scheduler.cancelExcept(hashSetOf(key(2)))
        assertEquals(setOf("a canceled", "c canceled"), events.toSet())
        scheduler.cancelStale()
        assertEquals(setOf("a canceled", "c canceled", "b canceled"), events.toSet())
        scheduler.add("d", 4, 1, done)
        gate.countDown()
        assertTrue(done.await(5, SECONDS))
        assertEquals(listOf("blocker", "d"), ran)
        assertEquals(listOf("blocker canceled", "d done"), events.drop(3))

        scheduler.shutdown()
        scheduler.add("late", 5, 1, null)
        assertTrue(scheduler.tasksByKey.isEmpty() && scheduler.queue.isEmpty())
    }

    /** TimerScheduler.close: cancels the pending job, stops the thread, bumps the counter once; a second close does nothing. */
    @Test
    fun timerCloseIsIdempotent() {
        val timer = TimerScheduler { }
        val pending = timer.executor.schedule(Runnable {}, 10, SECONDS)
        timer.pendingTask = pending
        timer.close()
        timer.close()
        assertTrue(pending.isCancelled)
        assertTrue(timer.executor.isShutdown)
        assertEquals(1L, timer.counter.get())
        assertEquals(null, timer.pendingTask)
    }
}
