package com.jalnedex.callhelper

import stubs.FakeAndroidKeyStore

/** What a device gives the app and Robolectric doesn't: the stand-ins in stubs/, registered for a run. */
object Host {
    fun install() {
        FakeAndroidKeyStore.install()
    }

    fun uninstall() {
        FakeAndroidKeyStore.uninstall()
    }
}
