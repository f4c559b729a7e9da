// Stand-in for Compose's saver scope.
package T

class a_2
