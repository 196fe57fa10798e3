/*
 * Prepares and resets the per-test device state. install must run before the activity or the
 * database is first touched, and uninstall after each test. That way no keystore, database
 * singleton or view-model factory Application carries over from one test to the next.
 */
package com.jalnedex.callhelper

import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.Telephony
import androidx.lifecycle.ViewModelProvider
import com.jalnedex.callhelper.data.AppDatabase
import org.robolectric.Robolectric
import stubs.FakeAndroidKeyStore
import stubs.SmsStandInProvider
import stubs.SqliteStandInProvider

/**
 * What a device gives the app and Robolectric doesn't: the stand-ins in stubs/, registered for a run.
 * MediaStore ("media") is Robolectric's own FakeMediaProvider.
 */
object Host {
    fun install() {
        FakeAndroidKeyStore.install()
        Robolectric.setupContentProvider(SqliteStandInProvider::class.java, CallLog.AUTHORITY)
        Robolectric.setupContentProvider(SmsStandInProvider::class.java, Telephony.Sms.CONTENT_URI.authority)
        Robolectric.setupContentProvider(SqliteStandInProvider::class.java, ContactsContract.AUTHORITY)
    }

    fun uninstall() {
        FakeAndroidKeyStore.uninstall()
        // Each test is a fresh device: the database singleton must not outlive it.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        // The view-model factory keeps the first Application it saw; a device has one, each test its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
    }
}
