// Stand-in for the games-services plugin's error builder: an error's name as its code.
package util

object ErrorFactory {
    @JvmStatic fun create(error: Enum<*>): String = error.name
}
