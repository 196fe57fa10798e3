/*
 * Checks the relationship report against calls seeded at known days and hours before now and two
 * key contacts. This covers the week totals and charts, the neglected and declining contacts, the
 * trial gate on the premium tabs, the busiest month in the year report and the totals for a custom
 * date range. seed installs Host, grants the permissions, writes the calls and inserts the key
 * contacts before each test. openReport then stores consent, recreates the activity and opens the
 * report from the drawer. tearDown closes the database and clears its singleton and the activation
 * prefs, so each test starts fresh.
 */
package com.jalnedex.callhelper.report

import android.Manifest
import android.app.Application
import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.provider.CallLog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.ContactGroup
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.MainActivity
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.data.KeyContact
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class ReportTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val now = System.currentTimeMillis()
    /**
     * One day in milliseconds: 24 × 3,600,000.
     */
    private val day = 86_400_000L

    @After fun tearDown() {
        app.deleteSharedPreferences("activation_prefs")
        // Closing and clearing the singleton makes the next test's getInstance open a new
        // database.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        Host.uninstall()
    }

    @Before fun seed() {
        Host.install()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS)
        // This week: 3 calls, 210 s. Earlier: 40, 100 (five calls, one month) and 200 days back.
        call("138 0000 0001", "妈妈", CallLog.Calls.OUTGOING_TYPE, 2, 20, 120)
        // 妈妈's number is written three ways, spaced, with +86 and plain, so the report has to
        // treat them as one contact.
        call("+8613800000001", "妈妈", CallLog.Calls.INCOMING_TYPE, 3, 9, 60)
        call("13900000002", "老王", CallLog.Calls.INCOMING_TYPE, 1, 23, 30)
        call("13700000003", "小李", CallLog.Calls.OUTGOING_TYPE, 40, 14, 300)
        // Five 600 s outgoing calls 100 days back, at hours 10 to 14, make that month the busiest
        // and give 妈妈 her earlier peak of 5 calls.
        repeat(5) { call("13800000001", "妈妈", CallLog.Calls.OUTGOING_TYPE, 100, 10 + it, 600) }
        call("13900000002", "老王", CallLog.Calls.MISSED_TYPE, 200, 8, 0)
        runBlocking {
            val dao = AppDatabase.getInstance(app).keyContactDao()
            // The key contacts carry 7 and 30 as their fifth field. 老同学 has no calls at all.
            dao.insert(KeyContact(0, "13800000001", "妈妈", ContactGroup.OTHER.name, 7, 0, now))
            dao.insert(KeyContact(0, "13600000009", "老同学", ContactGroup.OTHER.name, 30, 0, now))
        }
    }

    private fun call(number: String, name: String, type: Int, daysAgo: Int, hour: Int, seconds: Long) {
        // daysAgo * day is Int times Long, so it is computed in Long. The hour is then set on that
        // day with the minutes at zero.
        val at = Calendar.getInstance().apply {
            timeInMillis = now - daysAgo * day
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
        }.timeInMillis
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.CACHED_NAME, name)
            put(CallLog.Calls.TYPE, type); put(CallLog.Calls.DATE, at); put(CallLog.Calls.DURATION, seconds)
        })
    }

    private fun openReport() {
        app.getSharedPreferences("privacy_consent", 0).edit().putBoolean("agreed", true).commit()
        // Recreating makes the activity read the consent just stored, so no consent dialog covers
        // the drawer.
        compose.activityRule.scenario.recreate()
        compose.onRoot().performTouchInput { swipeRight() }
        compose.onNodeWithText("关系报告（VIP）").performClick()
    }

    private fun await(text: String) {
        // Matches on substring and waits up to 15 s, because the report is built off the main
        // thread.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun weekReportShowsTotalsAndCharts() {
        openReport()
        await("通话总次数")
        // This week's 120 + 60 + 30 = 210 s shows as 3分30秒.
        compose.onNodeWithText("3分30秒").assertExists()
        compose.onNodeWithText("通话类型占比").assertExists()
        compose.onNodeWithText("联系时段热力图").assertExists()
        compose.onNodeWithText("共 2 次").assertExists()
        // The key contact never called this week is the neglected one.
        compose.onNodeWithText("老同学").assertExists()
        // 妈妈 is overdue by the guard's exact-number rule and fell from 5 calls (100 days back) to 2.
        compose.onNodeWithText("曾达 5 次 → 近 30 天 2 次").assertExists()
        compose.onNodeWithText("60%").assertExists()
    }

    @Test
    fun premiumTabsOpenOnlyThroughTheTrial() {
        openReport()
        await("通话总次数")
        compose.onNodeWithText("年报🔒").performScrollTo().performClick()
        // Without the trial, the year tab shows the member notice instead of the report.
        compose.onNodeWithText("年报是会员功能").assertExists()
        compose.onNodeWithText("我的年度关系报告").assertDoesNotExist()
        compose.onNodeWithText("试用一次").performScrollTo().performClick()
        await("我的年度关系报告")
        // The busiest month is the one 100 days back, shown as its own number.
        val month = Calendar.getInstance().apply { timeInMillis = now - 100 * day }.get(Calendar.MONTH) + 1
        compose.onNodeWithText("你在 $month 月最常打电话").assertExists()

        // The custom range counts only the calls inside it: from 45 days back, the week's calls
        // and the one 40 days back, 8 min 30 s in all.
        compose.onNodeWithText("自定义🔒").performScrollTo().performClick()
        // The start field opens a platform DatePickerDialog, which is reached through
        // ShadowDialog.
        compose.onNodeWithText("开始", substring = true).performClick()
        val from = Calendar.getInstance().apply { timeInMillis = now - 45 * day }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH))
        // Pressing the positive button applies the date, as a user's OK would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 210 s from this week plus the 300 s call 40 days back gives 510 s, that is 8分30秒. The
        // calls 100 and 200 days back fall outside the range.
        await("8分30秒")
    }
}
