package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// kotlinx.coroutines keeps catchImpl internal, so it is called by reflection; it suspends as the
// direct call would.
private suspend fun catchImpl(source: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? =
    suspendCoroutineUninterceptedOrReturn { cont ->
        try {
            Class.forName("kotlinx.coroutines.flow.FlowKt")
                .getMethod("catchImpl", Flow::class.java, FlowCollector::class.java, Continuation::class.java)
                .invoke(null, source, collector, cont)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }

class MultiFlow(

    // upstream Flow
    val source: Flow<Any?>,

    // kind に応じた対象（suspend 関数またはホルダー）
    val payload: Any?,

    // どのFlowを表すか（0/1/2）
    val kind: Int
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {

        // Any kind other than 0 or 1 takes the FoldingFeature branch, and payload must match the
        // kind or its cast throws ClassCastException.
        when (kind) {

            // 0 : 上流のエラーを捕捉して payload に渡す
            0 -> {
                val err = catchImpl(source, collector)

                // エラーがあるときだけ payload 呼び出し
                if (err != null) {
                    (payload as suspend (FlowCollector<Any?>, Throwable) -> Unit)(collector, err)
                }
            }

            // 1 : セッション用の collector で収集する
            1 -> {
                val v = payload as com.google.firebase.sessions.b

                source.collect(
                    androidx.work.impl.constraints.f(1, collector, v)
                )
            }

            // 2 / else : FoldingFeature 用の collector で収集する
            else -> {
                val listener = payload // a FoldingFeatureObserver, which slidingpanelayout keeps internal

                source.collect(
                    androidx.work.impl.constraints.f(2, collector, listener)
                )
            }
        }
    }
}
