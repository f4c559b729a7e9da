// Stand-in for Compose's text-field value.
package W

class j_2(val text: String)
