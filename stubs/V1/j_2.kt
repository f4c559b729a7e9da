// Stand-in for a media library's data-source input stream (obfuscated V1.j_2).
package V1

class j_2(source: java.io.InputStream) : java.io.FilterInputStream(source)
