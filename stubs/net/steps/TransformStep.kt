// Stand-in for the HTTP client's default transformer step (a suspend lambda with its variant).
package net.steps

class TransformStep(val arity: Int, val continuation: Any?, val variant: Int)
