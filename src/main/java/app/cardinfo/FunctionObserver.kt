/*
 * Wraps a one-argument function as a LiveData Observer that passes each changed value to it.
 * Equality and hash depend on that function alone, so two wrappers around the same function count
 * as one observer whatever their kind.
 */
package app.cardinfo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val kind: Int,           // 呼び出し元の区別（動作は共通）
    val function: (Any?) -> Unit   // Function(1引数 lambda)
) : Observer<Any?>, FunctionAdapter {

    // onChanged の本体
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // FunctionAdapter の委譲先関数が同じなら等しい
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                (function == other.getFunctionDelegate())
    }

    // function の hash を返す
    override fun hashCode(): Int {
        return function.hashCode()
    }

    // 委譲先の関数を返す
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
