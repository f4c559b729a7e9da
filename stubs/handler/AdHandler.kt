// Stands in for the ad SDK's ad handler handed to its deep-link processors.
package handler

open class AdHandler
