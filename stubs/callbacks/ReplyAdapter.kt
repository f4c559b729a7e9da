// Stand-in for a pigeon reply adapter: hands the decoded reply of a channel send to its callback.
package callbacks

import channel.ReplyListener

class ReplyAdapter(private val callback: (Any?) -> Unit, private val kind: Int) : ReplyListener {
    override fun onResponse(response: Any?) = callback(response)
}
