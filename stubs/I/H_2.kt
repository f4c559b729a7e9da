// Stand-in for a compiled Compose restart lambda (obfuscated name): re-invokes a composable with its arguments.
package I

class H_2(val a: Any?, val b: Any?, val c: Int, val kind: Int)
