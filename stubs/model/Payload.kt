// Stand-in for the ad SDK's listener payload event (renamed).
package model

class Payload
