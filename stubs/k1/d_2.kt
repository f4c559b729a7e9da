// Stand-in for a Compose key event.
package k1

class d_2
