package com.dravono.apps.feature.scan.qrcode;

import com.dravono.apps.core.ui.base.BaseViewModel;

/**
 * The QR code scan screen. Its camera view and view model are not part of this app: the class gives
 * QrCodeHiltFragment the type it injects, and a screen supplies the state and view model.
 */
public abstract class QrCodeScanFragment<S, VM extends BaseViewModel<S>> extends QrCodeHiltFragment<S, VM> {
}
