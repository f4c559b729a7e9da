// Stand-in for androidx's ArrayMap as the request deduplicator keeps its pending tasks.
package collection

class KeyedMap : HashMap<String?, Any?>()
