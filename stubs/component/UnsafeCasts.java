// Stand-in for Hilt's dagger.hilt.internal.UnsafeCasts (unsafeCast).
package component;

public final class UnsafeCasts {
    private UnsafeCasts() {}

    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object obj) {
        return (T) obj;
    }
}
