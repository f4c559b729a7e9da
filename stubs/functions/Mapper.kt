// Stand-in for a Java Function (renamed package).
package functions

interface Mapper {
    fun apply(o: Any?): Any?
}
