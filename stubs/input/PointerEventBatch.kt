// Stand-in for Compose's internal pointer event (changes by pointer id), under a renamed name.
package input

class PointerEventBatch(val changes: LinkedHashMap<Any, Any?>)
