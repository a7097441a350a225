/*
 * Checks that the device record kept by the notification kit gets launch, active and background
 * dates, and is sent with the signed-in account's tag to the device API whose URL remote config
 * gives. The one test reads the stored record, starts the home and polls the API through record()
 * until a copy dated no earlier than the test's start arrives. It then pauses and resumes the home
 * and reads the stored record again.
 */
package br.com.brivavio.gratidao.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.brivavio.gratidao.app.home.HomeActivity;
import br.com.brivavio.gratidao.app.profile.SignedInTest;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Date;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import xds.com.br.xdsnotificationkit.DeviceMetaData;
import xds.com.br.xdsnotificationkit.StorageLocal;

public class DeviceKitTest extends SignedInTest {

    @Test
    public void theDeviceRecordIsStampedAndSentWithTheAccount() throws Exception {
        // This is read before the test builds any activity, so the launch date must have been set
        // earlier.
        DeviceMetaData launched = StorageLocal.loadDeviceMetaData();
        assertTrue(launched.getDateDidFinishingLaunching() != null);
        final String uuid = launched.getDeviceUUID();

        // Truncating lets a stamp stored to the second still pass: at 5789 ms, opened becomes
        // 5000, and a stamp stored as 5000 is not before it, while an untruncated 5789 would
        // reject it.
        final Date opened = new Date(System.currentTimeMillis() / 1000 * 1000); // dates are kept to the second
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The condition calls record() twice, so the null test guards the second call. A copy
        // dated before opened, such as one left by an earlier run, keeps the loop waiting.
        waitFor(() -> record(uuid) != null && !record(uuid).getDateUpdated().before(opened));
        DeviceMetaData sent = record(uuid);
        assertEquals(tag, sent.getAccountUUID());
        assertEquals("Android", sent.getDeviceSystemName());
        assertTrue(sent.getDateDidFinishingLaunching() != null);
        assertTrue(!StorageLocal.loadDeviceMetaData().getDateDidBecomeActive().before(opened));

        // The app goes to the background and comes back.
        home.pause().stop();
        // Advances the main looper one second so that work posted on stop runs before the stored
        // record is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(!StorageLocal.loadDeviceMetaData().getDateDidEnterBackground().before(opened));
        // Taken after the background check, so the active date checked below must come from the
        // resume and not from the first start.
        Date before = new Date(System.currentTimeMillis() / 1000 * 1000);
        home.start().resume();
        DeviceMetaData stamped = StorageLocal.loadDeviceMetaData();
        assertTrue(!stamped.getDateDidBecomeActive().before(before));
        assertEquals(uuid, stamped.getDeviceUUID());
        assertEquals(tag, stamped.getAccountUUID());
    }

    /** The back end's record for the device, or null. */
    private static DeviceMetaData record(String deviceUUID) throws Exception {
        // The device's UUID is appended as the last path segment. Any status other than 200, such
        // as 404 for an unknown device, gives null.
        URL url = new URL(FirebaseRemoteConfig.getInstance().getString("device_api_url") + "/" + deviceUUID);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                return null;
            }
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return DeviceMetaData.create(body.next());
        } finally {
            connection.disconnect();
        }
    }
}
