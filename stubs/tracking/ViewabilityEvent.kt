// Stand-in for the BidMachine SDK's viewability-tracker event (renamed).
package tracking

class ViewabilityEvent
