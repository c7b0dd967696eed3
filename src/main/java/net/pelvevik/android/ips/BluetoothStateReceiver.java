/*
 * Reacts to Bluetooth adapter state broadcasts for one BleScanner, reading and changing its shared
 * fields directly. When the adapter turns off and a re-enable was requested, it turns the adapter
 * back on once; when the adapter turns on while the scanner is active, it restarts scanning with
 * stop then start.
 */
package net.pelvevik.android.ips;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import strings.StringDecoder;

final class BluetoothStateReceiver extends BroadcastReceiver {

    final BleScanner scanner;

    BluetoothStateReceiver(BleScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(StringDecoder.decode(""))) {
            // Defaults to BluetoothAdapter.ERROR, which matches neither case, so a missing extra
            // and every other state are ignored.
            final int state = intent.getIntExtra(ObservationHandler.decode(""), BluetoothAdapter.ERROR);
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    // Turn Bluetooth back on once if a re-enable was requested
                    if (scanner.pendingEnable) {
                        // Cleared before enabling so each request turns the adapter on at most
                        // once, even if enabling fails.
                        scanner.pendingEnable = false;
                        try {
                            if (ContextCompat.checkSelfPermission(scanner.context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                                scanner.bluetoothAdapter.enable();
                            }
                        } catch (Exception e) {
                            Log.e(ObservationHandler.decode(""), StringDecoder.decode(""), e);
                        }
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    // Restart scanning once Bluetooth is back on
                    if (scanner.active)
                    {
                        // stop before start unregisters the receiver and stops the old callback,
                        // so start can register again and install a new callback.
                        scanner.stop();
                        scanner.start();
                    }
                    break;
            }
        }
    }
}
