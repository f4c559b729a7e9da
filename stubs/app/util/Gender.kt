// Stand-in for the BidMachine SDK's targeting gender (renamed package).
package app.util

enum class Gender(@JvmField val value: String) { Female("F"), Male("M"), Omitted("O") }
