package app.core

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import android.provider.Telephony
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.data.SmsConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the SMS-style simulation settings.
 */
class SmsSettingsViewModel(application: Application) : AndroidViewModel(application), ContactPickHandler {
    @JvmField
    val mutableConfig = MutableStateFlow(SmsConfig())

    val config: StateFlow<SmsConfig> get() = mutableConfig

    private val dao = AppDatabase.getInstance(application).smsConfigDao()

    init {
        // The last saved config comes back when the screen opens.
        viewModelScope.launch { dao.peek()?.let { mutableConfig.value = it } }
    }

    override fun onContactPicked(name: String?, number: String) {
        mutableConfig.value = mutableConfig.value.copy(senderName = name ?: "", senderNumber = number)
    }

    /** Writes the message into the SMS inbox (the app must be the default SMS app), then saves the config. */
    suspend fun send(): Uri? {
        val current = mutableConfig.value
        val values = ContentValues().apply {
            put(Telephony.Sms.ADDRESS, current.senderNumber)
            put(Telephony.Sms.BODY, current.body)
            put(Telephony.Sms.DATE, current.timestamp)
            put(Telephony.Sms.READ, if (current.statusType == 0) 1 else 0)
            put(Telephony.Sms.SEEN, if (current.statusType == 0) 1 else 0)
            put(Telephony.Sms.SUBSCRIPTION_ID, current.simSlot)
        }
        val uri = withContext(Dispatchers.IO) {
            getApplication<Application>().contentResolver.insert(Telephony.Sms.Inbox.CONTENT_URI, values)
        }
        val saved = current.copy(savedAt = System.currentTimeMillis())
        dao.insert(saved)
        return uri
    }

    companion object {
        @JvmField
        val types = listOf(StatusOption("已读", 0), StatusOption("未读", 1))

        @JvmField
        val sims = listOf(CallerOption("SIM 1", 0), CallerOption("SIM 2", 1))
    }
}
