package app.core

import android.content.Context
import androidx.security.crypto.MasterKey

/**
 * The activation stored on this device: a code the licence server confirmed, kept in the encrypted
 * activation_prefs.
 */
object ActivationState {
    fun isActivated(context: Context): Boolean {
        val key = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val prefs = SecurePrefs.create(context, "activation_prefs", key)
        return !prefs.getString("activation_code", null).isNullOrEmpty()
    }
}
