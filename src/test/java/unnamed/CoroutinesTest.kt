@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CoroutinesTest {

    @Test
    fun whileSelectLoopsUntilAClauseReturnsFalse() = runBlocking {
        val channel = Channel<Int>(Channel.UNLIMITED)
        listOf(1, 2, 0, 3).forEach { channel.trySend(it) }
        val got = mutableListOf<Int>()
        whileSelect { channel.onReceive { got += it; it != 0 } }
        assertEquals(listOf(1, 2, 0), got)
        assertEquals(3, channel.receive())
    }

    @Test
    fun onSubscriptionRunsItsBlockBeforeNestedOnes() = runBlocking {
        val got = mutableListOf<String>()
        val inner = SubscribedFlowCollector(FlowCollector<String> { got += it }) { emit("inner") }
        SubscribedFlowCollector(inner) { emit("outer") }.onSubscription()
        assertEquals(listOf("outer", "inner"), got)
    }
}
