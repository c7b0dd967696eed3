package u30;

/** String decoder of hidden strings: decodes nothing (hidden strings are not decoded here), returns its input. */
public final class b_2 {
    private b_2() {
    }

    public static String a(String s) {
        return s;
    }
}
