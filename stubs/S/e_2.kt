// Stand-in for a Compose Material theme state (obfuscated name).
package S

class e_2
