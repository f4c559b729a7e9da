// Stand-in for the Compose runtime's slot type.
package slots

interface Slot
