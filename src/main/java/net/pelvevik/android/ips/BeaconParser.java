/*
 * Static helpers for the BLE scanner: two turn settings values (UUIDs and hex strings) into byte
 * arrays, and two turn raw advert bytes into a text beacon id. Both readers return null for bytes
 * that do not match their frame layout, rather than throwing.
 */
package net.pelvevik.android.ips;

import java.nio.ByteBuffer;
import java.util.UUID;

/** Byte helpers of the BLE scanner: filter bytes, and beacon ids read from Eddystone-UID and iBeacon adverts. */
final class BeaconParser {
    private BeaconParser() {
    }

    static byte[] uuidToBytes(UUID uuid) {
        // Big-endian, most significant half first, so the 16 bytes follow the UUID's printed
        // order.
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
    }

    /**
     * Expects an even number of hex digits: an odd trailing digit is ignored and a non-hex pair
     * throws NumberFormatException. For example "0a1F" gives {0x0a, 0x1f}.
     */
    static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Eddystone-UID frame (type 0x00, tx power, 10-byte namespace, 6-byte instance): "namespace:instance" in hex. */
    static String idFromServiceData(byte[] serviceData) {
        // 18 = 1 + 1 + 10 + 6 bytes; shorter data or any other frame type gives null.
        if (serviceData.length < 18 || serviceData[0] != 0x00) {
            return null;
        }
        // Byte 1 (tx power) is skipped; the namespace starts at offset 2 and the instance at 12.
        return hex(serviceData, 2, 10) + ":" + hex(serviceData, 12, 6);
    }

    /** iBeacon advert (Apple 0x004C, 0x02 0x15, UUID, major, minor): "uuid:major:minor", or null for other adverts. */
    static String idFromScanRecord(byte[] scanRecord) {
        int i = 0;
        // Walks the length-prefixed AD structures, where each length byte covers its type byte and
        // data, so the next structure starts length + 1 bytes on; a flags structure 02 01 06 at
        // index 0 moves i to 3.
        while (scanRecord != null && i + 1 < scanRecord.length) {
            int length = scanRecord[i] & 0xff;
            // A zero length marks the padding after the last structure.
            if (length == 0) {
                break;
            }
            // 26 = type byte, 2-byte company id, 2-byte prefix, 16-byte UUID, 2-byte major, 2-byte
            // minor and 1-byte tx power. The bound check keeps the whole structure inside the
            // array, and 0xff is the manufacturer-specific data type.
            if (length >= 26 && i + length < scanRecord.length && (scanRecord[i + 1] & 0xff) == 0xff
                    && scanRecord[i + 2] == 0x4c && scanRecord[i + 3] == 0x00
                    && scanRecord[i + 4] == 0x02 && scanRecord[i + 5] == 0x15) {
                // Reads the 20 bytes from the UUID on: two longs for the UUID, then major and
                // minor as big-endian shorts masked to unsigned, so 0xffff prints as 65535 rather
                // than -1.
                ByteBuffer buffer = ByteBuffer.wrap(scanRecord, i + 6, 20);
                UUID uuid = new UUID(buffer.getLong(), buffer.getLong());
                return uuid + ":" + (buffer.getShort() & 0xffff) + ":" + (buffer.getShort() & 0xffff);
            }
            i += length + 1;
        }
        return null;
    }

    private static String hex(byte[] bytes, int from, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            text.append(String.format("%02x", bytes[i] & 0xff));
        }
        return text.toString();
    }
}
