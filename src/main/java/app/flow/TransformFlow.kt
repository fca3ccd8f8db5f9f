package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// kotlinx.coroutines keeps its "no value yet" marker (NullSurrogateKt.NULL) internal, so it is read
// by reflection.
private object Flows {
    val uninitialized: Any? =
        Class.forName("kotlinx.coroutines.flow.internal.NullSurrogateKt").getField("NULL").get(null)
}

class TransformFlow(
    val upstream: Flow<Any?>,

    // 1引数の関数
    val transform: (Any?) -> Any?,

    // 2引数の関数
    val handler: (Any?, Any?) -> Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {

        // uninitialized は外部オブジェクト（Flows.uninitialized）
        val uninitialized: Any? = Flows.uninitialized

        // collector と共有する状態（初期値は uninitialized）
        val pendingValue = Ref.ObjectRef<Any?>()
        // Each collect call gets its own Ref, starting at Flows.uninitialized, so no value stored
        // by one collection is seen by another.
        pendingValue.element = uninitialized

        upstream.collect(
            // A value is handed on when it is the first or its key (transform) is not equivalent
            // (handler) to the key last handed on.
            FlowCollector { value ->
                val key = transform(value)
                if (pendingValue.element === uninitialized || !(handler(pendingValue.element, key) as Boolean)) {
                    pendingValue.element = key
                    collector.emit(value)
                }
            }
        )
    }
}
