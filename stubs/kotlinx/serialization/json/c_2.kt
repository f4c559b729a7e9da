// Stand-in for a kotlinx.serialization JSON class under an obfuscated name.
package kotlinx.serialization.json

class c_2
