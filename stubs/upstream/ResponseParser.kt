// Stand-in for the media player library's manifest parser type, under a renamed name.
package upstream

interface ResponseParser
