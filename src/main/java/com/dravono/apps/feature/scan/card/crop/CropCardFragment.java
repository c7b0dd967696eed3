package com.dravono.apps.feature.scan.card.crop;

import app.scan.fragment.HiltCropCardFragment;

/**
 * The crop step of a scanned business card. Its screen is not part of this app: the class gives
 * HiltCropCardFragment the type it injects.
 */
public class CropCardFragment extends HiltCropCardFragment {
}
