/*
 * Builds and posts the app's local notifications. Both builders create a tap intent that opens
 * NavigationActivity in a fresh task. They read the channel id and name from string resources, set
 * the default notification sound and auto-cancel, and register the channel through createChannel
 * before returning the built Notification. showNotification then posts a built notification under
 * an id. The word-pack builder adds big-text style with a fixed title, while the other takes a
 * caller-supplied title and is colorized on Android O and later.
 */
package com.zaldetia.motdujour.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.view.NavigationActivity

/**
 * Below Android O channels do not exist, so this returns null there. On O and later it creates the
 * channel at default importance and returns it. Both callers ignore the result.
 */
fun createChannel(channelId: String, channelName: String, manager: NotificationManager): NotificationChannel? {
    var channel: NotificationChannel? = null

    // Create the NotificationChannel
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        channel = NotificationChannel(channelId, channelName, importance)
        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        manager.createNotificationChannel(channel)
    }

    return channel
}

fun createWordPackInstalledNotification(context: Context): Notification{
    val intent = Intent(context, NavigationActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    // Request code 0 with FLAG_UPDATE_CURRENT means both builders resolve to the same
    // PendingIntent, and each call updates the one created before it.
    val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

    // Both notification kinds post to this same channel id, so they share one user-facing channel
    // setting.
    val channelId = context.getString(R.string.notification_channel_survey_id)
    val channelName = context.getString(R.string.notification_channel_survey_name)
    val notificationSound: Uri =
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    // The builder only records the channel id here. The channel itself has to exist only by the
    // time the notification is posted, which the createChannel call below ensures.
    val builder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_stat_local_grocery_store)
        .setContentTitle(context.getString(R.string.notification_workpack_title))
        .setContentText(context.getString(R.string.notification_workpack_body))
        .setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(context.getString(R.string.notification_workpack_body))
        )
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Automatically dismiss the notification when it is touched.
        .setAutoCancel(true)
        // default notification sound
        .setSound(notificationSound)
        // Set the intent that will fire when the user taps the notification
        .setContentIntent(pendingIntent)

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // Must run before showNotification on Android O and later. Without a registered channel, the
    // system drops the notification.
    createChannel(channelId, channelName, notificationManager)

    return builder.build()
}

fun createNotification(context: Context, title: String): Notification{
    val intent = Intent(context, NavigationActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
    val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

    val channelId = context.getString(R.string.notification_channel_survey_id)
    val channelName = context.getString(R.string.notification_channel_survey_name)
    val notificationSound: Uri =
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    val builder = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(R.drawable.ic_stat_today)
        .setContentTitle(title)
        .setContentText(context.getString(R.string.notification_body))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        // Automatically dismiss the notification when it is touched.
        .setAutoCancel(true)
        // default notification sound
        .setSound(notificationSound)
        // Set the intent that will fire when the user taps the notification
        .setContentIntent(pendingIntent)

    // Color is applied only on Android O and later. This check also keeps the Context.getColor
    // call, which needs API 23, away from older devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        builder.setColorized(true)
        builder.color = context.getColor(R.color.colorPrimaryDark)
    }

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    createChannel(channelId, channelName, notificationManager)

    return builder.build()
}

/**
 * Posting reuses the id as a key. A notification already shown under the same id is replaced, so
 * with the default 0 each call replaces the previous one.
 */
fun showNotification(context: Context, notification: Notification, notificationId: Int = 0){
    NotificationManagerCompat.from(context).apply {
        // notificationId is a unique int for each notification that you must define
        notify(notificationId, notification)
    }
}
