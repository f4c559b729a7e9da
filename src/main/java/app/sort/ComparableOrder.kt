/*
 * Orders Comparable values by natural order. Mode 0 sorts ascending and any other mode swaps the
 * operands to sort descending. reversed returns the opposite shared instance.
 */
package app.sort

import java.util.Comparator

class ComparableOrder(val order: Int): Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (order) {
            0 -> (o1 as Comparable<Any>).compareTo(o2 as Comparable<Any>)
            else -> (o2 as Comparable<Any>).compareTo(o1 as Comparable<Any>)
        }
    }

    override fun reversed(): Comparator<Any?> = when (order) {
        0 -> descending
        else -> ascending
    }

    companion object {

        val ascending = ComparableOrder(0)

        val descending = ComparableOrder(1)

    }

}
