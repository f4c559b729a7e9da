// Stand-in for a library 3x3 transform and its source.
package geometry

class Transform3x3(@JvmField val values: FloatArray)

interface TransformSource
