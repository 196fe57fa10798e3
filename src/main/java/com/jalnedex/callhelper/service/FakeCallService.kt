package com.jalnedex.callhelper.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Rings for the fake incoming call until it is answered or rejected.
 */
class FakeCallService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
