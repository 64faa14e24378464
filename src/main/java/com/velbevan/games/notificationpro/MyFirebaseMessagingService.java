/*
 * Relays Firebase events into the app: a new token is saved in the ah_firebase preferences under
 * regId, where SignUp reads it, and each push message is reduced to one text carried in the
 * message extra. Screens hear of both only through in-process broadcasts, so a screen that is not
 * registered at that moment misses them.
 */
package com.velbevan.games.notificationpro;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the messaging token and push messages, and hands them to the open screen as the local
 * broadcasts "registrationComplete" and "pushNotification".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // commit writes synchronously, so by the time registrationComplete is sent, any receiver
        // that reads regId already finds the new token.
        getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).commit();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The visible notification body wins. A data-only message, like the one the tests push,
        // falls back to its message key. A message with neither gives null.
        String message = remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getBody()
                : remoteMessage.getData().get("message");
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
