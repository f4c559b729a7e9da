// Stand-in for the ad SDK's ad-form listener marker.
package adform

interface AdFormListener
