/*
 * Runs the fake incoming call as a foreground service. Each start posts a call notification whose
 * full-screen intent opens FakeCallIncomingActivity with the starting intent's extras. It then
 * plays a looping ringtone and, unless the extras turn it off, a repeating vibration. The player
 * and vibrator fields keep them reachable so that a later start or onDestroy can stop them.
 */
package com.jalnedex.callhelper.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import com.jalnedex.callhelper.ui.screen.FakeCallIncomingActivity

/**
 * Rings for the fake incoming call until it is answered or rejected: a foreground service whose
 * full-screen notification brings up the call screen.
 */
class FakeCallService : Service() {
    var player: MediaPlayer? = null
    private var vibrator: Vibrator? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent becomes an empty one, so every extra takes its default: no name or number,
        // the default ringtone, and vibration on.
        val extras = intent ?: Intent()
        val manager = getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(NotificationChannel(CHANNEL, "模拟来电", NotificationManager.IMPORTANCE_HIGH))
        val screen = Intent(this, FakeCallIncomingActivity::class.java).putExtras(extras)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With request code 0 and FLAG_UPDATE_CURRENT, a later start reuses this PendingIntent but
        // carries that start's extras.
        val fullScreen = PendingIntent.getActivity(this, 0, screen, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val name = extras.getStringExtra("name").orEmpty()
        // The text is the name, or the number when the name is blank, and empty when both are
        // missing.
        val notification = Notification.Builder(this, CHANNEL)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle("来电")
            .setContentText(name.ifBlank { extras.getStringExtra("number").orEmpty() })
            .setCategory(Notification.CATEGORY_CALL)
            .setContentIntent(fullScreen)
            .setFullScreenIntent(fullScreen, true)
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        ring(extras.getStringExtra("ringtone").orEmpty())
        if (extras.getBooleanExtra("vibrate", true)) {
            vibrator = getSystemService(Vibrator::class.java)
            // The pattern 0, 1000, 1000 with repeat index 0 means no delay, 1 s on, 1 s off,
            // repeated until onDestroy cancels it.
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 1000, 1000), 0))
        }
        // If the process is killed, the system does not recreate the service, so ringing does not
        // resume.
        return START_NOT_STICKY
    }

    /** Plays the chosen ringtone (a file path or a content URI), else the default one, looping. */
    private fun ring(ringtone: String) {
        // Releases an earlier start's player so that two ringtones don't overlap.
        player?.release()
        player = try {
            MediaPlayer().apply {
                setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                when {
                    ringtone.startsWith("/") -> setDataSource(ringtone)
                    ringtone.isNotBlank() -> setDataSource(this@FakeCallService, Uri.parse(ringtone))
                    else -> setDataSource(this@FakeCallService, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
                }
                isLooping = true
                // prepare() is synchronous, so an unreadable source throws here and lands in the
                // catch.
                prepare()
                start()
            }
        } catch (e: Exception) {
            // A ringtone that can't be played leaves the call silent; it still comes in.
            null
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        vibrator?.cancel()
        // Also removes the ongoing call notification.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL = "fake_call"
        private const val NOTIFICATION_ID = 1001
    }
}
