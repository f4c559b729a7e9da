// Stand-in for Compose UI units: density and layout direction.
package unit

data class Density(val density: Float)

enum class LayoutDirection { Ltr, Rtl }
