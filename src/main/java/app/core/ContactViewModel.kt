package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.data.KeyContact
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the key-contact guard screen: the key contacts, their reminders, and the rows the
 * screen lists (last call, days since, overdue against the cadence, trend).
 */
class ContactViewModel(application: Application) : AndroidViewModel(application) {
    private val database = AppDatabase.getInstance(application)
    val repository = KeyContactRepository(database.keyContactDao())
    val reminders = GuardReminders(database.guardReminderDao())
    val entries = MutableStateFlow<List<ContactEntry>>(emptyList())

    suspend fun refresh() {
        entries.value = withContext(Dispatchers.IO) {
            ContactTrendList(database.keyContactDao(), CallLogReader(getApplication())).invoke()
        }
    }

    /** Saves the editor's contact (new or edited), then reschedules the daily check and reloads. */
    fun save(contact: KeyContact) {
        viewModelScope.launch {
            repository.save(contact)
            GuardHelper.scheduleDailyCheck(getApplication())
            refresh()
        }
    }
}
