// Stand-in for the Kotlin function interfaces under obfuscated names (no, one and two arguments; c_2 and e_2 both
// take one).
package Re

interface a_2<out R> : () -> R

interface e_2<in P1, out R> : (P1) -> R

interface g_2<in P1, in P2, out R> : (P1, P2) -> R

interface c_2<in P1, out R> : (P1) -> R
