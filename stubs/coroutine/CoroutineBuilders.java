// Stand-in for kotlinx.coroutines' launch builder, under a renamed name: runs the block at once in the scope.
package coroutine;

public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    public static Object launch(C_2 scope, Object context, Object start, Re.g_2 block, int defaults) {
        block.invoke(scope, null);
        return null;
    }
}
