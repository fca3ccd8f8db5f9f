package app.flow

import app.foldable.FoldingFeatureHolder
import app.session.ObservedValue
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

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
                val listener = (target as FoldingFeatureHolder).listener

                // With no listener set, the feature is dropped rather than kept.
                if (listener != null) {
                    listener.onFoldingFeatureChange(feature)
                }
            }
        }
    }
}
