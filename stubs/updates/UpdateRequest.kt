// Stand-in for media3's decoder counters handed to audio listeners.
package updates

class UpdateRequest
