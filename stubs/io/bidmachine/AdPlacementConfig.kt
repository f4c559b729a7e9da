// Stands in for BidMachine's AdPlacementConfig: the placement settings a request is built from.
package io.bidmachine

open class AdPlacementConfig
