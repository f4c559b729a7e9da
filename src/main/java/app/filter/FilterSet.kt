package app.filter

import Ze.v_2
import java.util.HashSet

/**
 * Entries are copied into a HashSet, so duplicates in initial collapse to one.
 */
class FilterSet(initial: ArrayList<String>) {

    val items: HashSet<String> = HashSet(initial)

    // "&name" adds name, "!name" removes it unless it is "default"
    fun applyRule(str: String) {
        if (v_2.w0(str, "&", false)) {
            val sub = str.substring(1)
            if (!items.contains(sub)) {
                items.add(sub)
            }
        } else if (v_2.w0(str, "!", false)) {
            val sub = str.substring(1)
            // Removing "default" is refused, so once present it survives every rule.
            if (sub != "default") {
                items.remove(sub)
            }
        }
    }

}
