// Stand-in for media3's IcyHeaders (SHOUTcast stream headers); callers only test for its presence.
package androidx.media3.extractor.metadata.icy

class IcyHeaders
