// Stand-in for androidx.tracing helpers: trace sections with labels cut to the platform's limit.
package tracing

import android.os.Trace

object TraceSection {
    @JvmStatic fun begin(name: String) = Trace.beginSection(TraceLabels.truncate(name))
}

object TraceLabels {
    @JvmStatic fun truncate(name: String): String = if (name.length <= 127) name else name.substring(0, 127)
}
