/*
 * Declares the injection call a component supplies for CropCardFragment.
 */
package app.scan.fragment;

import com.dravono.apps.feature.scan.card.crop.CropCardFragment;

public interface CropCardInjector {
    void injectCropCard(CropCardFragment fragment);
}
