// Stand-in for the ad SDK's uri task (a media download).
package uritask

interface UriTask
