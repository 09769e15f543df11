/*
 * Sets up MyFirebaseMessagingService under Robolectric and feeds it a notification message, an
 * empty message and a new token; none of these may throw.
 */
package com.valriria.file.video.photo.recovery;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The messaging service receives a message and a token. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {

    @Test
    public void receivesMessageAndToken() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle bundle = new Bundle();
        bundle.putString("from", "sender");
        bundle.putString("score", "5");
        // The gcm.n.e flag together with gcm.n.title makes the RemoteMessage carry a notification,
        // so getNotification returns one titled Hi.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Hi");
        RemoteMessage message = new RemoteMessage(bundle);
        service.onMessageReceived(message);
        // An empty bundle, with no sender, no data and no notification.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        service.onNewToken("token");
        assertEquals("Hi", message.getNotification().getTitle());
    }
}
