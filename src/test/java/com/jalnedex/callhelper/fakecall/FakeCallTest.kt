/*
 * Drives the fake-call feature through MainActivity's UI under Robolectric. It covers scheduling,
 * logging and restoring a delayed call, refusing a service number, following the alarm through
 * FakeCallService to FakeCallIncomingActivity with the chosen brand and voice, and cancelling.
 * setUp allows exact alarms and stores consent before recreating the activity. Alarm checks go
 * through callAlarms, which keeps only alarms aimed at FakeCallAlarmReceiver.
 */
package com.jalnedex.callhelper.fakecall

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.MainActivity
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.service.FakeCallAlarmReceiver
import com.jalnedex.callhelper.service.FakeCallService
import com.jalnedex.callhelper.ui.screen.FakeCallIncomingActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(AndroidJUnit4::class)
class FakeCallTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    /** The fake call's alarms (the daily guard check sets its own at start). */
    private val callAlarms get() = alarms.scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == FakeCallAlarmReceiver::class.java.name }

    @Before fun setUp() {
        Host.install()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        app.getSharedPreferences("privacy_consent", 0).edit().putBoolean("agreed", true).commit()
        // The rule launched the activity before setUp ran, so it is recreated to start again with
        // consent already stored.
        compose.activityRule.scenario.recreate()
    }

    @After fun tearDown() {
        // Removed after each test so that what one test stored there is not seen by the next.
        app.deleteSharedPreferences("activation_prefs")
        Host.uninstall()
    }

    private fun open(item: String) {
        compose.onRoot().performTouchInput { swipeRight() }
        compose.onNodeWithText(item).performClick()
        compose.waitForIdle()
    }

    private fun settle() {
        compose.waitForIdle()
        // Idling the main looper between two Compose waits runs posted main-thread work that
        // waitForIdle alone may not reach. Compose then catches up with its results.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    /** Types the caller, picks a delay and a brand, starts, and waits until the start shows. */
    private fun startCall(delay: String) {
        compose.onNodeWithText("来电号码 *").performTextInput("13800001111")
        compose.onNodeWithText("来电名称").performTextInput("王经理")
        // The delay field shows 立即 until changed; clicking it opens the choices, and delay is
        // picked from them. The brand field works the same way from 默认.
        compose.onNodeWithText("立即").performScrollTo().performClick()
        compose.onNodeWithText(delay).performClick()
        compose.onNodeWithText("默认").performScrollTo().performClick()
        compose.onNodeWithText("小米").performClick()
        compose.onNodeWithText("开始演示").performScrollTo().performClick()
        // Waits up to 20 s, settling each time, until the cancel button appears. This is taken as
        // the call having started.
        compose.waitUntil(20_000) { settle(); compose.onAllNodesWithText("取消演示").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun aDelayedCallIsSavedScheduledLoggedAndRestoredAndAServiceNumberCanNotStart() {
        open("来电样式模拟")
        startCall("10秒后")
        val alarm = callAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        // A 10 s delay puts the trigger at most 10 s ahead of now. The lower bound of 5 s allows
        // for the time the UI steps took after scheduling.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 5_000..10_000)
        val db = AppDatabase.getInstance(app)
        val saved = runBlocking { db.fakeCallConfigDao().peek() }!!
        assertEquals(10L to "13800001111", saved.delaySeconds to saved.callerNumber)
        compose.waitUntil(10_000) { settle(); runBlocking { db.operationLogDao().getAll() }.any { it.operationType == "启动模拟来电" } }
        // 13800001111 is logged as 138****1111: the first three and the last four digits are kept.
        assertEquals("138****1111", runBlocking { db.operationLogDao().getAll() }.single().targetMasked)

        // Leaving for the call log and coming back shows that the saved delay and brand are read
        // back into the form.
        open("通话记录")
        open("来电样式模拟")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("10秒后").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("小米").assertExists()

        compose.onNodeWithText("来电号码 *").performTextReplacement("110")
        compose.onNodeWithText("「110」是紧急/公共服务号码，不可使用").assertExists()
        compose.onNodeWithText("开始演示").assertIsNotEnabled()
    }

    @Test
    fun theAlarmRingsTheChosenBrandAndAnsweringPlaysTheVoice() {
        // The picked voice sits in the cache, but the player is expected to read the copy under
        // files/fakecall, which is what the final check compares.
        val picked = File(app.cacheDir, "greeting.mp3").apply { writeText("voice") }
        val copy = File(app.filesDir, "fakecall/greeting.mp3").absolutePath
        // ShadowMediaPlayer needs media info registered for every source the code opens: here the
        // copied voice and the default ringtone, each 3000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy), ShadowMediaPlayer.MediaInfo(3_000, 0))
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), ShadowMediaPlayer.MediaInfo(3_000, 0))
        open("来电样式模拟")
        // The second 选择 button is the voice picker. Its result is delivered as if the user had
        // chosen greeting.mp3.
        compose.onAllNodesWithText("选择")[1].performScrollTo().performClick()
        val request = shadowOf(compose.activity).nextStartedActivityForResult
        shadowOf(compose.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        compose.waitUntil(10_000) { settle(); compose.onAllNodesWithText("greeting.mp3").fetchSemanticsNodes().isNotEmpty() }
        startCall("10秒后")

        // Robolectric only records a started service, so the service is built and started by hand
        // from the recorded intent.
        alarms.fireAlarm(callAlarms.single())
        settle()
        val ring = shadowOf(app).nextStartedService
        assertEquals(FakeCallService::class.java.name, ring.component!!.className)
        val ringing = Robolectric.buildService(FakeCallService::class.java, ring).create().startCommand(0, 1)
        val service = ringing.get()
        assertTrue(service.player!!.isPlaying)
        // Sending the notification's full-screen intent is what starts the incoming-call activity.
        shadowOf(service).lastForegroundNotification!!.fullScreenIntent.send()
        settle()
        val callIntent = shadowOf(app).nextStartedActivity
        assertEquals("XIAOMI", callIntent.getStringExtra("brand"))
        val screen = Robolectric.buildActivity(FakeCallIncomingActivity::class.java, callIntent).setup()
        val call = screen.get()
        compose.onNodeWithText("来电").assertExists()

        // Clicks the second clickable node that has a 接听 sibling. Afterwards the activity must be
        // answered, FakeCallService stopped and the copied voice playing.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("接听")))[1].performClick()
        settle()
        assertTrue(call.answered)
        assertEquals(FakeCallService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(call.mediaPlayer!!.isPlaying)
        assertEquals(DataSource.toDataSource(copy), shadowOf(call.mediaPlayer).dataSource)
        // Destroyed by hand so their onDestroy runs; the activity's releases its player.
        ringing.destroy()
        screen.destroy()
    }

    @Test
    fun cancellingBeforeTheAlarmLeavesNoAlarm() {
        open("来电样式模拟")
        startCall("30秒后")
        assertEquals(1, callAlarms.size)
        // Cancelling before the trigger time removes the scheduled alarm, so callAlarms ends
        // empty.
        compose.onNodeWithText("取消演示").performScrollTo().performClick()
        assertTrue(callAlarms.isEmpty())
    }
}
