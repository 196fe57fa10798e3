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
}
