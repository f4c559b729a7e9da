// Stand-in for the Moloco SDK's ILRD service (obfuscated name): a its event sink.
package com.moloco.sdk.internal.ilrd

class A_2(@JvmField val a: Any?)
