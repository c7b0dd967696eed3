/*
 * Holds one sighting as an immutable value: every field is final and set once by the constructor,
 * and only getters read it. It does not override equals or hashCode, so two sightings with the
 * same values are still different objects in sets and maps.
 */
package model;

/** One BLE beacon sighting: beacon id, device and local times, signal strength and scan sequence number. */
public final class BeaconObservation {
    private final String deviceId;
    private final long deviceTimestampMillis;
    private final long localTimestampMillis;
    private final int rssi;
    private final int sequence;

    public BeaconObservation(String deviceId, long deviceTimestampMillis, long localTimestampMillis, int rssi,
                             int sequence) {
        this.deviceId = deviceId;
        this.deviceTimestampMillis = deviceTimestampMillis;
        this.localTimestampMillis = localTimestampMillis;
        this.rssi = rssi;
        this.sequence = sequence;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getDeviceTimestampMillis() {
        return deviceTimestampMillis;
    }

    public long getLocalTimestampMillis() {
        return localTimestampMillis;
    }

    public int getRssi() {
        return rssi;
    }

    public int getSequence() {
        return sequence;
    }
}
