// Stand-in for an HTTP client library's call scope (renamed package).
package client

class RequestScope
