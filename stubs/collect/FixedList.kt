// Stand-in for Guava's ImmutableList.
package collect

class FixedList<T>(items: List<T>) : List<T> by ArrayList(items)
