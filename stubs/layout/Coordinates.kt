// Stand-in for Compose's LayoutCoordinates, under a renamed name.
package layout

class Coordinates
