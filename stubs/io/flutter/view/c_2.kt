// Stand-in for the Flutter engine's accessibility-channel delegate (obfuscated io.flutter.view.c_2): a is its bridge.
package io.flutter.view

class c_2(@JvmField val a: Any?)
