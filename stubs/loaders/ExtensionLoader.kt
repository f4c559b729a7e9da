// Stand-in for media3's extension loader: finds an optional extractor class by name.
package loaders

import java.lang.reflect.Constructor

class ExtensionLoader(private val className: String, private vararg val parameterTypes: Class<*>) {
    @Throws(ClassNotFoundException::class)
    fun loadConstructor(): Constructor<*> = Class.forName(className).getConstructor(*parameterTypes)
}
