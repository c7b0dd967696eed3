/*
 * Holds the two filter lists as given: the constructor keeps the caller's list objects and the
 * getters return those same objects.
 */
package model;

import java.util.List;

/** What the BLE scanner filters on: iBeacon proximity UUIDs and Eddystone-UID namespace ids. */
public final class ScanConfiguration {
    private final List<String> iBeaconUuids;
    private final List<String> namespaceIds;

    public ScanConfiguration(List<String> iBeaconUuids, List<String> namespaceIds) {
        this.iBeaconUuids = iBeaconUuids;
        this.namespaceIds = namespaceIds;
    }

    public List<String> getIBeaconUuids() {
        return iBeaconUuids;
    }

    public List<String> getNamespaceIds() {
        return namespaceIds;
    }
}
