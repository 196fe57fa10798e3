/*
 * Holds the shared setup for the home and licence UI tests. This covers the three seeded calls,
 * startApp, which resets singletons, gives consent and permissions, and writes calls before
 * launching MainActivity, and small wait-and-click helpers on ComposeTestRule. startApp must run
 * after Host is installed and before any UI query. The caller closes the returned scenario, and
 * the tests do this with use.
 */
package com.jalnedex.callhelper.home

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.provider.CallLog
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.jalnedex.callhelper.MainActivity
import com.jalnedex.callhelper.data.AppDatabase
import org.robolectric.Shadows.shadowOf

/** Calls in the call log (number, name, type, duration), the oldest first, one minute apart. */
val threeCalls = listOf(
    arrayOf<Any>("13800000001", "张三", CallLog.Calls.INCOMING_TYPE, 30L),
    arrayOf<Any>("13800000002", "李四", CallLog.Calls.OUTGOING_TYPE, 75L),
    arrayOf<Any>("13800000003", "王五", CallLog.Calls.MISSED_TYPE, 0L),
)

/**
 * Robolectric gives every test the same kind of Application, so reading it through a getter always
 * returns the current test's one.
 */
val app: Application get() = ApplicationProvider.getApplicationContext()

/** Consent given, call-log permissions as asked, the calls in the call log; then the app starts. */
fun startApp(calls: List<Array<Any>> = threeCalls, granted: Boolean = true): ActivityScenario<MainActivity> {
    // Clearing the database singleton makes getInstance open a new database bound to this test's
    // Application.
    AppDatabase.INSTANCE = null
    // The view-model factory singleton keeps the first test's Application: each test starts its own.
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    // commit() writes synchronously, so the flag is stored before the activity reads it at launch.
    app.getSharedPreferences("privacy_consent", 0).edit().putBoolean("agreed", true).commit()
    // Without the grant, the permission is left for the app to request, which
    // withoutThePermission… relies on.
    if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG)
    // The arrays hold mixed types, so each field is cast back to the type ContentValues.put needs.
    // Destructuring uses the arrays' component1 to component4.
    calls.forEachIndexed { i, (number, name, type, duration) ->
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number as String)
            put(CallLog.Calls.CACHED_NAME, name as String)
            put(CallLog.Calls.TYPE, type as Int)
            // The first call is at 1,700,000,000,000 ms and each one after it is 60,000 ms later,
            // so the last call in the list is the newest.
            put(CallLog.Calls.DATE, 1_700_000_000_000L + i * 60_000L)
            put(CallLog.Calls.DURATION, duration as Long)
        })
    }
    // The activity starts only after the consent flag, the grants and the call rows are in place.
    return ActivityScenario.launch(MainActivity::class.java)
}

/** The call log's rows: number to (name, duration). */
fun callLogRows(): Map<String, Pair<String, Long>> =
    app.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DURATION), null, null, null)!!
        .use { c -> buildMap { while (c.moveToNext()) put(c.getString(0), c.getString(1) to c.getLong(2)) } }

/**
 * Waits up to 5 s for a matching node, then returns the interaction. With substring set, partial
 * text matches, as for the export message.
 */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false): SemanticsNodeInteraction {
    waitUntil(5_000) { onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }
    return onNodeWithText(text, substring)
}

/**
 * Waits first, so a click on a control that appears after an async load does not fail at once.
 */
fun ComposeTestRule.click(text: String) = waitForText(text).performClick()

/** The floating add button: the clickable node lowest on the screen. */
fun ComposeTestRule.clickAddButton() {
    // The same matcher is used again below, so the index found in this list points at the same
    // node in onAllNodes.
    val nodes = onAllNodes(hasClickAction()).fetchSemanticsNodes()
    // The bottom-most clickable on screen: the closed drawer's items lie left of it.
    val fab = nodes.indices.filter { nodes[it].boundsInRoot.left >= 0f }.maxBy { nodes[it].boundsInRoot.bottom }
    onAllNodes(hasClickAction())[fab].performClick()
}
