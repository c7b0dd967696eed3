// Stand-in for Hilt's dagger.hilt.internal.Preconditions (checkState).
package component;

public final class Preconditions {
    private Preconditions() {}

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
