// Stand-in for media3's DRM session event listener (all events have defaults).
package drm

interface DrmListener
