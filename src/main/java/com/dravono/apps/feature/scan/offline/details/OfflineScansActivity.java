/*
 * Supplies the base activity with a layout id and a view model. The view model comes from
 * ViewModelProvider with this activity's default factory, so it stays in the activity's store
 * across configuration changes.
 */
package com.dravono.apps.feature.scan.offline.details;

import androidx.lifecycle.ViewModelProvider;

import com.dravono.apps.R;
import com.dravono.apps.core.ui.base.ViewStateWithError;

/**
 * The offline scans screen. Its scans are not part of this app: it shows an empty frame and gives
 * OfflineScansHiltActivity the type it injects.
 */
public class OfflineScansActivity extends OfflineScansHiltActivity<ViewStateWithError, OfflineScansViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_scans;
    }

    @Override
    public OfflineScansViewModel createViewModel() {
        return new ViewModelProvider(this).get(OfflineScansViewModel.class);
    }

    @Override
    public void render(ViewStateWithError state) {
    }
}
