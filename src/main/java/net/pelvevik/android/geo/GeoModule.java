/*
 * Registers itself with the system LocationManager for GPS updates when start runs and
 * fine-location permission is granted, and forwards each fix to CoreController.onLocation. stop
 * unregisters the listener, and destroy drops both references, so fixes arriving later are
 * ignored. Updates are delivered on the main looper, so onLocationChanged runs on the main thread.
 */
package net.pelvevik.android.geo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import net.pelvevik.android.core.CoreController;
import u30.TrackingModule;

/** The GEO tracking module: hands the device's GPS locations to CoreController. */
public final class GeoModule implements TrackingModule, LocationListener {
    /**
     * The minimum time between updates, 10 s. With a minimum distance of 0, such a fix is
     * delivered however little the device moved.
     */
    private static final long INTERVAL_MILLIS = 10_000L;

    private CoreController controller;
    private LocationManager locationManager;

    @Override
    public void start(CoreController controller) {
        this.controller = controller;
        Context context = controller.getContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Without the permission, start returns without registering and no fixes arrive until a
        // later start call finds it granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            try {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, INTERVAL_MILLIS, 0f, this,
                        Looper.getMainLooper());
            } catch (IllegalArgumentException | SecurityException e) {
                Log.w("PelveVik", "No location updates", e);
            }
        }
    }

    @Override
    public void stop() {
        // Null before the first start and after destroy; stop then does nothing.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void destroy() {
        controller = null;
        locationManager = null;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Ignores fixes that arrive after destroy.
        if (controller != null) {
            controller.onLocation(location);
        }
    }

    /**
     * Provider status and on/off changes are ignored; a disabled provider simply stops sending
     * fixes.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
