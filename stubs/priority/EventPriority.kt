// Stand-in for datatransport's Priority enum.
package priority

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }
