// Stand-in for a media library's event listener (obfuscated ab.r_2).
package ab

interface r_2
