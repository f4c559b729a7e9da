// Stand-in for an ad SDK's network state holder (renamed package).
package adcore

class NetworkState
