// Stand-in for kotlinx.serialization's SerializersModule under an obfuscated name.
package db

typealias g_2 = kotlinx.serialization.modules.SerializersModule
