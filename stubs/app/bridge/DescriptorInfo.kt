// Stand-in for the media library's transport-stream elementary-stream info: its descriptor bytes.
package app.bridge

class DescriptorInfo(@JvmField val bytes: Any?)
