package app.flow

import app.session.ObservedValue
import androidx.window.layout.FoldingFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// kotlinx.coroutines keeps AbortFlowException internal, so it is made by reflection.
private fun AbortFlowException(owner: Any): Throwable =
    Class.forName("kotlinx.coroutines.flow.internal.AbortFlowException")
        .getConstructor(Any::class.java).newInstance(owner) as Throwable

// slidingpanelayout keeps FoldingFeatureObserver (and its listener type) internal, so its members
// are reached by reflection.
private fun field(obj: Any, name: String): Any? =
    obj.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(obj)

private fun invoke(obj: Any, name: String, arg: Any?): Any? =
    obj.javaClass.methods.first { it.name == name && it.parameterTypes.size == 1 }.apply { isAccessible = true }.invoke(obj, arg)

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
                val listener = field(target!!, "onFoldingFeatureChangeListener") // a FoldingFeatureObserver's

                // With no listener set, the feature is dropped rather than kept.
                if (listener != null) {
                    invoke(listener, "onFoldingFeatureChange", feature)
                }
            }
        }
    }
}
