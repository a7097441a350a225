/*
 * Firebase Cloud Messaging service that turns each received message into a local notification
 * through Notification.buildSimple. When the message carries a notification payload, its title and
 * body are used. Otherwise the first value of the data payload becomes the body and no title is
 * set. A message with neither a notification nor a non-null first data value posts nothing.
 */
package br.com.brivavio.gratidao.foundation.notification;

import br.com.brivavio.gratidao.R;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenterService extends FirebaseMessagingService {

    // Sobrescreve o metodo callback
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        // Only the values are kept, so the data keys are dropped and the fallback branch reads
        // whichever value lands first in this list.
        List<String> data = new ArrayList<>(remoteMessage.getData().values()); // Data
        RemoteMessage.Notification notification = remoteMessage.getNotification(); // Notificação

        if (notification != null)
            Notification.buildSimple(
                    this, // Contexto
                    R.mipmap.ic_launcher, // Small Icon
                    notification.getTitle(), // Title
                    notification.getBody(), // Body
                    1
            );
        else if (!data.isEmpty() && data.get(0) != null)
            Notification.buildSimple(
                    this, // Contexto
                    R.mipmap.ic_launcher, // Small Icon
                    null, // Title
                    data.get(0), // Body
                    1
            );
    }

}
