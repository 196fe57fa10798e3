/*
 * Adds and edits call-log rows through the app's UI on a small 360×800 dp screen. The call log
 * starts with three rows, among them 张三 and 李四. Each test checks the stored rows through
 * callLogRows, keyed by number and giving name and duration. It also checks what the screen and
 * the operation log show.
 */
package com.jalnedex.callhelper.home

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class AddEditCallTest {
    /**
     * Order 0 makes this the outer rule: its before runs ahead of the compose rule, and its after
     * runs behind it.
     */
    @get:Rule(order = 0) val host = object : ExternalResource() {
        override fun before() = Host.install()
        override fun after() = Host.uninstall()
    }
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * Matches only editable nodes with the label, so 名称 does not also match buttons or list text.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    @Test
    fun addingACallPutsARowInTheCallLogTheListAndTheOperationLog() {
        startApp().use {
            compose.waitForText("张三")
            compose.clickAddButton()
            field("号码").performTextInput("13900000009")
            field("名称").performTextInput("赵六")
            compose.click("保存")
            // Three rows before, plus the new one.
            compose.waitUntil(15_000) { callLogRows().size == 4 }
            compose.waitForText("13900000009")
            // The new row carries the typed name and a duration of 0, since none was entered.
            assertEquals("赵六" to 0L, callLogRows()["13900000009"])
            val ops = { runBlocking(Dispatchers.IO) { AppDatabase.getInstance(app).operationLogDao().getAll() } }
            // The screen leaves once the operation is logged; fetching nodes also runs the main looper.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("新增通话记录").fetchSemanticsNodes().isEmpty() }
            assertEquals(listOf("新增通话记录" to "139****0009"), ops().map { it.operationType to it.targetMasked })
        }
    }

    @Test
    fun aServiceNumberIsRefusedWithTheCheckersMessage() {
        startApp().use {
            compose.waitForText("张三")
            compose.clickAddButton()
            field("号码").performTextInput("110")
            compose.onNodeWithText("「110」是紧急/公共服务号码，不可使用").assertExists()
            compose.onNodeWithText("保存").assertIsNotEnabled()
            assertEquals(3, callLogRows().size)
        }
    }

    @Test
    fun editingNameAndDurationChangesThatRow() {
        startApp().use {
            compose.click("李四")
            field("名称").performTextClearance()
            field("名称").performTextInput("李四新")
            field("时长（秒）").performTextClearance()
            field("时长（秒）").performTextInput("120")
            compose.click("保存")
            // The duration field is in seconds: typing 120 stores 120 in that row, and no row is
            // added.
            compose.waitUntil(15_000) { callLogRows()["13800000002"] == ("李四新" to 120L) }
            assertEquals(3, callLogRows().size)
        }
    }
}
