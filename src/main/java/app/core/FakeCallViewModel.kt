package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.jalnedex.callhelper.data.FakeCallConfig
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of the fake incoming call settings.
 */
class FakeCallViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val mutableConfig = MutableStateFlow(FakeCallConfig())

    fun setCallerNumber(number: String) {
        mutableConfig.value = mutableConfig.value.copy(callerNumber = number)
    }

    fun setCallerName(name: String) {
        mutableConfig.value = mutableConfig.value.copy(callerName = name)
    }

    fun setVibrate(vibrate: Boolean) {
        mutableConfig.value = mutableConfig.value.copy(vibrate = vibrate)
    }

    fun clearRingtone() {
        mutableConfig.value = mutableConfig.value.copy(ringtoneUri = "")
    }

    fun clearVoice() {
        mutableConfig.value = mutableConfig.value.copy(voiceAudioUri = "")
    }
}
