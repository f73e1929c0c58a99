/*
 * Runs as a foreground service: onCreate creates a silent, low-importance notification channel and
 * posts a notification through startForeground under NOTICE_ID. onStartCommand returns
 * START_STICKY, so the system recreates the service after killing it, and onDestroy cancels the
 * same notification ID. onBind returns null, so the service can be started but not bound.
 */
package com.galladex.product.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.support.annotation.RequiresApi
import android.util.Log

import com.galladex.product.R

class KeepAliveService : Service() {
    /**
     * Used by both startForeground and the cancel in onDestroy, so the two must keep the same
     * value.
     */
    val NOTICE_ID = 100

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate() {
        super.onCreate()
        Log.d("hhh", "---------onCreate-------->:")
        createNotificationChannel()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("hhh", "---------onStartCommand-------->:")

        return Service.START_STICKY
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel() {
        Log.d("hhh", "---------createNotificationChannel-------->:")

        var notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel = NotificationChannel("ban_Id", "通知信息", NotificationManager.IMPORTANCE_LOW)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
        var builder = Notification.Builder(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This must match the channel ID created above, or on Android O and later the
            // notification has no channel to post to.
            builder.setChannelId("ban_Id")
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle("伴你无碍")
        builder.setContentText("伴你无碍 伴你生活")
        startForeground(NOTICE_ID, builder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(NOTICE_ID)
        }
        Log.d("hhh", "DaemonService---->onDestroy，前台service被杀死")
    }
}
