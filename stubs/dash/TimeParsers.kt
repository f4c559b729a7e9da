// Stand-in for media3's DashMediaSource UTC timing parsers (renamed): ISO-8601 and xs:dateTime.
package dash

class IsoTimeParser

class DateTimeParser(val kind: Int)
