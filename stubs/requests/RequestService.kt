// Stand-in for the Moloco SDK's request service (renamed package; plain: no server is called).
package requests

class RequestService
