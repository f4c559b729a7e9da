// Stand-in for a Compose node interface (marker).
package ui

interface StateLayerOwner
