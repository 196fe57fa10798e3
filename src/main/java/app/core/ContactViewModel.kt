package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model of the key-contact guard screen.
 */
class ContactViewModel(application: Application) : AndroidViewModel(application) {
    suspend fun syncContact(id: Long) {
        TODO("guard: sync the key contact with the call log")
    }

    suspend fun updateReminder(id: Long) {
        TODO("guard: update the contact's reminder")
    }

    suspend fun refresh() {
        TODO("guard: reload the key contacts")
    }
}
