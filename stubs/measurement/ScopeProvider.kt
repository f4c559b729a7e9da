// Stand-in for Play services measurement's component scope (logger, scheduler, config, context, clock).
package measurement

import android.content.Context
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zzhy

interface ScopeProvider {
    fun log(): zzgt

    fun scheduler(): zzhy

    fun coreConfig(): zzae

    fun context(): Context

    fun clock(): Clock
}
