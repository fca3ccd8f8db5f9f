package app.flow

import app.session.ObservedValue
import app.reflect.ReflectionSupport.construct
import app.reflect.ReflectionSupport.field
import app.reflect.ReflectionSupport.invoke
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// kotlinx.coroutines keeps AbortFlowException internal, so it is made by reflection.
private fun AbortFlowException(owner: Any): Throwable =
    construct("kotlinx.coroutines.flow.internal.AbortFlowException", owner)

class Collector(
    val target: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Kind 0 keeps only the first value: it is stored in the Ref before AbortFlowException,
        // owned by this collector, ends the upstream collection.
        when (kind) {

            // kind == 0 : Ref を使う版
            0 -> {
                // 受け取った値を Ref に格納する
                (target as Ref.ObjectRef<Any?>).element = value

                // 収集を打ち切る
                throw AbortFlowException(this)
            }

            // kind == 1 : 受け取った値を holder.d に設定する
            1 -> {
                // Values that are not ObservedValue throw ClassCastException here.
                val bv = value as ObservedValue<*>
                val holder = target as com.google.firebase.sessions.b

                holder.d.set(bv)
            }

            // kind == 2 : FoldingFeature をリスナーに通知する
            else -> {

                val feature = value as FoldingFeature
                val listener = field<Any?>(target!!, "onFoldingFeatureChangeListener") // a FoldingFeatureObserver's, which slidingpanelayout keeps internal

                // With no listener set, the feature is dropped rather than kept.
                if (listener != null) {
                    invoke<Any?>(listener, "onFoldingFeatureChange", feature)
                }
            }
        }
    }
}
