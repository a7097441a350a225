package xds.com.br.xdsnotificationkit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device's DeviceMetaData as JSON in the kit's own preferences file.
 */
public class StorageLocal {

    private static final String PREFERENCES = "xds_notification_kit";
    private static final String KEY_DEVICE_METADATA = "deviceMetaData";

    private static SharedPreferences preferences() {
        return AppHolderReference.getContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * The first load makes a record with a new deviceUUID and stores it, so the UUID stays the same
     * from then on.
     */
    public static DeviceMetaData loadDeviceMetaData() {
        String json = preferences().getString(KEY_DEVICE_METADATA, null);
        DeviceMetaData data = DeviceMetaData.create(json);
        if (json == null) {
            saveDeviceMetaData(data);
        }
        return data;
    }

    public static void saveDeviceMetaData(DeviceMetaData data) {
        preferences().edit().putString(KEY_DEVICE_METADATA, data.serialize()).apply();
    }
}
