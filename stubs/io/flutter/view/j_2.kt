// Stand-in for the Flutter engine's AccessibilityBridge (obfuscated io.flutter.view.j_2).
package io.flutter.view

class j_2
