package ads.lazy

/** Hands out another iterator's elements, hiding its type. */
class WrappedIterator(private val iterator: Iterator<*>) : Iterator<Any?> {
    override fun hasNext() = iterator.hasNext()

    override fun next(): Any? = iterator.next()
}
