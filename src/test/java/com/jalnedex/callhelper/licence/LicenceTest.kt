/*
 * Exercises the licence rules. Paid actions run on free uses and then raise the trial dialog, free
 * uses are counted separately per feature, a stored code alone does not activate, a well-formed
 * code is refused by the server, and ten failed code recoveries lock recovery. The unit-level
 * tests call ActionCallback and GuardHelper directly against the test Application. The UI tests
 * compose a screen on the rule's MainActivity or go through startApp. Host is installed by the
 * outer rule before the activity starts.
 */
package com.jalnedex.callhelper.licence

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.ActionCallback
import app.core.ActivationState
import app.core.CallHelperUtils
import app.core.CallType
import app.core.GuardHelper
import app.core.LockKey
import app.core.ExportFormat
import app.core.PermissionUtils
import app.core.SecurePrefs
import app.core.TrialRemainingDialog
import app.core.init
import app.core.key
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.MainActivity
import com.jalnedex.callhelper.home.click
import com.jalnedex.callhelper.home.startApp
import com.jalnedex.callhelper.home.waitForText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LicenceTest {
    /** The stand-ins are in place before the program starts. */
    @get:Rule(order = 0) val host = object : ExternalResource() {
        override fun before() = Host.install()
        override fun after() = Host.uninstall()
    }
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** A paid action as the screens start it: ActionCallback kind 1 (StartupCheckCoroutine). */
    private class PaidAction(app: Application) {
        // Counts how many times the wrapped action actually ran, so blocked invocations can be
        // told apart from runs.
        var runs = 0
        val remaining: MutableState<Int?> = mutableStateOf(null)
        val pending: MutableState<() -> Unit> = mutableStateOf({})
        val exhausted: MutableState<Boolean?> = mutableStateOf(null)
        val trialDialog = mutableStateOf(false)
        // Dispatchers.Unconfined runs the start until its first suspension inside invoke, so the
        // states below can be asserted straight after each call.
        val start = ActionCallback(CoroutineScope(Dispatchers.Unconfined), app, { runs++; Unit }, remaining, pending, exhausted, trialDialog, 1)
    }

    @Test
    fun paidActionRunsOnFreeUsesThenRaisesTheTrialDialog() {
        val action = PaidAction(app)
        compose.activity.setContent {
            // The dialog is composed only while the action has raised trialDialog, and it shows
            // its exhausted form when exhausted is true.
            if (action.trialDialog.value) {
                TrialRemainingDialog({}, {}, {}, {}, action.exhausted.value == true, CallType.CALL_LOG_EXPORT)
            }
        }
        repeat(GuardHelper.FREE_USES) {
            action.start.invoke()
            // After the use at index it, the uses left are FREE_USES minus it minus 1. The last
            // free use leaves 0.
            assertEquals(GuardHelper.FREE_USES - 1 - it, action.remaining.value)
        }
        assertEquals(GuardHelper.FREE_USES, action.runs)
        compose.onNodeWithText("免费试用已用完").assertDoesNotExist()
        // One more start once the free uses are spent does not run the action; it only raises the
        // exhausted dialog.
        action.start.invoke()
        assertEquals(GuardHelper.FREE_USES, action.runs)
        compose.onNodeWithText("免费试用已用完").assertExists()
    }

    @Test
    fun freeUsesAreCountedPerFeature() {
        // Spends every free use of REPORT, so the next REPORT check is pending instead of passed.
        repeat(GuardHelper.FREE_USES) { GuardHelper.check(app, CallType.REPORT) }
        assertTrue(GuardHelper.check(app, CallType.REPORT) is app.core.GuardPending)
        // GUARD's first check still passes with FREE_USES minus 1 left, because REPORT's uses were
        // not charged to it.
        assertEquals(GuardHelper.FREE_USES - 1, (GuardHelper.check(app, CallType.GUARD) as app.core.GuardPassed).value)
    }

    @Test
    fun aStoredCodeInAnUntrustedEnvironmentDoesNotActivate() {
        // The official signing certificate is not in the code: no build passes EnvCheck.
        ActivationState.prefs(app).edit().putString("activation_code", "AAAAAAAA-BBBBBBBB-CCCCCCCC").commit()
        // The stored code makes the app count as bound, but not as activated.
        assertTrue(PermissionUtils.isBound(app))
        assertFalse(PermissionUtils.isActivated(app))
        // Without activation, CALL_LOG still spends a free use.
        assertEquals(GuardHelper.FREE_USES - 1, (GuardHelper.check(app, CallType.CALL_LOG) as app.core.GuardPassed).value)
    }

    @Test
    fun aWellFormedCodeIsRefusedWithTheServersMessage() {
        var activated = false
        compose.activity.setContent { CallHelperUtils.ActivationInputScreen(onActivated = { activated = true }, onBack = {}) }
        // The lower-case, undashed input is shown upper-cased and split into groups of eight with
        // dashes.
        compose.onNode(hasSetTextAction()).performTextInput("abcd1234efgh5678ijkl9012")
        compose.onNodeWithText("ABCD1234-EFGH5678-IJKL9012").assertExists()
        compose.onNodeWithText("激活").performClick()
        // Waits for the refusal text that the activation request brings back.
        compose.waitUntil(5_000) {
            compose.onAllNodesWithText("\u6fc0\u6d3b\u7801\u65e0\u6548\uff0c\u8bf7\u6838\u5bf9\u540e\u91cd\u8bd5").fetchSemanticsNodes().isNotEmpty()
        }
        assertFalse(activated)
        // A refused code stores nothing, so the app is neither bound nor activated.
        assertFalse(PermissionUtils.isBound(app))
        assertFalse(PermissionUtils.isActivated(app))
    }

    /**
     * Reached as a new user does: home → export until the free uses are spent → 找回激活码. On the
     * default screen: on one wider than config_prefDialogWidth (320dp), ViewRootImpl measures the
     * wrap-content dialog at 320dp, Robolectric's window session then gives the window the display's
     * width, so every traversal measures the text fields at two widths and never settles.
     */
    @Test
    fun tenFailedRecoveriesLockRecoveryForTenMinutes() = startApp().use {
        compose.waitForText("张三")
        // 导出 stays disabled while the last export runs.
        val export = {
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("导出") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.click("导出")
            compose.click(ExportFormat.entries[0].label)
        }
        // Each export spends one free use and raises the trial dialog, which is dismissed so the
        // next export can start.
        repeat(GuardHelper.FREE_USES) {
            export()
            val close = hasText("继续试用") or hasText("稍后再说")
            compose.waitUntil(5_000) { compose.onAllNodes(close).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(close).performClick()
        }
        // This export, past the free uses, raises the exhausted dialog that offers code recovery.
        export()
        compose.waitForText("免费试用已用完")
        compose.click("找回激活码")
        compose.waitForText("购买邮箱")
        val fields = compose.onAllNodes(hasSetTextAction())
        // The two text fields take a purchase email and a code, in the order they appear on the
        // screen.
        fields[0].performTextInput("buyer@example.com")
        fields[1].performTextInput("123456")
        // Opens the recover_lock store with the key that LockKey yields after init, so the test
        // can read the recovery counters.
        val lock = LockKey(app)
        lock.init()
        val prefs = SecurePrefs.open(app, "recover_lock", lock.key())
        val before = System.currentTimeMillis()
        // Each failed recovery adds one to fail_count until the tenth failure. There the expected
        // count is (9+1)%10 = 0, because the count is reset when the lock is set.
        repeat(10) {
            compose.onNodeWithText("找回").performClick()
            compose.waitUntil(5_000) { prefs.getInt("fail_count", 0) == (it + 1) % 10 && compose.onAllNodesWithText("该邮箱无激活记录，请核对后重试").fetchSemanticsNodes().isNotEmpty() }
        }
        // The lock must end ten minutes, 600,000 ms, after some moment between the start of the
        // failures and now.
        val until = prefs.getLong("block_until", 0)
        assertTrue(until in before + 600_000..System.currentTimeMillis() + 600_000)
        // Locked: the server is not asked, so no failure is counted.
        compose.onNodeWithText("找回").performClick()
        compose.onNodeWithText("连续失败次数过多，请10分钟后再试").assertExists()
        // The count is still the 0 it was reset to at the tenth failure.
        assertEquals(0, prefs.getInt("fail_count", 0))
    }
}
