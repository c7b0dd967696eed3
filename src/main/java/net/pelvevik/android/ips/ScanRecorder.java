/*
 * Holds the scanner's most recent values in package-private fields that are read directly. Each
 * record call overwrites the previous one, so only the latest id or scan record and its time are
 * kept.
 */
package net.pelvevik.android.ips;

/** Keeps the BLE scanner's latest result: its time, and the last beacon id or raw scan record seen. */
final class ScanRecorder {
    long lastResultTime;
    String lastServiceDataId;
    long lastServiceDataTime;
    byte[] lastScanRecord;
    long lastScanRecordTime;

    void setLastResultTime(long time) {
        lastResultTime = time;
    }

    void recordServiceData(String deviceId, long deviceTimestampMillis) {
        lastServiceDataId = deviceId;
        lastServiceDataTime = deviceTimestampMillis;
    }

    void recordScanRecord(byte[] scanRecord, long deviceTimestampMillis) {
        lastScanRecord = scanRecord;
        lastScanRecordTime = deviceTimestampMillis;
    }
}
