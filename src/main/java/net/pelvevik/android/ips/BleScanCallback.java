/*
 * Forwards only single scan results to BleScanner.onScanResult; batch results and scan failures
 * keep the ScanCallback defaults, which do nothing.
 */
package net.pelvevik.android.ips;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/** Passes each BLE scan result to its scanner. */
final class BleScanCallback extends ScanCallback {
    private final BleScanner scanner;

    BleScanCallback(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        scanner.onScanResult(result);
    }
}
