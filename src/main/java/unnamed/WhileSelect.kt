/*
 * Runs select rounds one after another, each built fresh by the same builder, and stops after the
 * first round whose selected clause yields false.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl

@ExperimentalCoroutinesApi
suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    while(true) {
        // One select round; suspends until a clause is selected
        val result = suspendCoroutineUninterceptedOrReturn<Boolean> { uCont ->
            val scope = SelectBuilderImpl<Boolean>(uCont)
            try {
                builder.invoke(scope)
            } catch (e: Throwable) {
                scope.handleBuilderException(e)
            }
            // Returns the clause value at once if one is ready, or the suspension marker, so the
            // loop waits until a clause completes.
            scope.getResult()
        }
        if (!result) break
    }
}
