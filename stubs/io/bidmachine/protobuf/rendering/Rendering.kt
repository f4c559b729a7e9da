// Stand-in for BidMachine's rendering protobufs: the rendering configuration (watermark, viewability, orientation,
// background, cache type, custom params, phases with their components, events, tasks, methods and animations),
// event tasks, and the task permission response holding them (parseFrom keeps the bytes it was given).
package io.bidmachine.protobuf.rendering

enum class WatermarkAlgorithm { WATERMARK_ALGORITHM_INVALID, WATERMARK_ALGORITHM_DEFAULT, UNRECOGNIZED }

enum class WatermarkPayloadType { WATERMARK_PAYLOAD_TYPE_INVALID, WATERMARK_PAYLOAD_TYPE_BID_ID, WATERMARK_PAYLOAD_TYPE_CREATIVE_ID, UNRECOGNIZED }

enum class WatermarkLocation {
    WATERMARK_LOCATION_INVALID, WATERMARK_LOCATION_TOP_LEFT, WATERMARK_LOCATION_TOP_CENTER, WATERMARK_LOCATION_TOP_RIGHT,
    WATERMARK_LOCATION_BOTTOM_LEFT, WATERMARK_LOCATION_BOTTOM_CENTER, WATERMARK_LOCATION_BOTTOM_RIGHT, UNRECOGNIZED
}

class WatermarkConfiguration(
    val algorithm: WatermarkAlgorithm,
    val payloadType: WatermarkPayloadType,
    val baseColorRgb: String,
    val location: WatermarkLocation,
)

/**
 * Unset message, enum and map fields are null here, whereas a generated protobuf getter never
 * returns null and gives the default instance, the zero enum value or an empty map instead.
 */
class Rendering(
    val watermarkConfiguration: WatermarkConfiguration? = null,
    val viewabilityConfiguration: Any? = null,
    val orientation: Orientation? = null,
    val background: Any? = null,
    val customParamsMap: Map<String, String>? = null,
    val cacheType: CacheType? = null,
    val phasesList: List<Phase> = emptyList(),
) {
    enum class Orientation { ORIENTATION_INVALID, ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE, ORIENTATION_SYSTEM, UNRECOGNIZED }

    enum class CacheType { CACHE_TYPE_INVALID, CACHE_TYPE_FULL_LOAD, CACHE_TYPE_PARTIAL_LOAD, CACHE_TYPE_STREAM_LOAD, UNRECOGNIZED }

    class Method(val name: String)

    class Image {
        enum class ScaleType { SCALE_TYPE_INVALID, UNRECOGNIZED }
    }

    class Phase(
        val sequence: Int = 0,
        val background: Any? = null,
        val backgroundColor: String = "",
        val adsList: List<ViewComponent> = emptyList(),
        val controlsList: List<ViewComponent> = emptyList(),
        val eventsList: List<Event?> = emptyList(),
        val methodsList: List<Method> = emptyList(),
        val customParamsMap: Map<String, String>? = null,
        val animationsList: List<Any> = emptyList(),
        val stateGroupsList: List<String> = emptyList(),
    ) {
        /** An ad or control component: its name, markup and base URL. */
        class ViewComponent(val name: String, val markup: String? = null, val baseUrl: String? = null) {
            enum class ViewComponentType { VIEW_COMPONENT_TYPE_INVALID, UNRECOGNIZED }
        }

        class Event(val name: EventName? = null, val source: String = "", val tasksList: List<Task> = emptyList()) {
            class Task {
                enum class TaskName { TASK_NAME_INVALID, UNRECOGNIZED }
            }

            enum class EventName {
                EVENT_NAME_INVALID, EVENT_NAME_ON_IMPRESSION, EVENT_NAME_ON_BILLABLE_IMPRESSION, EVENT_NAME_ON_CLICK,
                EVENT_NAME_ON_PROGRESS, EVENT_NAME_ON_NAVIGATE, EVENT_NAME_ON_MUTE, EVENT_NAME_ON_UNMUTE, EVENT_NAME_ON_PAUSE,
                EVENT_NAME_ON_RESUME, EVENT_NAME_ON_SKIP, EVENT_NAME_ON_CLOSE, EVENT_NAME_ON_START, EVENT_NAME_ON_FIRST_QUARTILE,
                EVENT_NAME_ON_MIDPOINT, EVENT_NAME_ON_THIRD_QUARTILE, EVENT_NAME_ON_COMPLETE, EVENT_NAME_ON_USE_CUSTOM_CLOSE,
                EVENT_NAME_ON_SCHEDULED, EVENT_NAME_ON_EXPAND, EVENT_NAME_ON_COLLAPSE, EVENT_NAME_ON_CLICK_RESOLVED, UNRECOGNIZED
            }

            companion object {
                private val default = Event()

                @JvmStatic fun getDefaultInstance(): Event = default
            }
        }

        companion object {
            private val default = Phase()

            @JvmStatic fun getDefaultInstance(): Phase = default
        }
    }

    companion object {
        private val default = Rendering()

        @JvmStatic fun getDefaultInstance(): Rendering = default
    }
}

class RenderingTaskPermission(@JvmField val response: Response?) {
    class Response(@JvmField val eventTasksList: List<Rendering.Phase.Event.Task>?)

    /** The wire bytes it was parsed from, if parsed. */
    @JvmField var bytes: ByteArray? = null

    companion object {
        /**
         * The bytes are only kept and never decoded, so response stays null; a generated protobuf
         * parseFrom fills the message from the wire bytes and throws
         * InvalidProtocolBufferException on malformed input.
         */
        @JvmStatic fun parseFrom(bytes: ByteArray): RenderingTaskPermission = RenderingTaskPermission(null).also { it.bytes = bytes }
    }
}
