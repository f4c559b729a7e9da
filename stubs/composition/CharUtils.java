// Stand-in for the Compose runtime's composable-lambda factories, under a renamed name.
package composition;

import lambdas.ComposeLambda;
import runtime.UiComposer;

public final class CharUtils {
    private CharUtils() {
    }

    public static ComposeLambda createLambda(int key, boolean tracked, Object block) {
        return new ComposeLambda(key, tracked, block);
    }

    public static ComposeLambda rememberLambda(UiComposer composer, int key, Object block) {
        return new ComposeLambda(key, true, block);
    }
}
