/*
 * Robolectric and Compose UI tests drive MainActivity's SMS-simulation screen and check what
 * reaches the SMS inbox provider. Each test marks privacy consent as given, opens the screen
 * through the drawer, acts on it and then reads the inbox rows back through the content resolver.
 * The cases cover three paths: writing a picked contact's message at a chosen time, refusing to
 * write and asking for the role when the app lacks the default-SMS role, and showing the trial
 * dialog once the free uses are spent.
 */
package com.jalnedex.callhelper.sms

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Telephony
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import app.core.GuardHelper
import app.core.PermissionUtils
import org.junit.Assert.assertFalse
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.MainActivity
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTelephony
import java.util.Calendar

@RunWith(AndroidJUnit4::class)
class SmsTest {
    /**
     * An empty compose rule launches nothing itself; it attaches to whatever activity
     * openSmsScreen starts through ActivityScenario.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Before fun setUp() = Host.install()
    @After fun tearDown() {
        scenario?.close()
        // The database instance is closed and its reference cleared so that the next test does not
        // get the one this test used.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        Host.uninstall()
    }

    /** Starts the app past the consent and opens the SMS screen from the drawer. */
    private fun openSmsScreen(): Activity {
        app.getSharedPreferences("privacy_consent", 0).edit().putBoolean("agreed", true).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        this.scenario = scenario
        compose.onRoot().performTouchInput { swipeRight() }
        compose.onNodeWithText("短信样式模拟（赠送）").performClick()
        compose.onNodeWithText("短信样式模拟").assertExists()
        var activity: Activity? = null
        scenario.onActivity { activity = it }
        return activity!!
    }

    /**
     * Inserts a contact, then a phone row linked to it through contact_id, which is the numeric
     * last segment of the returned contact URI; display_name and data1 are the raw
     * ContactsContract column names for the name and the number.
     */
    private fun addContact(name: String, number: String): Uri {
        val r = app.contentResolver
        val contact = r.insert(ContactsContract.Contacts.CONTENT_URI, ContentValues().apply { put("display_name", name) })!!
        r.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContentValues().apply {
            put("contact_id", contact.lastPathSegment); put("data1", number)
        })
        return contact
    }

    /**
     * Reads the address, body and date of every inbox row in the provider's order; use closes the
     * cursor even when reading throws.
     */
    private fun inboxRows(): List<Triple<String, String, Long>> =
        app.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, arrayOf("address", "body", "date"), null, null, null)!!.use {
            buildList { while (it.moveToNext()) add(Triple(it.getString(0), it.getString(1), it.getLong(2))) }
        }

    @Test
    fun sendsPickedContactAtChosenTimeIntoInbox() {
        // Making this app the default SMS package is what lets the write go through; the role test
        // below leaves it unset.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        // The number is stored with a space and a dash, yet the screen is expected to show it as
        // the bare digits 13800138000.
        val contact = addContact("Alice", "138 0013-8000")
        val activity = openSmsScreen()
        compose.onNodeWithContentDescription("选择联系人").performClick()
        // Answers the pick intent the screen just started with RESULT_OK and the contact URI as
        // data, as a contacts picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(contact))
        // The number appears only after the result is handled, so the check is retried until it
        // passes or 5000 ms go by.
        compose.waitUntil(5000) { runCatching { compose.onNodeWithText("13800138000").assertExists() }.isSuccess }
        compose.onNodeWithText("短信内容").performTextInput("hello")

        // Choosing a time opens three dialogs in turn: a date picker, a time picker and an alert
        // with a text field for the seconds. DatePickerDialog months count from 0, as Calendar's
        // do, so month 4 here matches the 4 in expected below.
        compose.onNodeWithText("选择时间").performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2025, 4, 6) }.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the positive button, so the next dialog
        // exists before getLatestDialog is called.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(7, 8) }.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val seconds = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(seconds).view as EditText).setText("9")
        seconds.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        compose.waitForIdle()

        compose.onNodeWithText("写入收件箱").performScrollTo().assertIsEnabled().performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("短信已写入收件箱").fetchSemanticsNodes().isNotEmpty() }
        // Built from the same fields in local time (hour 7, minute 8, second 9) with milliseconds
        // zeroed, so the stored date must carry exactly these seconds and no milliseconds.
        val expected = Calendar.getInstance().apply { set(2025, 4, 6, 7, 8, 9); set(Calendar.MILLISECOND, 0) }.timeInMillis
        assertEquals(listOf(Triple("13800138000", "hello", expected)), inboxRows())

        // The saved config comes back when the screen opens again.
        scenario!!.close()
        openSmsScreen()
        compose.onNodeWithText("hello").assertExists()
        compose.onNodeWithText("13800138000").assertExists()
    }

    @Test
    fun withoutTheRoleNothingIsWrittenAndTheRoleIsAsked() {
        val activity = openSmsScreen()
        compose.onNodeWithText("发送号码").performTextInput("10086")
        compose.onNodeWithText("短信内容").performTextInput("hello")
        compose.onNodeWithText("写入收件箱").performScrollTo().assertIsEnabled().performClick()
        compose.waitForIdle()
        // The role request is started for a result, so it is the next activity started for result.
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertEquals(emptyList<Any>(), inboxRows())
    }

    @Test
    fun withTheFreeUsesSpentTheTrialDialogOpensCodeEntryAndRecovery() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.packageName)
        // The SMS start shares the UNKNOWN pool of free uses.
        repeat(GuardHelper.FREE_USES) { GuardHelper.check(app) }
        openSmsScreen()
        compose.onNodeWithText("发送号码").performTextInput("10086")
        compose.onNodeWithText("短信内容").performTextInput("hello")
        compose.onNodeWithText("写入收件箱").performScrollTo().performClick()

        compose.onNodeWithText("输入激活码").performClick()
        compose.onNodeWithText("免费试用已用完").assertDoesNotExist()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("abcd1234efgh5678ijkl9012")
        compose.onNodeWithText("激活").performClick()
        compose.waitForIdle()
        assertFalse(PermissionUtils.isActivated(app))
        assertEquals(emptyList<Any>(), inboxRows())
        // Back from the code entry returns to the trial dialog.
        compose.runOnUiThread { ShadowDialog.getLatestDialog().onBackPressed() }
        compose.onNodeWithText("找回激活码").performClick()
        compose.onNodeWithText("购买邮箱").assertExists()
    }
}
