package xds.com.br.xdsnotificationkit;

import android.arch.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

/**
 * Entry point of the kit: keeps the device API's key and url, tracks the app's lifecycle and
 * stamps the launch dates of the device record.
 */
public class XDSNotificationKit {

    private static String apiKey;
    private static String url;

    public static void init(String apiKey, String url) {
        XDSNotificationKit.apiKey = apiKey;
        XDSNotificationKit.url = url;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());

        DeviceMetaData data = StorageLocal.loadDeviceMetaData();
        Date now = new Date();
        data.setDateDidFinishingLaunching(now);
        if (data.getDateDidFinishLaunchingFistTime() == null) {
            data.setDateDidFinishLaunchingFistTime(now);
        }
        StorageLocal.saveDeviceMetaData(data);
    }

    static String getApiKey() {
        return apiKey;
    }

    static String getUrl() {
        return url;
    }
}
