/*
 * Renders the body of an about dialog as one Compose column: a feature list, two context-bound
 * link buttons, a version row, a VIP status row, and an activation section picked from three
 * states. The constructor holds MutableState objects shared with the dialog's host. Clicks write
 * activationCode and showActivationInput, while activatedState and environmentAbnormal decide what
 * is drawn. Content must be called from a composable scope, and it recomposes when the
 * MutableState values it reads change.
 */
package app.core

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// ── 关于弹窗 ──────────────────────────────────────────────────────────────────


class AboutDialogContent(
    val environmentAbnormal: Boolean,
    val context: Context,
    val activatedState: MutableState<Boolean>,
    val licenseManager: ActivityResultLauncher<Intent>,
    val showActivationInput: MutableState<Boolean>,
    val activationCode: MutableState<String>,
) {
    /**
     * Reads activatedState.value during composition, so changing it elsewhere redraws both the
     * status row and the activation section below.
     */
    @Composable fun Content() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {

            // Caption for the feature summary, tinted onSurfaceVariant to set it apart from the
            // default-styled bullet lines that follow.
            Text(
                "功能简介",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text("• 通话记录管理：新增、编辑、删除系统通话记录")
            Text("• 关系报告：周/月/年及自定义时段的通话统计与图表分析")
            Text("• 关系守护：重点联系人断联提醒与纪念日关怀")
            Text("• 来电样式模拟：来电提醒，响铃振动、接听与预设录音")
            Text("• 短信样式模拟：向短信收件箱灵活写入自定义短信")

            Spacer(Modifier.height(4.dp))
            HorizontalDivider()
            Spacer(Modifier.height(4.dp))

            // Both buttons take weight(1f), so they split the row width evenly whatever their
            // label lengths.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Context-bound click actions, selected by index
                TextButton(
                    onClick = remember(context) { ContextAction(context, 1) },
                    modifier = Modifier.weight(1f),
                    content = AboutDialogLambdas.g,
                )
                TextButton(
                    onClick = remember(context) { ContextAction(context, 2) },
                    modifier = Modifier.weight(1f),
                    content = AboutDialogLambdas.h,
                )
            }

            HorizontalDivider()
            Spacer(Modifier.height(4.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text("版本号", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text("V1.1.5", style = MaterialTheme.typography.bodySmall)
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text("VIP 状态", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Activation is checked before the environment flag. For example, activated=false
                // with environmentAbnormal=true gives the "activated (environment abnormal)"
                // label, but statusColor below still uses error, because only activatedState
                // selects primary.
                val statusText  = if (activatedState.value) "已激活" else if (environmentAbnormal) "已激活（环境异常）" else "未激活"
                val statusColor = if (activatedState.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
                Text(
                    statusText,
                    style = MaterialTheme.typography.bodySmall,
                    color = statusColor,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // The abnormal branch is tested first. When environmentAbnormal is true, the notice
            // replaces both the purchase buttons and the update button, even if activatedState is
            // true.
            if (environmentAbnormal) {
                Spacer(Modifier.height(4.dp))
                Text(
                    "激活已成功，激活码已绑定本机，无需重新购买。\n\n" +
                    "但当前运行环境未通过安全校验，付费功能暂时锁定。常见原因：\n" +
                    "• 安装的不是官方渠道的安装包（签名不符，多见于第三方修改版）\n" +
                    "• 设备上有 Xposed / Frida 等注入框架正在运行\n" +
                    "• 应用正被调试器附加\n\n" +
                    "请从官方渠道重新安装，或关闭上述框架后重启应用即可恢复。仍有问题请联系客服QQ：10001。",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                )
            } else if (!activatedState.value) {
                Spacer(Modifier.height(4.dp))
                Text(
                    "激活全部功能，永久使用。",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Opens code entry by setting showActivationInput. The lambda is remembered
                    // without keys, so one instance is kept for the life of this composition.
                    OutlinedButton(
                        onClick = remember { { showActivationInput.value = true } },
                        modifier = Modifier.weight(1f),
                        content = AboutDialogLambdas.i,
                    )
                    Button(
                        onClick = remember(licenseManager, context) { { licenseManager.startVip(context); Unit } },
                        modifier = Modifier.weight(1f),
                        content = AboutDialogLambdas.j,
                    )
                }
            } else {
                Spacer(Modifier.height(4.dp))
                Text(
                    "可使用新激活码更新授权。",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Clears any previous activationCode before showing the input, so an already
                // activated user starts from an empty field when entering a new code.
                OutlinedButton(
                    onClick = remember { { activationCode.value = ""; showActivationInput.value = true } },
                    modifier = Modifier.fillMaxWidth(),
                    content = AboutDialogLambdas.k,
                )
            }
        }
    }
}
