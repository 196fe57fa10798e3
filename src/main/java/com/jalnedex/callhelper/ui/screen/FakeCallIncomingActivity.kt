package com.jalnedex.callhelper.ui.screen

import android.media.MediaPlayer
import androidx.activity.ComponentActivity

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
}
