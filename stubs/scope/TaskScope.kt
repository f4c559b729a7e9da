// Stands in for the ad SDK's task scope handed to its deep-link processors.
package scope

open class TaskScope
