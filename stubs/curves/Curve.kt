// Stand-in for the animation library's curve type (a placement's bounds).
package curves

interface Curve
