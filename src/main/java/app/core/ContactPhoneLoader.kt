/*
 * Resolves a picked contact URI to a display name and one phone number. The first contact row
 * gives the id and name, and the id selects that contact's first phone row. Spaces and hyphens are
 * stripped from its number through PhoneTextUtils.replace, and the result is handed to the handler
 * on the main thread.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactPhoneLoader(private val context: Context, private val uri: Uri, private val resultHandler: ContactPickHandler) {
    suspend fun invoke() {
        val contentResolver = context.getContentResolver()
        val cursor = contentResolver.query(uri, arrayOf("_id", "display_name"), null, null, null)

        val name = object { var value: String? = null }
        var contactId: String? = null
        cursor?.use {
            if (it.moveToFirst()) {
                val idIndex = it.getColumnIndexOrThrow("_id")
                contactId = it.getString(idIndex)
                name.value = it.getString(it.getColumnIndexOrThrow("display_name"))
            }
        }

        // With no contact row the handler is never called; a contact with no phone row or a null
        // number still reaches it, with an empty number.
        if (contactId != null) {
            val phoneCursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf("data1"),
                "contact_id = ?",
                arrayOf(contactId),
                null
            )

            var normalized = ""
            phoneCursor?.use {
                if (it.moveToFirst()) {
                    val raw = it.getString(it.getColumnIndexOrThrow("data1"))
                    if (raw != null) {
                        val stripped = PhoneTextUtils.replace(raw, " ", "")
                        val stripped2 = PhoneTextUtils.replace(stripped, "-", "")
                        normalized = stripped2
                    }
                }
            }
            withContext(Dispatchers.Main) {
                resultHandler.onContactPicked(name.value, normalized)
            }
        }
    }
}
