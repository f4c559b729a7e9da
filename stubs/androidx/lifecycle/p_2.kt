// Stand-in for an androidx lifecycle class under an obfuscated name.
package androidx.lifecycle

class p_2
