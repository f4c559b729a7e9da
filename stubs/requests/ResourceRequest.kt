// Stand-in for a renderer resource request (renamed): the service key it asks for.
package requests

class ResourceRequest(@JvmField val key: String)
