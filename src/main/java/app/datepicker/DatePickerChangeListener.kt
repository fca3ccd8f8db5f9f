/*
 * Keeps the day NumberPicker's range matched to the month and year pickers. Mode 0 reacts to a
 * month change, and any other mode reacts to a year change. Each path sets the day bounds, then
 * restores the day held in daySet, lowering it if it no longer fits.
 */
package app.datepicker

import android.widget.NumberPicker
import app.binding.IntroForeignRegBinding
import kotlin.jvm.internal.Ref

/**
 * daySet is shared with the listener that records the picked day, so the chosen day survives range
 * changes.
 */
class DatePickerChangeListener(private val binding: IntroForeignRegBinding, private val daySet: Ref.IntRef, private val mode: Int): NumberPicker.OnValueChangeListener
{
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        when(mode)
        {
            0 ->
            {
                val dayPicker = binding.dayPicker as NumberPicker
                when (newVal) {
                    1, 3, 5, 7, 8, 10, 12 ->
                    {
                        dayPicker.maxValue = 31
                        dayPicker.minValue = 1
                        // A stored day never exceeds 31, so no clamp is needed. Clamping only
                        // lowers it, so 31 clamped to 30 still shows 30 in a later 31-day month.
                        dayPicker.value = daySet.element
                    }
                    4, 6, 9, 11 ->
                    {
                        dayPicker.maxValue = 30
                        dayPicker.minValue = 1

                        if (30 < daySet.element)
                            daySet.element = 30

                        dayPicker.value = daySet.element
                    }
                    else -> {

                        val year = (binding.yearPicker as NumberPicker).value
                        // A year divisible by 100 gives 29 only if it is also divisible by 400.
                        var day : Int

                        // February has 29 days in leap years
                        if (year % 4 == 0) day = if (year % 100 == 0) if (year % 400 == 0) 29 else 28 else 29 else  day = 28

                        dayPicker.maxValue = day
                        dayPicker.minValue = 1

                        if (day < daySet.element)
                            daySet.element = day

                        dayPicker.value = daySet.element
                    }
                }
            }
            else ->
            {
                var day : Int
                if (newVal % 4 == 0) day = if (newVal % 100 == 0) if (newVal % 400 == 0) 29 else 28 else 29 else  day = 28

                // A year change only affects February's length. Other months leave the day picker
                // untouched.
                if ((binding.monthPicker as NumberPicker).value == 2)
                {
                    val dayPicker = binding.dayPicker as NumberPicker
                    dayPicker.maxValue = day
                    dayPicker.minValue = 1

                    if (day < daySet.element)
                        daySet.element = day

                    dayPicker.value = daySet.element
                }
            }
        }
    }
}
