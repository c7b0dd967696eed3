package com.dravono.apps.feature.scan.offline.details;

import com.dravono.apps.core.ui.base.BaseViewModel;

/**
 * A page of the offline scans carousel showing one scan. Its content is not part of this app: the
 * class gives ScanDetailsCarouselFragmentBase the type it injects.
 */
public abstract class ScanDetailsFragment<S, VM extends BaseViewModel<S>> extends ScanDetailsCarouselFragmentBase<S, VM> {
}
