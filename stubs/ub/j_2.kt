// Stand-in for a media library's extractor (obfuscated ub.j_2).
package ub

interface j_2
