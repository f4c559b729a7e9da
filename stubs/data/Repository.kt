// Stand-in for the ad SDK's settings repository.
package data

interface Repository
