// Stand-in for kotlinx.serialization's PolymorphicSerializer (obfuscated name): a is its base class.
package qf

import kotlin.reflect.KClass

class d_2(val a: KClass<*>)
