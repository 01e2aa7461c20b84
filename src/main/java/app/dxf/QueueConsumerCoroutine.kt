/*
 * Drains a TaskScheduler's queue until the scope is cancelled or the scheduler closes. Each task
 * is either dropped or run, and its tasksByKey entry is removed before a callback fires. Failures
 * other than cancellation end the loop.
 */
package app.dxf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

internal suspend fun CoroutineScope.queueConsumerCoroutine(
    owner: TaskScheduler
) {
    while (isActive && !owner.closed) {
        val nextTask =
            owner.queue.poll(
                250L,
                TimeUnit.MILLISECONDS
            )
        // Polling with a 250 ms timeout returns null when nothing arrives, so isActive and closed
        // are rechecked at least that often.
        if (nextTask == null) {
            continue
        }
        // Canceled tasks and tasks from an older generation are dropped without running.
        if (nextTask.canceled.get() ||
            owner.generation.get() != nextTask.generation
        ) {
            // remove(key, task) succeeds only while the key still maps to this task, so a task
            // already replaced under its key gets no callback here.
            if (owner.tasksByKey.remove(
                    nextTask.key,
                    nextTask
                )) {
                nextTask.onCanceled()
            }
            continue
        }
        nextTask.started.set(true)
        val shouldCancel =
            try {
                (nextTask.work as suspend () -> Unit)()
                nextTask.canceled.get()
            } catch (_: CancellationException) {
                owner.tasksByKey.remove(
                    nextTask.key,
                    nextTask
                )
                nextTask.onCanceled()
                continue
            } catch (error: Throwable) {
                owner.tasksByKey.remove(
                    nextTask.key,
                    nextTask
                )
                nextTask.onCanceled()
                // The task is reported canceled first, then the error escapes and stops this
                // consumer.
                throw error
            }
        owner.tasksByKey.remove(
            nextTask.key,
            nextTask
        )
        // A task canceled, moved to an older generation or closed while running is reported
        // canceled even though its work finished.
        if (shouldCancel ||
            owner.generation.get() != nextTask.generation ||
            owner.closed) {
            nextTask.onCanceled()
        } else {
            nextTask.onComplete()
        }
    }
}
