package com.dravono.apps.feature.scan.offline.details;

import com.dravono.apps.core.ui.base.carousel.CarouselPageFragment;

/**
 * The carousel of offline scans. Its pages are not part of this app: the class gives
 * ScansCarouselHiltFragmentBase the type it injects.
 */
public abstract class ScansCarouselFragment<T extends CarouselPageFragment<?, ?>> extends ScansCarouselHiltFragmentBase<T> {
}
