// Stand-in for Compose UI text's letter-spacing spans (em and px; renamed).
package spans

class SpacingSpan(@JvmField val letterSpacing: Float)

class PxSpacingSpan(@JvmField val letterSpacing: Float)
