// Stand-in for the games-services plugin's error-code naming (the enum constant's name).
package common

object ErrorNames {
    @JvmStatic fun nameOf(error: Enum<*>): String = error.name
}
