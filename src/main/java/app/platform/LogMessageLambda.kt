package app.platform

class LogMessageLambda(
    val items: List<*>,
    val branch: Int
) : () -> Any? {
    /**
     * Branches 0 and 1 return the list unchanged; the last puts each item on its own line.
     */
    override fun invoke(): Any? =
        when (branch) {
            0 -> items
            1 -> items
            2 -> "installed ${items.size} document-start scripts"
            else -> {
                val joined = items.joinToString("\n")
                "Start picking best file from:\n$joined"
            }
        }
}
