// Stand-in for the BidMachine SDK's device info: carrier and MCC/MNC as the device reports them.
package io.bidmachine

class DeviceInfo(@JvmField val phoneMCCMNC: String?, @JvmField val phoneCarrier: String?)
