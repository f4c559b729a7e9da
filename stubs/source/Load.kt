// Stand-in for the media player's load event info and media load data.
package source

class LoadInfo

class LoadData(val dataType: Int)
