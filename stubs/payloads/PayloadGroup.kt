// Stand-in for the legacy media player's payload group (renamed package).
package payloads

class PayloadGroup
