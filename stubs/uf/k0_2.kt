// Stand-in for kotlinx.serialization internals (obfuscated package uf): the serializer cache (k0_2) and its
// entry (j_2), which holds a serializer or null.
package uf

import kotlinx.serialization.KSerializer

interface k0_2<T> : caching.CachePlacementHolder

class j_2(@JvmField val a: KSerializer<*>?)
