// Stand-in for Play services' OnSuccessListener under a renamed name.
package app.tasks

interface SuccessListener {
    fun onSuccess(value: Any?)
}
