// Stand-in for Compose's HitTestResult passed along pointer hit collection (renamed).
package input

class PointerEventData
