package com.dravono.apps.feature.scan.offline.details;

import com.dravono.apps.core.ui.base.BaseViewModel;
import com.dravono.apps.core.ui.base.ViewStateWithError;

/**
 * The offline scans screen's view model. The scans themselves are not part of this app, so it
 * sets no state.
 */
public class OfflineScansViewModel extends BaseViewModel<ViewStateWithError> {
}
