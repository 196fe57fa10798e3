/*
 * Covers the app shell. It checks the first-start consent dialog, which needs both agreement boxes
 * ticked, and that declining finishes the activity. It also checks that a later start skips the
 * dialog, that each drawer item reaches its screen and is shown selected, that the about dialog
 * opens and closes, and that the user-agreement link opens WebViewActivity on a bundled asset.
 * Consent lives in the privacy_consent prefs under agreed: agree() writes it and recreates the
 * activity, and consent() reads it back.
 */
package com.jalnedex.callhelper.shell

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.MainActivity
import com.jalnedex.callhelper.ui.screen.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ShellTest {
    @get:Rule val compose = createAndroidComposeRule<MainActivity>()

    @Before fun setUp() = Host.install()
    @After fun tearDown() = Host.uninstall()

    private fun consent() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("privacy_consent", 0).getBoolean("agreed", false)

    @Test
    fun firstStartAsksForConsentUntilBothBoxesAreTicked() {
        // The activity rule has launched MainActivity with no consent stored, so the dialog is up.
        compose.onNode(isDialog()).assertExists()
        // With neither box ticked, 同意 leaves the dialog open.
        compose.onNodeWithText("同意").performClick()
        compose.onNode(isDialog()).assertExists()
        compose.onNodeWithText("我已阅读并同意《用户协议》").performClick()
        compose.onNodeWithText("同意").performClick()
        compose.onNode(isDialog()).assertExists()
        // One ticked box is not enough: nothing is stored yet.
        assertFalse(consent())

        compose.onNodeWithText("我已阅读并同意《隐私政策》").performClick()
        compose.onNodeWithText("同意").performClick()
        // With both boxes ticked, the dialog closes and the flag is stored.
        compose.onNode(isDialog()).assertDoesNotExist()
        assertTrue(consent())
        compose.onNodeWithText("功能菜单").assertExists()
    }

    @Test
    fun laterStartsGoStraightToTheApp() {
        agree()
        compose.onNode(isDialog()).assertDoesNotExist()
        compose.onNodeWithText("功能菜单").assertExists()
    }

    @Test
    fun drawerItemsReachTheirScreensAndAboutOpensItsDialog() {
        agree()
        compose.onNodeWithText("导出").assertIsDisplayed()
        // The settings button opens the drawer.
        compose.onNodeWithContentDescription("设置").performClick()
        for (item in listOf("通话记录", "关系报告（VIP）", "关系守护（VIP）", "来电样式模拟", "短信样式模拟（赠送）", "关于")) {
            item(item).assertIsDisplayed()
        }
        // The operation-log item is absent because show_op_log is not set here.
        item("操作记录").assertDoesNotExist()
        item("通话记录").assertIsSelected()

        item("来电样式模拟").performClick()
        // The chosen screen replaces the home content, whose 功能菜单 text is no longer shown.
        compose.onNodeWithText("功能菜单").assertIsNotDisplayed()
        // The label is looked up in the unmerged tree, because the text field merges its label
        // into its own node.
        compose.onNodeWithText("来电号码 *", useUnmergedTree = true).assertExists()
        compose.onRoot().performTouchInput { swipeRight() }
        item("来电样式模拟").assertIsSelected()
        item("通话记录").performClick()
        compose.onNodeWithText("导出").assertIsDisplayed()

        compose.onRoot().performTouchInput { swipeRight() }
        item("关于").performClick()
        compose.onNode(isDialog()).assertExists()
        // The about dialog shows the activation status, which is not activated here.
        compose.onNodeWithText("未激活", substring = true).assertExists()
        compose.onNodeWithText("关闭").performClick()
        compose.onNode(isDialog()).assertDoesNotExist()
    }

    /**
     * Only selectable nodes match, so a screen title with the same text is never picked in place
     * of the drawer item.
     */
    private fun item(text: String) = compose.onNode(hasText(text) and isSelectable())

    /** What DeferredAction 3 stores when the dialog is agreed, then a new start. */
    private fun agree() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("privacy_consent", Context.MODE_PRIVATE)
            .edit().putBoolean("agreed", true).commit()
        compose.activityRule.scenario.recreate()
    }

    @Test
    fun decliningClosesTheApp() {
        compose.onNodeWithText("不同意").performClick()
        // Declining finishes the activity and stores no consent.
        assertTrue(compose.activity.isFinishing)
        assertFalse(consent())
    }

    @Test
    fun userAgreementOpensItsPage() {
        compose.onNodeWithText("查看《用户协议》").performClick()
        // The link starts an activity instead of opening a page in place; Robolectric records the
        // intent.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        val url = started.getStringExtra(WebViewActivity.EXTRA_URL)!!
        assertEquals("file:///android_asset/user_agreement.html", url)
        val page = compose.activity.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
        assertTrue(page.contains("<title>用户协议</title>"))
    }
}
