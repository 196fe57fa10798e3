/*
 * Exports the seeded three-call log once in every ExportFormat and checks the file that lands in
 * Downloads, then checks that the export button is disabled when the call log is empty. Each
 * export pass opens the export menu, picks a format, dismisses the trial dialog that the spent
 * free use raises, and reads the file name from the result message. It then finds that one file
 * through MediaStore and looks for every seeded number and name in its text. The Host rule has
 * order 0, so it wraps the compose rule and is installed before startApp launches the activity.
 */
package com.jalnedex.callhelper.home

import android.content.ContentUris
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.core.ExportFormat
import com.jalnedex.callhelper.Host
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp")
class ExportCallLogTest {
    @get:Rule(order = 0) val host = object : ExternalResource() {
        override fun before() = Host.install()
        override fun after() = Host.uninstall()
    }
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Test
    fun eachFormatWritesOneFileHoldingTheThreeRows() {
        startApp().use {
            compose.waitForText("张三")
            ExportFormat.entries.forEach { format ->
                compose.click("导出")
                compose.click(format.label)
                // A free use is spent: the dialog tells the uses left.
                val close = hasText("继续试用") or hasText("稍后再说")
                compose.waitUntil(5_000) { compose.onAllNodes(close).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(close).performClick()
                val message = compose.waitForText("已导出 3 条到「下载」目录：", substring = true)
                    .fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
                // Everything after the full-width colon in the result message is taken as the file
                // name.
                val fileName = message.substringAfter("：")
                assertTrue(fileName, fileName.endsWith("." + format.extension))
                // Keeps the Downloads entries whose display name starts with the shown name.
                // single() fails the test when none or more than one match, so each format must
                // write exactly one file.
                val uri = app.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME), null, null, null)!!
                    .use { c -> buildList { while (c.moveToNext()) if (c.getString(1).startsWith(fileName)) add(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, c.getLong(0))) } }
                    .single()
                val text = app.contentResolver.openInputStream(uri)!!.use { it.readBytes().decodeToString() }
                // The file counts only if it holds every seeded number and cached name. The
                // assertion message is the whole text, so a failure shows what was written.
                threeCalls.forEach { (number, name) -> assertTrue(text, text.contains(number as String) && text.contains(name as String)) }
                // Waits until the result message is gone before the next format. Without this, the
                // next pass could read the previous format's message and file name.
                compose.waitUntil(15_000) { compose.onAllNodes(hasText("已导出", substring = true)).fetchSemanticsNodes().isEmpty() }
            }
        }
    }

    @Test
    fun withAnEmptyListTheExportButtonIsDisabled() {
        startApp(calls = emptyList()).use {
            // With no calls seeded, the button must exist but not be enabled.
            compose.waitForText("导出").assertIsNotEnabled()
        }
    }
}
