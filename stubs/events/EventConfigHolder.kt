// Stand-in for the BidMachine SDK's event configuration holder (renamed package).
package events

class EventConfigHolder(@JvmField var eventConfiguration: io.bidmachine.protobuf.AdExtension.EventConfiguration?)
