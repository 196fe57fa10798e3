/*
 * Draws the body of a consent prompt: an intro line, a tinted block, two underlined links that
 * open the agreement and the policy, and two checkboxes bound to caller-owned state. The function
 * keeps no state of its own. It reads and writes the two MutableState values directly, so toggling
 * either box recomposes this content and anything else reading the same state. The agreed flag is
 * passed in rather than computed here, so the warning line follows the checkboxes only if the
 * caller recomputes agreed from them.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PrivacyConsentContent(
    agreed: Boolean,
    context: Context,
    userAgreementChecked: MutableState<Boolean>,
    privacyChecked: MutableState<Boolean>
) {
    // heightIn is applied before verticalScroll, so the scroll viewport is capped at 420dp. Taller
    // content then scrolls inside the column instead of growing the layout.
    Column(
        modifier = Modifier
            .heightIn(max = 420.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "欢迎使用「通话记录助手」。为保障您的合法权益，请在使用前阅读以下协议：",
            style = MaterialTheme.typography.bodyMedium
        )
        // Surface only provides the surfaceVariant background and the small shape. Everything
        // shown inside it is drawn by PrivacyConsentLambdas.surfaceContent.
        Surface(
            color = MaterialTheme.colorScheme.surfaceVariant,
            shape = MaterialTheme.shapes.small,
            content = PrivacyConsentLambdas.surfaceContent
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each link is one span in the primary colour, underlined at 13sp, so it looks like a
            // link. The clickable modifier covers the whole Text, and a tap passes context to
            // openUserAgreement.
            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline,
                            fontSize = 13.sp
                        )
                    ) { append("查看《用户协议》") }
                },
                modifier = Modifier.clickable { openUserAgreement(context) }
            )
            // This is the same styling as the agreement link, but a tap hands context to
            // openPrivacyPolicy instead.
            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = MaterialTheme.colorScheme.primary,
                            textDecoration = TextDecoration.Underline,
                            fontSize = 13.sp
                        )
                    ) { append("查看《隐私政策》") }
                },
                modifier = Modifier.clickable { openPrivacyPolicy(context) }
            )
        }
        HorizontalDivider()
        // A tap anywhere on the row flips the flag, so the label text works as a larger touch
        // target. The Checkbox callback writes the value it reports.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { userAgreementChecked.value = !userAgreementChecked.value },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = userAgreementChecked.value,
                onCheckedChange = { userAgreementChecked.value = it }
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text("我已阅读并同意《用户协议》", style = MaterialTheme.typography.bodySmall)
        }
        // This row mirrors the agreement row, but it toggles privacyChecked.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { privacyChecked.value = !privacyChecked.value },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = privacyChecked.value,
                onCheckedChange = { privacyChecked.value = it }
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text("我已阅读并同意《隐私政策》", style = MaterialTheme.typography.bodySmall)
        }
        // The warning shows whenever agreed is false. For example, if the caller sets agreed only
        // when both boxes are ticked, ticking one box still shows it.
        if (!agreed) {
            Text(
                "请勾选以上两项后方可继续使用",
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
