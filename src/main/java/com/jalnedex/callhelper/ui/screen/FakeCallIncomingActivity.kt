/*
 * Shows a fake incoming call built from its launching intent's extras and ends it on request.
 * onCreate reads the caller, brand, label and voice path, then gives the screen an answer action
 * and endCall for both reject and hang-up. endCall and onDestroy both release the voice player and
 * clear the field, so whichever runs first frees it and the other does nothing.
 */
package com.jalnedex.callhelper.ui.screen

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.core.Brand
import app.core.DeferredAction
import app.core.incomingCallScreen
import com.jalnedex.callhelper.service.FakeCallService

/**
 * The fake incoming-call screen.
 */
class FakeCallIncomingActivity : ComponentActivity() {
    /** Set when the call is answered. */
    @JvmField
    var answered = false

    /** When the call was answered (epoch ms). */
    @JvmField
    var answeredAt = 0L

    /** Plays the voice after answering. */
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setShowWhenLocked and setTurnScreenOn exist only from API 27, so older devices skip
        // both.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        val name = intent.getStringExtra("name").orEmpty()
        val number = intent.getStringExtra("number").orEmpty()
        // The brand is matched by enum name, so an extra of "XIAOMI" picks the entry with that
        // name if one exists. A missing or unknown name falls back to DEFAULT.
        val brand = Brand.entries.firstOrNull { it.name == intent.getStringExtra("brand") } ?: Brand.DEFAULT
        val answer = DeferredAction(this, name, number, intent.getStringExtra("voice").orEmpty())
        setContent {
            incomingCallScreen(name, number, brand, intent.getStringExtra("label"), { answer.invoke() }, ::endCall, ::endCall)
        }
    }

    /** Reject or hang up: the ringing and the voice stop and the screen closes. */
    private fun endCall() {
        stopService(Intent(this, FakeCallService::class.java))
        mediaPlayer?.release()
        // Cleared so that onDestroy, which runs after finish, does not release the same player a
        // second time.
        mediaPlayer = null
        finish()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }
}
