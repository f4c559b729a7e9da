// Stand-in for Credential Manager's result callback: the same callback the Play services results use.
package credentials

typealias CredentialCallback = result.ResultCallback
