// Stand-in for Hilt's dagger.hilt.internal.Preconditions (checkState), which the code also names xx.c_2.
package component;

public final class Preconditions {
    private Preconditions() {}

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
