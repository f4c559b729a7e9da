// Stand-in for media3's DefaultHttpDataSource.Factory under a renamed name: sources that read a URL.
package app.httpsource

import android.net.Uri
import datasource.DataSource
import datasource.DataSpec
import java.io.InputStream

class DataSourceSupplier(@JvmField val kind: Int) {
    fun createDataSource(): DataSource = object : DataSource {
        private var uri: Uri? = null
        private var input: InputStream? = null
        override fun open(spec: DataSpec): Long {
            uri = spec.uri
            input = java.net.URL(spec.uri.toString()).openStream()
            // Length is always unknown here; media3's HTTP source returns the response's content
            // length when known.
            return -1
        }
        override fun read(buffer: ByteArray, offset: Int, length: Int): Int = input!!.read(buffer, offset, length)
        override fun getUri(): Uri? = uri
        override fun close() {
            input?.close()
            input = null
        }
    }
}
