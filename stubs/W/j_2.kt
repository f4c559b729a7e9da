// Stand-in for Compose's Modifier (obfuscated name).
package W

interface j_2
