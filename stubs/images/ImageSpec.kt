// Stand-in for an ad SDK's image spec.
package images

class ImageSpec
