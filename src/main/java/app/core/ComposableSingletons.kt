package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// The fixed composable pieces (icons, titles, button labels) of the screens, read by the Java
// lambdas. Icon-button, title and FAB contents are () -> Unit; button contents are RowScope.() -> Unit.
// A composable lambda literal already is a ComposableLambda; it is not wrapped again, because a
// ComposableLambda wrapped in another one can't be invoked with a receiver (Kotlin checks the arity).

private fun content(key: Int, block: @Composable () -> Unit): ComposableLambda =
    block as? ComposableLambda ?: composableLambdaInstance(key, false, block)

private fun rowContent(key: Int, block: @Composable RowScope.() -> Unit): ComposableLambda =
    block as? ComposableLambda ?: composableLambdaInstance(key, false, block)

private fun label(key: Int, text: String): ComposableLambda = rowContent(key) { Text(text) }

private fun backIcon(key: Int): ComposableLambda = content(key) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回") }

private fun menuIcon(key: Int): ComposableLambda = content(key) { Icon(Icons.Filled.Menu, "菜单") }

private fun pickContactIcon(key: Int): ComposableLambda = content(key) { Icon(Icons.Filled.Contacts, "选择联系人") }

private fun title(key: Int, text: String): ComposableLambda = content(key) { Text(text) }

object ActivationInputScreenLambdas {
    @JvmField val iconButtonContent = backIcon(0x41490001)
    @JvmField val pasteButtonContent = content(0x41490002) { Icon(Icons.Filled.ContentPaste, "粘贴") }
}

object AddCallScreenLambdas {
    @JvmField val navigationIconContent = backIcon(0x41430001)
    @JvmField val topBarTitle = title(0x41430002, "新增通话记录")
    @JvmField val iconButtonContent = pickContactIcon(0x41430003)
}

object EditCallScreenLambdas {
    @JvmField val navigationIconContent = backIcon(0x45430001)
    @JvmField val topBarTitle = title(0x45430002, "编辑通话记录")
}

object DisclaimerDialogLambdas {
    @JvmField val confirmButtonContent = label(0x44440001, "同意")
    @JvmField val dismissButtonContent = label(0x44440002, "不同意")
}

object FakeCallScreenLambdas {
    @JvmField val navigationIconContent = menuIcon(0x46430001)
    @JvmField val topBarTitle = title(0x46430002, "来电样式模拟")
    @JvmField val iconButtonContent = pickContactIcon(0x46430003)
    @JvmField val textButtonContent = label(0x46430004, "确定")
    @JvmField val contentButtonLabel = label(0x46430005, "取消")
}

object GuardScreenLambdas {
    @JvmField val navigationIconContent = menuIcon(0x47530001)
    @JvmField val contactEditorButtonContent = label(0x47530002, "取消")
    @JvmField val textButtonContent = label(0x47530003, "确定")
    @JvmField val guardButtonLabel = label(0x47530004, "取消")
}

object HomeScreenLambdas {
    @JvmField val topBarIconContent = menuIcon(0x48530001)
    @JvmField val fabContent: ComposableLambda = composableLambdaInstance(0x48530002, false, HomeAddIconLambda.INSTANCE)
    @JvmField val exportFormatButtonContent = label(0x48530003, "取消")
    @JvmField val textButtonContent = label(0x48530004, "删除")
    @JvmField val homeButtonLabel = label(0x48530005, "取消")
}

object MainActivityLambdas {
    @JvmField val aboutDialogButtonContent = label(0x4d410001, "关于")
    @JvmField val aboutButtonLabel = label(0x4d410002, "确定")
}

object PermissionGateLambdas {
    /** What each runtime permission the app asks for is used for. */
    @JvmField val permissionInfo: Map<String, String> = mapOf(
        android.Manifest.permission.READ_CALL_LOG to "读取通话记录",
        android.Manifest.permission.WRITE_CALL_LOG to "写入通话记录",
        android.Manifest.permission.READ_CONTACTS to "读取联系人",
    )
    @JvmField val multiPermissionButtonContent = label(0x50470001, "授权")
    @JvmField val permissionButtonContent = label(0x50470002, "授权")
    @JvmField val multiRequestFirstLabel = label(0x50470003, "取消")
    @JvmField val multiRequestSecondLabel = label(0x50470004, "取消")
    @JvmField val singleRequestFirstLabel = label(0x50470005, "取消")
    @JvmField val singleRequestSecondLabel = label(0x50470006, "取消")
}

object RecoverScreenLambdas {
    @JvmField val navigationIconContent = backIcon(0x52530001)
    @JvmField val topBarTitle = title(0x52530002, "找回激活码")
}

object ReportScreenLambdas {
    @JvmField val navigationIconContent = menuIcon(0x52500001)
    @JvmField val topBarTitle = title(0x52500002, "关系报告")
}

object SmsScreenLambdas {
    @JvmField val navigationIconContent = menuIcon(0x534d0001)
    @JvmField val topBarTitle = title(0x534d0002, "短信样式模拟")
    @JvmField val iconButtonContent = pickContactIcon(0x534d0003)
    @JvmField val textButtonContent = label(0x534d0004, "选择时间")
    @JvmField val smsButtonLabel = label(0x534d0005, "取消")
}

object TrialRemainingLambdas {
    @JvmField val textButtonContent = label(0x54520001, "立即激活")
}

object WebViewActivityLambdas {
    @JvmField val navigationIconContent = backIcon(0x57560001)
}

/** The operation log screen's title (ComposeLambdas.primaryContent). */
object ComposableBodies {
    @JvmField val firstBody: @Composable () -> Unit = { Text("操作记录") }
}
