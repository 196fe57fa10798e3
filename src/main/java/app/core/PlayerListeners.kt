/*
 * Listeners that start a prepared MediaPlayer and release one that failed.
 */
package app.core

import android.media.MediaPlayer

/** Starts the voice as soon as it is prepared. */
class PlayerPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) = mp.start()
}

/** A voice that fails to play is released; the call goes on silent. */
class PlayerErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        mp.release()
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true
    }
}
