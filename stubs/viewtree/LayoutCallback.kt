// Stand-in for an AppLovin view-tree layout callback (renamed package).
package viewtree

interface LayoutCallback
