// Stand-in for the media library's Metadata (a bundled copy): the raw tag.
package app.metadata

class MetadataEntry(@JvmField val data: ByteArray)
