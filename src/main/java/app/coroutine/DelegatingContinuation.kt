/*
 * Wraps a continuation so that resuming it resumes the delegate with the same result, while
 * reporting its own context instead of the delegate's. For debug stack walks it has no frame of
 * its own and links to the delegate only when the delegate is itself a stack frame.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class DelegatingContinuation(

    // 委譲先の continuation
    val delegate: Continuation<Any?>,

    // このcontinuationが返す context
    override val context: CoroutineContext

) : Continuation<Any?>, CoroutineStackFrame {

    override fun getStackTraceElement(): StackTraceElement? {
        // スタックトレース要素は持たない
        return null
    }

    override val callerFrame: CoroutineStackFrame?
        get() {
            // delegate が CoroutineStackFrame なら返す
            if (delegate is CoroutineStackFrame) {
                return delegate
            }
            return null
        }

    override fun resumeWith(result: Result<Any?>) {
        // そのまま本体を resume
        delegate.resumeWith(result)
    }
}
