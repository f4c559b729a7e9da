// Stand-in for a media3 counters record handed to listeners.
package updates

class UpdateRequest
