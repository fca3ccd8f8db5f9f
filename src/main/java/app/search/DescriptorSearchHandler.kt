/*
 * Drives a depth-first traversal in one of two modes, keeping its state in an object the caller
 * passes in and can read afterwards. Mode 0 records the first callable member descriptor the
 * predicate accepts, checking each node after its children. Mode 1 sets a flag when any node,
 * checked before its children, is accepted. In both modes beforeChildren returns false once
 * something is found, which stops further descent, and result returns the descriptor or the flag.
 */
package app.search

import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

class DescriptorSearchHandler : DFS.AbstractNodeHandler<Any?, Any?> {
    // 0: remembers the first descriptor accepted by the predicate; 1: stops once any node is accepted
    val mode: Int
    val predicate: (Any?) -> Boolean
    val state: Serializable

    constructor(predicate: (Any?) -> Boolean, found: BooleanArray) : super() {
        this.mode = 1
        this.predicate = predicate
        this.state = found
    }

    constructor(ref: Ref.ObjectRef<*>, predicate: (Any?) -> Boolean) : super() {
        this.mode = 0
        this.predicate = predicate
        this.state = ref
    }

    override fun afterChildren(o: Any?) {
        when (mode) {
            0 -> {
                val descriptor = o as CallableMemberDescriptor
                val resultRef = state as Ref.ObjectRef<CallableMemberDescriptor?>
                // Checking for null first keeps the earliest match. Because nodes are checked
                // after their children, a matching descendant wins over its ancestor.
                if (resultRef.element == null && predicate(descriptor)) {
                    resultRef.element = descriptor
                }
            }
            else -> super.afterChildren(o)
        }
    }

    override fun beforeChildren(o: Any?): Boolean {
        when (mode) {
            0 -> {
                o as CallableMemberDescriptor
                return (state as Ref.ObjectRef<*>).element == null
            }
            else -> {
                if (predicate(o)) {
                    (state as BooleanArray)[0] = true
                }
                // A flag that is already true on entry stops descent at the first node.
                return !(state as BooleanArray)[0]
            }
        }
    }

    override fun result(): Any? {
        return when (mode) {
            0 -> (state as Ref.ObjectRef<*>).element
            else -> (state as BooleanArray)[0]
        }
    }
}
