/*
 * Decides whether the app is activated: a confirmed code must sit in the encrypted preferences,
 * and EnvCheck must trust the environment. syncActivation checks the stored code with the licence
 * server again and drops it when the server refuses.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The activation helpers AppScreens calls are the activation state. */
typealias PermissionUtils = ActivationState

/**
 * The activation stored on this device: a code the licence server confirmed, kept in the encrypted
 * activation_prefs. It counts only where EnvCheck trusts the environment.
 */
object ActivationState {
    /**
     * Opens the encrypted store again on each call, with a key from a KeyBuilder set to its
     * defaults; every read and write in this object goes through it.
     */
    fun prefs(context: Context): SharedPreferences {
        val keyBuilder = KeyBuilder(context)
        keyBuilder.applyDefaults()
        return SecurePrefs.create(context, "activation_prefs", keyBuilder.build())
    }

    /** A code the licence server confirmed is stored. */
    fun isBound(context: Context): Boolean = !prefs(context).getString("activation_code", null).isNullOrEmpty()

    @JvmStatic
    fun isActivated(context: Context): Boolean = isBound(context) && !EnvCheck.isEnvironmentUntrusted(context)

    /** Asks the licence server to confirm the stored code again; a refusal unbinds it. */
    suspend fun syncActivation(context: Context) {
        val code = prefs(context).getString("activation_code", null) ?: return
        val result = withContext(Dispatchers.IO) { EntitlementStore.validateAndSave(context, code) }
        // A network error keeps the code, so being offline never unbinds the device; any other
        // failure removes it, and success leaves it in place.
        if (!result.success && result.errorCode != "NETWORK_ERROR") {
            prefs(context).edit().remove("activation_code").apply()
        }
    }
}
