// Stand-in for media3's DataSource API under renamed names: the source, its factory and the default data source that
// wraps an upstream one.
package app.datasource

import android.content.Context

typealias DataSource = datasource.DataSource

interface DataSourceFactory {
    fun createDataSource(): DataSource
}

class CountingDataSource(@JvmField val context: Context, private val upstream: DataSource) : DataSource by upstream
