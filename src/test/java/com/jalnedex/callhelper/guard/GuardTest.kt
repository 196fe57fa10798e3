package com.jalnedex.callhelper.guard

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ContentValues
import android.os.Looper
import android.provider.CallLog
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.CallType
import app.core.DailyGuardCheckReceiver
import app.core.GuardHelper
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.MainActivity
import com.jalnedex.callhelper.data.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
class GuardTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db get() = AppDatabase.getInstance(app)

    @Before fun setUp() {
        Host.install()
        closeDatabase()
        // Room refuses clearAllTables on the main thread, so it runs on a worker thread that is
        // joined before the test goes on. Closing first makes getInstance open the database anew.
        Thread { db.clearAllTables() }.apply { start(); join() }
    }

    @After fun tearDown() {
        Host.uninstall()
        closeDatabase()
    }

    private fun closeDatabase() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    private fun call(number: String, daysAgo: Int) {
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number)
            // Example: daysAgo 10 dates the call 864,000,000 ms before now.
            put(CallLog.Calls.DATE, System.currentTimeMillis() - daysAgo * 86_400_000L)
            put(CallLog.Calls.TYPE, CallLog.Calls.OUTGOING_TYPE)
            put(CallLog.Calls.DURATION, 60L)
        })
    }

    private fun openGuard() {
        app.getSharedPreferences("privacy_consent", 0).edit().putBoolean("agreed", true).commit()
        // The rule launched the activity earlier, so it is recreated to start again with consent
        // stored.
        rule.activityRule.scenario.recreate()
        rule.onRoot().performTouchInput { swipeRight() }
        rule.onNodeWithText("关系守护（VIP）").performClick()
    }

    private fun addContact(number: String, name: String, cadence: String?) {
        rule.onNodeWithContentDescription("添加重点联系人").performClick()
        rule.onNodeWithText("号码").performTextInput(number)
        rule.onNodeWithText("名称").performTextInput(name)
        if (cadence == null) rule.onNodeWithText("不设周期（按通话习惯估算）").performClick()
        rule.onNodeWithText("保存").performClick()
        // Waits up to 5 s for the name to appear in the list, which shows the save finished.
        rule.waitUntilAtLeastOneExists(hasText(name, substring = true), 5_000)
    }

    /** Fires the daily check the start scheduled, as the alarm would; the receiver runs for real. */
    private fun fireDailyCheck() {
        val alarmManager = app.getSystemService(AlarmManager::class.java)!!
        // single fails if the start scheduled no daily check, or more than one.
        val alarm = shadowOf(alarmManager).scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.component?.className == DailyGuardCheckReceiver::class.java.name
        }
        shadowOf(alarmManager).fireAlarm(alarm)
        // Idling lets main-thread work posted by the receiver finish before notifications and rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun count(table: String) =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun overdueContactIsRemindedOnceADayAndDeletedWithItsReminders() {
        // A last call 10 days ago makes the contact show as overdue once added.
        call("13800000000", 10)
        openGuard()
        addContact("13800000000", "妈妈", "7")
        rule.onNodeWithText("已逾期", substring = true).assertExists()

        fireDailyCheck()
        assertEquals(1, notifications.size)
        assertEquals(1, count("guard_reminders"))
        // The second run adds neither a notification nor a reminder row, so the contact is
        // reminded at most once per day.
        fireDailyCheck()
        assertEquals(1, notifications.size)
        assertEquals(1, count("guard_reminders"))

        rule.onNodeWithText("妈妈", substring = true).performClick()
        // Tapping the contact asks for confirmation. Deleting it also removes its reminder, as
        // both counts show.
        rule.onNodeWithText("确定").performClick()
        rule.waitUntilDoesNotExist(hasText("妈妈", substring = true), 5_000)
        assertEquals(0, count("key_contacts"))
        assertEquals(0, count("guard_reminders"))
    }

    @Test
    fun dailyCheckSkipsContactsCalledWithinTheirCadence() {
        // 同事 was called 2 days ago. 朋友 was called 1, 3 and 5 days ago, 2 days apart, with no
        // cadence set, so its interval comes from that pattern. Neither is expected to be due.
        call("13900000000", 2)
        call("13700000000", 1)
        call("13700000000", 3)
        call("13700000000", 5)
        openGuard()
        addContact("13900000000", "同事", "7")
        addContact("13700000000", "朋友", null)
        fireDailyCheck()
        assertTrue(notifications.isEmpty())
        assertEquals(0, count("guard_reminders"))
    }

    @Test
    fun spentTrialKeepsTheGuardClosed() {
        // Spends every free use of the guard before the screen opens.
        repeat(GuardHelper.FREE_USES) { GuardHelper.check(app, CallType.GUARD) }
        call("13800000000", 10)
        // Inserted through the DAO directly; the screen must keep it hidden while the trial is
        // spent.
        runBlocking { db.keyContactDao().insert(com.jalnedex.callhelper.data.KeyContact(0, "13800000000", "妈妈", "OTHER", 7, 0, 0)) }
        openGuard()
        rule.onNodeWithText("免费试用已用完").assertExists()
        rule.onNodeWithText("妈妈", substring = true).assertDoesNotExist()
    }
}
