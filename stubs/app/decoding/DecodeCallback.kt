// Stand-in for the Flutter engine's image decoder type (marker).
package app.decoding

interface DecodeCallback
