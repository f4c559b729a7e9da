// Stand-in for an event hook marker interface.
package events

interface EventHook
