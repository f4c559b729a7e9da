// Stand-in for kotlinx.coroutines' CoroutineDispatcher under a renamed name (the dispatcher a delayed resume names).
package df

typealias EventPayload = kotlinx.coroutines.CoroutineDispatcher
