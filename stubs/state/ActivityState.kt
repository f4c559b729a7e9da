// Stand-in for the media player's event state passed with a dispatched event.
package state

class ActivityState
