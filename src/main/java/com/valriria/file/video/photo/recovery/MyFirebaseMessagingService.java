/*
 * Receives Firebase Cloud Messaging callbacks for a new registration token and for each incoming
 * message; it reads a message's data map size and notification but keeps neither.
 */
package com.valriria.file.video.photo.recovery;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getData().size();
        remoteMessage.getNotification();
    }
}
