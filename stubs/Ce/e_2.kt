// Stand-in for Kotlin's NoWhenBranchMatchedException under an obfuscated name.
package Ce

class e_2 : RuntimeException()
