package app.flow

import app.coroutine.Flows
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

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
            kotlinx.coroutines.flow.b(this, pendingValue, collector)
        )
    }
}
