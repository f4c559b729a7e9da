// Stand-in for a media3 extractor marker interface under a renamed name.
package app.events

interface EventChannelListener
