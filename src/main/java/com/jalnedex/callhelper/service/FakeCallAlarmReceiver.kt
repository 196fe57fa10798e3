package com.jalnedex.callhelper.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * The fake call's alarm: starts the ringing service with the call's extras.
 */
class FakeCallAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.startForegroundService(Intent(context, FakeCallService::class.java).putExtras(intent))
    }
}
