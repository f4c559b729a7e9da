// Stand-in for Compose's MutableInteractionSource (obfuscated name).
package B

interface i_2
