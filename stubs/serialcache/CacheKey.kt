// Stand-in for kotlinx.serialization's cache key of a descriptor's lookups.
package serialcache

interface CacheKey
