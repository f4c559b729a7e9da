// Stand-in for Compose runtime's MutableState (obfuscated name).
package L

class Y_2(initial: Any?) {
    var value: Any? = initial
}
