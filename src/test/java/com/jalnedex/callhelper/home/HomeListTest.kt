/*
 * Drives the home call list against a seeded call log. It checks row order and labels, checks that
 * deleting a row removes it from the system call log and keeps a backup row in the app database,
 * and checks the per-number stats search. It also checks the path where the call-log permission is
 * missing, then granted at the request. Every test goes through startApp, which resets the app's
 * singletons, seeds the calls and launches MainActivity. The Host rule wraps the compose rule so
 * Host is installed first.
 */
package com.jalnedex.callhelper.home

import android.Manifest
import android.provider.CallLog
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeListTest {
    @get:Rule(order = 0) val host = object : ExternalResource() {
        override fun before() = Host.install()
        override fun after() = Host.uninstall()
    }
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun listsNewestFirstAndDeletingKeepsABackup() {
        startApp().use {
            // The calls are one minute apart and 王五 is the newest. Ascending tops in the order 王五,
            // 李四, 张三 means the newest row is drawn highest.
            val tops = listOf("王五", "李四", "张三").map { compose.waitForText(it).fetchSemanticsNode().boundsInRoot.top }
            assertEquals(tops.sorted(), tops)
            // These are the three call types, the two durations in seconds, and the dash shown for
            // the missed call's zero duration.
            listOf("来电", "去电", "未接", "30秒", "75秒", "-").forEach { compose.onNodeWithText(it).assertExists() }

            // Reads the system row id of 王五's call before it is deleted, so the backup can be
            // matched against it.
            val originalId = app.contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls._ID), "number = ?", arrayOf("13800000003"), null)!!
                .use { it.moveToFirst(); it.getLong(0) }
            // The first edit button belongs to the top row, which is 王五's after the order check
            // above.
            compose.onAllNodesWithContentDescription("备注/编辑")[0].performClick()
            compose.click("删除")
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("王五")).fetchSemanticsNodes().isEmpty() }
            // Only the two older numbers remain in the system call log.
            assertEquals(setOf("13800000001", "13800000002"), callLogRows().keys)
            // The database query runs on the IO dispatcher, and the cursor is read fully inside
            // use so it is closed.
            val backups = runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).query("SELECT originalId, number FROM call_log_backups", null)
                .use { c -> buildList { while (c.moveToNext()) add(c.getLong(0) to c.getString(1)) } } }
            // There is exactly one backup row, carrying the deleted call's original id and number.
            assertEquals(listOf(originalId to "13800000003"), backups)
        }
    }

    @Test
    fun aSearchedNumbersRowsShowItsStats() {
        // hasCallLogPermission asks for the contacts too (the report reads both).
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        startApp().use {
            searchNumber("13800000002")
            // 李四's single outgoing call gives one outgoing call and a 75 s total.
            compose.waitForText("去电 1次")
            compose.onNodeWithText("总时长 75秒").assertExists()
        }
    }

    @Test
    fun withoutThePermissionTheListStaysEmptyAndItIsRequested() {
        startApp(granted = false).use { scenario ->
            compose.waitForText("通话记录")
            compose.onNodeWithText("张三").assertDoesNotExist()
            // onActivity runs on the activity's thread, so the permission result is delivered as
            // the system would deliver it.
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_CALL_LOG))
                // Granted at the request: the list loads, but the stats stay locked behind the trial dialog.
                shadowOf(app).grantPermissions(*request.requestedPermissions)
                // An IntArray of zeros marks every permission as PERMISSION_GRANTED, which is 0.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
            }
            // The search works once the list has loaded. The stats are opened from their VIP entry
            // and must show the activation prompt, not the numbers.
            searchNumber("13800000002")
            compose.click("通话统计（VIP）")
            compose.waitForText("此功能需要激活")
            compose.onNodeWithText("去电 1次").assertDoesNotExist()
        }
    }

    /**
     * Waits for the list to load first, because the search field is reached only after the stats
     * button is tapped.
     */
    private fun searchNumber(number: String) {
        compose.waitForText("张三")
        compose.onNode(hasContentDescription("按号码统计")).performClick()
        compose.onNode(hasSetTextAction()).performTextInput(number)
    }
}
