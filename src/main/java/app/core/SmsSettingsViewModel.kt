package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jalnedex.callhelper.data.SmsConfig
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of the SMS-style simulation settings.
 */
class SmsSettingsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val mutableConfig = MutableStateFlow(SmsConfig())
}
