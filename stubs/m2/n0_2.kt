// Stand-in for a media library's extension loader (obfuscated m2.n0_2): finds an extractor class's constructor.
package m2

import java.lang.reflect.Constructor

class n0_2(private val className: String, private vararg val parameterTypes: Class<*>) {
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun d(): Constructor<*> = Class.forName(className).asSubclass(ub.j_2::class.java).getConstructor(*parameterTypes)
}
