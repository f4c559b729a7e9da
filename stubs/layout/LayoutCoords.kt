// Stand-in for Compose's LayoutCoordinates (renamed).
package layout

class LayoutCoords
