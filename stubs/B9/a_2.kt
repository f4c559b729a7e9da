// Stand-in for the Moloco renderer's ad options (obfuscated name).
package B9

class a_2
