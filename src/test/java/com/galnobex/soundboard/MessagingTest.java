/*
 * Tests the Firebase messaging service: a data message must enqueue MyWorker and see it succeed, a
 * notification and a new token must only be logged. WorkManager is made ready through androidx
 * startup's provider before the service is built, and the service's log output is read back
 * through Robolectric's log.
 */
package com.galnobex.soundboard;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    /**
     * The tag the service logs under; logged() looks up messages under it.
     */
    private static final String TAG = "MyFirebaseMsgService";
    private MyFirebaseMessagingService service;

    @Before
    public void start() {
        // The system creates the manifest's providers as the app starts.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.galnobex.soundboard.androidx-startup");
        // Building and creating the service runs its onCreate, as the system would.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /**
     * WorkManager tags each request with its worker's class name, so this lists every MyWorker
     * run, earlier tests' runs included.
     */
    private static List<WorkInfo> work() throws Exception {
        return WorkManager.getInstance().getWorkInfosByTag(MyWorker.class.getName()).get();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag(TAG).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void aDataMessageRunsMyWorker() throws Exception {
        // Confirms the manifest routes Firebase's messaging intent to this service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                service.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // WorkManager keeps its instance, and the work that it was sent, from one test to the next.
        int before = work().size();
        // A data-only message with a sound key and no notification part.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("sound", "1").build());
        assertEquals(before + 1, work().size());
        // Polls at most 100 times, 20 ms apart, about 2 s, idling the main looper so WorkManager's
        // callbacks run; it stops as soon as all work has finished.
        for (int i = 0; i < 100 && !work().stream().allMatch(info -> info.getState().isFinished()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(work().stream().allMatch(info -> info.getState() == WorkInfo.State.SUCCEEDED));
    }

    @Test
    public void aNotificationIsOnlyLogged() throws Exception {
        int before = work().size();
        Bundle bundle = new Bundle();
        // The gcm.n. keys give the message a notification part with this body and no data.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Neue Sounds");
        service.onMessageReceived(new RemoteMessage(bundle));
        assertTrue(logged("Message Notification Body: Neue Sounds"));
        assertEquals(before, work().size());
    }

    @Test
    public void aNewTokenIsLogged() {
        service.onNewToken("token");
        assertTrue(logged("Refreshed token"));
    }
}
