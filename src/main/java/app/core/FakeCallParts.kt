/*
 * Helpers for the fake-call screen: its start states, the contact-pick callback, and two entry
 * points that bring picked content into the settings. copyPickedAudio copies a content URI into
 * files/fakecall and reports through two caller-owned states.
 */
package app.core

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import java.io.File

/** State of the start action on the fake-call screen. */
sealed interface ActionResult {
    data object Idle : ActionResult
    data object Loading : ActionResult
}

/** Takes the name and number of a contact picked from the contacts app. */
interface ContactPickHandler {
    fun onContactPicked(name: String?, number: String)
}

object PhoneTextUtils {
    /**
     * Replaces every occurrence of old, not only the first.
     */
    fun replace(text: String, old: String, new: String): String = text.replace(old, new)
}

/** Reads the picked contact's name and first number into the fake-call settings. */
suspend fun readPickedContact(context: Context, uri: Uri, viewModel: FakeCallViewModel) =
    ContactPhoneLoader(context, uri, viewModel).invoke()

/**
 * Copies a picked audio file into the app's files, since the picker's grant ends with the screen;
 * pathState gets the copy's path and resultState whether the copy succeeded.
 */
fun copyPickedAudio(context: Context, uri: Uri, pathState: MutableState<String>, resultState: MutableState<Boolean>) {
    val dir = File(context.filesDir, "fakecall").apply { mkdirs() }
    // The name is the URI's last segment after any slash, or audio when that is missing or blank;
    // a later pick with the same name overwrites the earlier copy.
    val target = File(dir, (uri.lastPathSegment ?: "audio").substringAfterLast('/').ifBlank { "audio" })
    // Any failure, including a null stream from the resolver, gives false and leaves pathState
    // unchanged.
    resultState.value = try {
        context.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
        pathState.value = target.absolutePath
        true
    } catch (e: Exception) {
        false
    }
}
