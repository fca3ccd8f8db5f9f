/*
 * Records each picked day into the shared daySet, which the month and year listeners restore and
 * clamp.
 */
package app.datepicker

import android.widget.NumberPicker
import kotlin.jvm.internal.Ref

class DaySetListener(private val daySet: Ref.IntRef): NumberPicker.OnValueChangeListener
{
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        daySet.element = newVal
    }
}
