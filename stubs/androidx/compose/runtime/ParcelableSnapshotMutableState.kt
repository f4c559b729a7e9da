// Stand-in for Compose's snapshot mutable state.
package androidx.compose.runtime

class ParcelableSnapshotMutableState<T>(var value: T)
