package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Encrypted preferences under a master key.
 */
object SecurePrefs {
    fun create(context: Context, name: String, key: MasterKey): SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            name,
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    fun open(context: Context, name: String, key: MasterKey): SharedPreferences = create(context, name, key)
}

/** The master key of the encrypted preferences: AES256_GCM in the Android Keystore. */
typealias KeyBuilder = MasterKey.Builder
typealias LockKey = MasterKey.Builder

fun KeyBuilder.applyDefaults(): KeyBuilder = setKeyScheme(MasterKey.KeyScheme.AES256_GCM)

fun LockKey.init(): LockKey = applyDefaults()

fun LockKey.key(): MasterKey = build()
