// Stand-in for an obfuscated lock object.
package M

class f_2
