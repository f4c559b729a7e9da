// Stand-in for media3's MediaLoadData (renamed package): the loaded data's type.
package loading

class LoadData(val dataType: Int)
