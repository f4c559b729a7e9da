// Stand-in for media3's LoadEventInfo (renamed package).
package requests

class LoadInfo
