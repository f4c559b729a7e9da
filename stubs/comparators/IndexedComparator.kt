// Stand-in for Compose text's line-segment comparator (renamed): kind 5 orders (start, end) spans by length.
package comparators

class IndexedComparator(private val kind: Int) : Comparator<Pair<Int, Int>> {
    override fun compare(a: Pair<Int, Int>, b: Pair<Int, Int>): Int =
        (a.second - a.first).compareTo(b.second - b.first)
}
