/*
 * Single entry point through which the component injects a raw QrCodeScanFragment.
 */
package com.dravono.apps.feature.scan.qrcode;

/**
 * QrCodeHiltFragment casts getComponent() to this type before injecting.
 */
public interface QrCodeScanFragmentInjector {

    void injectQrCodeScanFragment(QrCodeScanFragment fragment);
}
