// Stand-in for the media player library's event-hook marker interface, under a renamed name.
package hooks

interface EventHook
