// Stand-in for Anko Commons' doAsync (org.jetbrains.anko:anko-commons)
package org.jetbrains.anko

import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Unlike Anko's, holds no weak receiver reference.
 */
class AnkoAsyncContext<T>

private val executor = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext<T>()
    return executor.submit<Unit> {
        try {
            context.task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
