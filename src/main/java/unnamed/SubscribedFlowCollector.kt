/*
 * Wraps a collector so a subscription block runs against it, while emitted values pass straight
 * through to the wrapped collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

internal class SubscribedFlowCollector<T>(val upstream: FlowCollector<T>, val block: suspend FlowCollector<T>.() -> Unit) : FlowCollector<T> {
    override suspend fun emit(value: T) = upstream.emit(value)

    suspend fun onSubscription() {
        val safeCollector = SafeCollector(upstream, currentCoroutineContext())
        try {
            block.invoke(safeCollector)
        } finally {
            // Released in finally so this happens even when the block throws.
            safeCollector.releaseIntercepted()
        }
        // Nested wrappers run their blocks after this one, outermost first.
        if (upstream is SubscribedFlowCollector<*>) upstream.onSubscription()
    }
}
