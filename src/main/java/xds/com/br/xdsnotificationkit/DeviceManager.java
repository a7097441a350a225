/*
 * Posts the device record kept by StorageLocal as JSON to the url and api key set by
 * XDSNotificationKit.init. send() updates and stores the record first. It then sends the record
 * through one shared OkHttpClient, and the outcome is only logged.
 */
package xds.com.br.xdsnotificationkit;

import android.util.Log;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the stored device record to the device API given to XDSNotificationKit.init.
 */
public class DeviceManager {

    private static final String TAG = "DeviceManager";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static DeviceManager instance;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * This is synchronized so that threads calling at the same time all get the same instance.
     */
    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Stamps dateUpdated, stores the record and posts it in the background. Nothing is sent before
     * init gave the url.
     */
    public void send() {
        DeviceMetaData data = StorageLocal.loadDeviceMetaData();
        data.setDateUpdated(new Date());
        // The record is saved before the url check, so the new dateUpdated is kept even when
        // nothing is sent.
        StorageLocal.saveDeviceMetaData(data);
        if (XDSNotificationKit.getUrl() == null) {
            Log.d(TAG, "XDSNotificationKit not initialised: device record not sent");
            return;
        }
        Request request = new Request.Builder()
                .url(XDSNotificationKit.getUrl())
                .header("x-api-key", XDSNotificationKit.getApiKey())
                .post(RequestBody.create(JSON, data.serialize()))
                .build();
        // enqueue returns at once. The callbacks then run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "device record not sent", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Every HTTP status arrives here, 500 included, so a rejected record is logged
                // like a sent one.
                Log.d(TAG, "device record sent: " + response.code());
                // Closing the response releases its connection back to the client.
                response.close();
            }
        });
    }
}
