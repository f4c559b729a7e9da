// Stand-in for the BidMachine rendering SDK's watermark params (renamed package).
package watermark

class WatermarkParams(val id: String, val color: Int, val anchor: render.Anchor)
