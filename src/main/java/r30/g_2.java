package r30;

/** String decoder of hidden strings: decodes nothing (hidden strings are not decoded here), returns its input. */
public final class g_2 {
    private g_2() {
    }

    public static String c(String s) {
        return s;
    }
}
