// Stand-in for the ad rendering SDK's ad event and markup.
package render

class AdEvent(@JvmField val name: String)

class AdMarkup(@JvmField val html: String, @JvmField val filters: ArrayList<String> = ArrayList())
