package app.repository

/** One ad form (format) an ad slot loads. */
data class AdForm(val name: String)
