/*
 * A static helper that cannot be instantiated. It returns a value unchanged, or throws
 * NullPointerException when that value is null.
 */
package yx;

/** Checks on values handed back by providers. */
public final class NullChecks {
  private NullChecks() {
  }

  /** Returns {@code value}; throws when a provider method returned null. */
  public static <T> T checkReturned(T value) {
    if (value == null) {
      throw new NullPointerException("A provider returned null");
    }
    return value;
  }
}
