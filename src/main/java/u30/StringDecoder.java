/*
 * An identity function: decode returns its argument unchanged, null included, and the private
 * constructor blocks instances.
 */
package u30;

/** String decoder of hidden strings: decodes nothing (hidden strings are not decoded here), returns its input. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
