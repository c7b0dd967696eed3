/*
 * A static, non-final field holding the form cards' plural resource id.
 */
package formresources;

import com.dravono.apps.R;

/** Plurals of the form cards. */
public final class PluralResources {
  public static int formOpenInfo = R.plurals.formOpenInfo;
}
