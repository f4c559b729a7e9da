/*
 * Holds a mutable set of names, seeded from the list with duplicates collapsed and edited through
 * prefixed rule strings.
 */
package app.filter

import java.util.HashSet

class FilterSet(initial: ArrayList<String>) {

    val items: HashSet<String> = HashSet(initial)

    // "&name" adds name, "!name" removes it unless it is "default"
    fun applyRule(str: String) {
        // A rule starting with neither & nor ! leaves the set unchanged.
        if (str.startsWith("&")) {
            val sub = str.substring(1)
            if (!items.contains(sub)) {
                items.add(sub)
            }
        } else if (str.startsWith("!")) {
            val sub = str.substring(1)
            if (sub != "default") {
                items.remove(sub)
            }
        }
    }

}
