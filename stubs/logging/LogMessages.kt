// Stand-in for the datatransport CCT log request (its JSON fields) and response (parsed nextRequestWaitMillis).
package logging

import java.io.Reader

class LogRequest(@JvmField val fields: Map<String, Any?>)

class LogResponse(@JvmField val nextRequestMillis: Long) {
    companion object {
        @JvmStatic
        fun parse(reader: Reader): LogResponse =
            LogResponse(org.json.JSONObject(reader.readText()).optLong("nextRequestWaitMillis", 0L))
    }
}
