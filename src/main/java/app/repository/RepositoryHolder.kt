/*
 * Pairs a Repository with the application Context, never keeping the passed context itself.
 */
package app.repository

import android.content.Context
import data.Repository

class RepositoryHolder(context: Context, val repository: Repository) {
    val appContext: Context = context.applicationContext
}
