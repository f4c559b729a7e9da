// Stand-in for a media library's event value (obfuscated ub) that an EventSink takes.
package ub

class EventData
