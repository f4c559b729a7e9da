// Stand-in for the BidMachine SDK's device types (renamed package).
package device

enum class DeviceType { PHONE_DEVICE, TABLET, CTV }
