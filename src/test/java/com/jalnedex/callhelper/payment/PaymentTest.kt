/*
 * Runs PaymentActivity for a CALL_LOG purchase and follows the flow to its end states. These are
 * cancelled when the answer is unpaid, a disabled pay button for a bad email, RESULT_CANCELED on
 * back, and an activation refusal when the answer is paid with a code that does not activate.
 * PaymentService.answerPaid sets the answer the flow receives. The local waitForText drives the
 * main looper forward in simulated time, because the flow waits between polls.
 */
package com.jalnedex.callhelper.payment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.CallType
import app.core.PaymentService
import com.jalnedex.callhelper.Host
import com.jalnedex.callhelper.PaymentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class PaymentTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Before fun setUp() = Host.install()
    /**
     * answerPaid(null) undoes any answer a test set before Host is removed.
     */
    @After fun tearDown() {
        PaymentService.answerPaid(null)
        Host.uninstall()
    }

    /**
     * Started for a result so the back test can read scenario.result. The extra names the module
     * the purchase is for.
     */
    private fun launch(): ActivityScenario<PaymentActivity> = ActivityScenario.launchActivityForResult(
        Intent(ApplicationProvider.getApplicationContext(), PaymentActivity::class.java)
            .putExtra("extra_source_module", CallType.CALL_LOG.key)
    )

    /**
     * Enters a valid email, starts the Alipay payment and accepts the email confirmation step that
     * must appear first.
     */
    private fun confirmPurchase() {
        compose.onNodeWithText("邮箱").performTextInput("buyer@example.com")
        compose.onNodeWithText("支付宝支付").performClick()
        compose.onNodeWithText("确认邮箱").assertExists()
        compose.onNodeWithText("确认").performClick()
    }

    /** Runs the flow's IO steps and its 3 s polling delays until the text shows. */
    private fun waitForText(text: String) {
        // 200 rounds of 500 ms move the main looper up to 100 s of simulated time, which covers
        // many 3 s polls. The short sleep lets background IO finish between rounds.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            compose.waitForIdle()
            if (compose.onAllNodesWithTextCount(text) > 0) return
            Thread.sleep(20)
        }
        // If the text never showed, this assertion fails with the text in its message.
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    private fun androidx.compose.ui.test.junit4.ComposeTestRule.onAllNodesWithTextCount(text: String) =
        onAllNodes(androidx.compose.ui.test.hasText(text, substring = true)).fetchSemanticsNodes().size

    @Test
    fun unpaidAnswerEndsCancelled() {
        launch().use {
            compose.onNodeWithText("邮箱").assertExists()
            confirmPurchase()
            // Expects the cancelled message when the answer is unpaid.
            waitForText("您已取消支付，可重新发起。")
        }
    }

    @Test
    fun invalidEmailKeepsPayButtonDisabled() {
        launch().use {
            // An input without the email form shows the format error and keeps the pay button
            // disabled.
            compose.onNodeWithText("邮箱").performTextInput("not-an-email")
            compose.onNodeWithText("邮箱格式不正确").assertExists()
            compose.onNodeWithText("支付宝支付").assertIsNotEnabled()
        }
    }

    @Test
    fun backReturnsCanceled() {
        val scenario = launch()
        // Back in the payment screen finishes it with no result set.
        scenario.onActivity { it.onBackPressed() }
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }

    @Test
    fun paidAnswerIsRefusedAtActivation() {
        // Makes the payment answer paid with a code that activation then refuses.
        PaymentService.answerPaid("NOT-A-REAL-CODE")
        launch().use {
            confirmPurchase()
            // The refusal shows its error code and offers a retry.
            waitForText("激活失败（INVALID_CODE）")
            compose.onNodeWithText("重试").assertExists()
        }
    }
}
