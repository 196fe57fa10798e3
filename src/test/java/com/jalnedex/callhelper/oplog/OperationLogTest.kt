/*
 * Writes two operations in one burst, then checks them in the database and on the operation-log
 * screen. The database must keep both rows, with the newest first and each target masked. The
 * screen, reached through the drawer once show_op_log and consent are set and the activity is
 * recreated, must list both rows newest on top and hide them after back. The activity rule
 * launches MainActivity, and Host is installed in @Before and removed in @After.
 */
package com.jalnedex.callhelper.oplog

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.ActivationState
import app.core.AppUtils
import app.core.GuardHelper
import app.core.logCallOperation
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

@RunWith(AndroidJUnit4::class)
class OperationLogTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before fun setUp() = Host.install()
    @After fun tearDown() = Host.uninstall()

    @Test
    fun operationsInTheSameSecondAreAllShownNewestFirstAndMasked() {
        // Both writes are suspend calls and finish before the database is read.
        runBlocking {
            AppUtils.logOperation(context, "新增通话记录", "13812345678")
            GuardHelper.logCallOperation(context, "启动模拟来电", "10086")
        }
        val rows = runBlocking { AppDatabase.getInstance(context).operationLogDao().getAll() }
        // Newest first: 10086 is masked to 1**86 and 13812345678 to 138****5678.
        assertEquals(listOf("1**86", "138****5678"), rows.map { it.targetMasked })
        // The two rows are less than 1000 ms apart, so both rows are kept even when their
        // timestamps fall in the same second.
        assertTrue(rows[0].timestamp - rows[1].timestamp < 1000)

        // The drawer shows the log only when show_op_log is set; nothing in the app sets it.
        ActivationState.prefs(context).edit().putBoolean("show_op_log", true).commit()
        context.getSharedPreferences("privacy_consent", Context.MODE_PRIVATE).edit().putBoolean("agreed", true).commit()
        // Recreating the activity makes it read the new consent and show_op_log values.
        compose.activityRule.scenario.recreate()
        // A right swipe on the root opens the drawer, where the operation-log item now appears.
        compose.onRoot().performTouchInput { swipeRight() }
        compose.onNodeWithText("操作记录").performClick()

        // The screen reads the log off the main thread.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("目标：1**86")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("目标：1**86").assertExists()
        compose.onNodeWithText("目标：138****5678").assertExists()
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        // A smaller top means drawn higher, so the later operation is listed above the earlier
        // one.
        assertTrue(top("启动模拟来电") < top("新增通话记录"))
        compose.onNodeWithContentDescription("返回").performClick()
        // After back, the operation-log screen and its rows are gone.
        compose.onNodeWithText("目标：1**86").assertDoesNotExist()
    }
}
