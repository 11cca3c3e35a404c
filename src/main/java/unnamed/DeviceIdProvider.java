/*
 * Builds a device identifier once and caches it in LocalStore under sp_device_unique_id, so later
 * calls return the stored value without touching hardware APIs. The first call concatenates
 * whichever of the Android id, IMEI and MAC address are available, falls back to a random UUID
 * only when none are, and hashes the result with MD5. A four-slot prefix records which sources
 * went in, each slot being its letter or 0.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.UUID;

public final class DeviceIdProvider {

    public static String getDeviceId(Context context) {

        String deviceId = LocalStore.getString("sp_device_unique_id", "");
        if (!StringUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        StringBuffer buffer = new StringBuffer();

        // A id
        String androidId = getAndroidId(context);
        // Example: Android id and MAC present, IMEI missing gives A-0-M-0- followed by the MD5 of
        // androidId followed by mac.
        String resultPrefix = "";
        if (!StringUtils.isEmpty(androidId)) {
            buffer.append(androidId);
            resultPrefix += "A-";
        } else {
            resultPrefix += "0-";
        }

        // I id
        String imeiId = getImei(context);
        if (!StringUtils.isEmpty(imeiId)) {
            buffer.append(imeiId);
            resultPrefix += "I-";
        } else {
            resultPrefix += "0-";
        }

        // M id
        String macId = getMacAddress();
        if (!StringUtils.isEmpty(macId)) {
            buffer.append(macId);
            resultPrefix += "M-";
        } else {
            resultPrefix += "0-";
        }

        // U id
        if (buffer.length() == 0) {
            String uuid = UUID.randomUUID().toString().replace(" ","");
            buffer.append(uuid);
            resultPrefix += "U-";
        } else {
            resultPrefix += "0-";
        }

        // Storing the result keeps a UUID-based id stable; otherwise each call would produce a new
        // random value.
        deviceId = resultPrefix + Md5Util.md5(buffer.toString());
        LocalStore.putString("sp_device_unique_id", deviceId);

        return deviceId;
    }

    private static String getAndroidId(Context context) {
        String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(androidId)) {
            return null;
        }

        // This particular value is treated the same as no id.
        if (StringUtils.isSame(androidId, "9774d56d682e549c")) {
            return null;
        }

        return androidId;
    }

    /**
     * Any exception from the telephony service is caught and yields null, which the caller treats
     * as absent.
     */
    private static String getImei(Context context) {
        String imeiId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imeiId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imeiId;
    }

    /**
     * Tries eth1, then wlan0; bytes become uppercase hex pairs joined by colons, e.g. 0x0A, 0xFF
     * gives 0A:FF. Any exception, such as a null hardware address, leaves the result empty.
     */
    private static String getMacAddress() {
        String mac = "";
        StringBuffer stringBuffer = new StringBuffer();

        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }

            if (networkInterface == null) {
                return mac;
            }

            byte[] address = networkInterface.getHardwareAddress();
            int length = address.length;

            for (int i = 0; i < length; ++i) {
                byte b = address[i];
                stringBuffer.append(String.format("%02X:", Byte.valueOf(b)));
            }

            if (stringBuffer.length() > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }

            mac = stringBuffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return mac;
    }
}
