// Stand-in for the Kotlin runtime's CoroutineContext.Element default methods, under a renamed name; under the same
// name the BidMachine analytics config mappers (monitor and reader configs pass through).
package app.bridge;

import kotlin.coroutines.CoroutineContext;

public final class ConfigMapper {
    private ConfigMapper() {
    }

    public static CoroutineContext.Element getElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static CoroutineContext minusElement(CoroutineContext.Element element, CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static CoroutineContext plusContext(CoroutineContext.Element element, CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(element, context);
    }

    public static Object toMonitorConfig(Object config) {
        return config;
    }

    public static Object toReaderConfig(Object config) {
        return config;
    }
}
