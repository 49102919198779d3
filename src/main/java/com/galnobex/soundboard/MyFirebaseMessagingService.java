package com.galnobex.soundboard;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Handles incoming FCM messages and token refreshes.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Wird aufgerufen, wenn eine Nachricht von Firebase erhalten wird.
     * Enthält sie Daten, wird ein Job eingeplant; ansonsten wird nur geloggt.
     *
     * @param remoteMessage Object repräsentiert die Benachrichtigung von Firebase
     *
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Debug vom FirebaseMessaging Service
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Die Nachricht enthält Daten, also einen Job einplanen
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Every message with a non-empty data payload enqueues its own work request. A message
            // carrying both data and a notification goes through both branches.
            scheduleJob();

        }

        // Die Nachricht enthält eine Benachrichtigung
        if (remoteMessage.getNotification() != null) {
            // Notification payloads are only logged here. This method never builds a system
            // notification.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

        }

    }

    @Override
    public void onNewToken(String token) {
        // Only the fact of the refresh is logged, not the token value.
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(token);
    }

    /**
     * Plant einen einmaligen WorkRequest mit MyWorker ein.
     */
    private void scheduleJob() {

        OneTimeWorkRequest myWork = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        // No unique name is given, so repeated messages enqueue independent MyWorker runs with no
        // deduplication.
        WorkManager.getInstance().beginWith(myWork).enqueue();
    }

    /**
     * Schreibt nur einen Log-Eintrag.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Push notification senden
     *
     * @param messageBody FCM message body empfangen
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, AndroidLauncher.class);
        // CLEAR_TOP reuses an existing AndroidLauncher at the top of the stack instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once. Request code 0 is shared by every
        // call.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setContentTitle(getString(R.string.fcm_message))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Seit Android Oreo wird Kanal benötigt
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(channel);
        }

        // The fixed ID 0 makes each new notification replace the previous one.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    private void sendRegistrationToServer(String token) {
        // Server Code oder sowas, um den Token zu senden
    }

}
