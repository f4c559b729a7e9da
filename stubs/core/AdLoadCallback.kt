// Stand-in for an ad SDK's load callback (plain).
package core

interface AdLoadCallback
