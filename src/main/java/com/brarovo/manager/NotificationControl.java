/*
 * Posts a system notification with a given message that opens SplashScreenActivity when tapped.
 * show builds the large icon from the launcher drawable, wraps an Intent in a PendingIntent, and
 * sets the app name as title, the default notification sound and auto-cancel. It then hands the
 * result to NotificationManager under a fixed id. Because the id is always 1 and the request code
 * always 0 with FLAG_UPDATE_CURRENT, each call replaces the previous notification instead of
 * adding another.
 */
package com.brarovo.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.brarovo.R;
import com.brarovo.inject.DaggerControl;
import com.brarovo.inject.module.BraroVoComponent;
import com.brarovo.ui.activity.SplashScreenActivity;

public class NotificationControl extends DaggerControl {
    @Override
    public void inject(BraroVoComponent pocketSectorComponent) {
        pocketSectorComponent.inject(this);
    }

    public void show(@NonNull final Context context, @NonNull String message) {
        // Create notification
        Drawable appIcon = context.getResources().getDrawable(R.drawable.ic_launcher);
        // The cast requires the launcher drawable to be a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        Bitmap icon = ((BitmapDrawable) appIcon).getBitmap();

        Intent resultIntent = new Intent(context, SplashScreenActivity.class);

        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent for request code 0 and updates its
        // extras instead of creating a second one.
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setAutoCancel removes the notification once the user taps it.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context).setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setLargeIcon(icon)
                        .setContentTitle(context.getString(R.string.app_name_launcher))
                        .setContentText(message)
                        .setContentIntent(contentIntent);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // mId allows you to update the notification later on.
        int mId = 1;
        // Reusing id 1 replaces any notification already shown under it.
        mNotificationManager.notify(mId, mBuilder.build());
    }
}
