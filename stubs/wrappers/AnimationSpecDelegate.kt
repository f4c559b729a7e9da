// Stand-in for Compose animation-core's vectorized spec wrapper (renamed): the spec a wrapper forwards to.
package wrappers

interface AnimationSpecDelegate : animation.VectorSpec
