/*
 * Holds the fake-call configuration being edited and turns it into a ringing call. Screen actions
 * replace mutableConfig with copies of FakeCallConfig; start() stores a snapshot, then either
 * starts FakeCallService at once or sets an exact alarm whose broadcast carries the same extras.
 * exactAlarmPrompt, uiState and isLoading carry the outcome back to the screen, and cancel() stops
 * both paths.
 */
package app.core

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jalnedex.callhelper.data.AppDatabase
import com.jalnedex.callhelper.data.FakeCallConfig
import com.jalnedex.callhelper.service.FakeCallAlarmReceiver
import com.jalnedex.callhelper.service.FakeCallService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the fake incoming call settings.
 */
class FakeCallViewModel(application: Application) : AndroidViewModel(application), ContactPickHandler {
    /**
     * The config being edited; each change replaces the whole value, and nothing is stored until
     * start().
     */
    @JvmField
    val mutableConfig = MutableStateFlow(FakeCallConfig())

    /** The same flow as mutableConfig. */
    val configState: MutableStateFlow<FakeCallConfig> get() = mutableConfig

    val dao = AppDatabase.getInstance(application).fakeCallConfigDao()

    /** Raised when a delayed call can't be scheduled because exact alarms are not allowed. */
    @JvmField
    val exactAlarmPrompt = MutableStateFlow(false)

    /**
     * Loading only while start() runs its coroutine; every path returns it to Idle, including the
     * refused exact alarm.
     */
    val uiState = MutableStateFlow<ActionResult>(ActionResult.Idle)

    /** A call is scheduled or ringing and may be cancelled. */
    val isLoading = MutableStateFlow(false)

    /**
     * The block runs with the current config as receiver, so updateConfig { copy(vibrate = true) }
     * changes one field and keeps the rest.
     */
    fun updateConfig(block: FakeCallConfig.() -> FakeCallConfig) {
        mutableConfig.value = mutableConfig.value.block()
    }

    fun setCallerNumber(number: String) {
        mutableConfig.value = mutableConfig.value.copy(callerNumber = number)
    }

    fun setCallerName(name: String) {
        mutableConfig.value = mutableConfig.value.copy(callerName = name)
    }

    fun setVibrate(vibrate: Boolean) {
        mutableConfig.value = mutableConfig.value.copy(vibrate = vibrate)
    }

    fun setRingtoneUri(uri: String) = updateConfig { copy(ringtoneUri = uri) }

    fun setVoiceUri(uri: String) = updateConfig { copy(voiceAudioUri = uri) }

    fun clearRingtone() {
        mutableConfig.value = mutableConfig.value.copy(ringtoneUri = "")
    }

    fun clearVoice() {
        mutableConfig.value = mutableConfig.value.copy(voiceAudioUri = "")
    }

    override fun onContactPicked(name: String?, number: String) =
        updateConfig { copy(callerName = name ?: "", callerNumber = number) }

    /**
     * Saves the config, then rings at once (no delay) or sets an exact alarm after the delay. A
     * number ServiceNumberChecker refuses never starts.
     */
    fun start() {
        val config = mutableConfig.value
        // A blank or refused number returns before anything is stored or scheduled.
        if (config.callerNumber.isBlank() || ServiceNumberChecker.checkNumber(config.callerNumber) != null) return
        viewModelScope.launch {
            uiState.value = ActionResult.Loading
            // Each start stores the config as it stands now, stamped with the current time.
            dao.insert(config.copy(id = 0, savedAt = System.currentTimeMillis()))
            val context = getApplication<Application>()
            // Zero or negative delays ring at once through the foreground service; only the alarm
            // path below raises isLoading.
            if (config.delaySeconds <= 0L) {
                context.startForegroundService(callIntent(context, FakeCallService::class.java, config))
            } else {
                val alarmManager = context.getSystemService(AlarmManager::class.java)!!
                // From API 31 exact alarms need permission; without it nothing is scheduled and
                // the screen shows the prompt.
                if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
                    exactAlarmPrompt.value = true
                } else {
                    // The delay is in seconds, so 30 fires 30000 ms from now; RTC_WAKEUP with
                    // allow-while-idle fires even while the device idles.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + config.delaySeconds * 1000, alarmIntent(context, config))
                    isLoading.value = true
                }
            }
            uiState.value = ActionResult.Idle
        }
    }

    /** Cancels the alarm and stops the ringing. */
    fun cancel() {
        val context = getApplication<Application>()
        // Extras take no part in matching PendingIntents, so the same request code and target find
        // the scheduled alarm even after the config was edited.
        context.getSystemService(AlarmManager::class.java)!!.cancel(alarmIntent(context, mutableConfig.value))
        // Stops a call that already rings; without a running service this does nothing.
        context.stopService(Intent(context, FakeCallService::class.java))
        isLoading.value = false
    }

    companion object {
        /**
         * Menu delays in seconds; 0 rings at once.
         */
        @JvmStatic
        val delayPresets = listOf(
            MenuOption("立即", 0), MenuOption("10秒后", 10), MenuOption("30秒后", 30),
            MenuOption("1分钟后", 60), MenuOption("5分钟后", 300),
        )

        /**
         * simSlot values, with the labels sent as the call's label extra.
         */
        @JvmStatic
        val simOptions = listOf(CallerOption("卡1", 0), CallerOption("卡2", 1))

        /** What the service and the call screen need to know of the call, as extras. */
        fun callIntent(context: Context, target: Class<*>, config: FakeCallConfig): Intent =
            Intent(context, target)
                .putExtra("name", config.callerName).putExtra("number", config.callerNumber)
                .putExtra("ringtone", config.ringtoneUri).putExtra("vibrate", config.vibrate)
                .putExtra("voice", config.voiceAudioUri).putExtra("brand", config.brand)
                .putExtra("label", simOptions.firstOrNull { it.value == config.simSlot }?.label)

        /**
         * Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent with fresh extras, so a
         * new alarm replaces the previous one; FLAG_IMMUTABLE is required from API 31.
         */
        private fun alarmIntent(context: Context, config: FakeCallConfig): PendingIntent =
            PendingIntent.getBroadcast(context, 0, callIntent(context, FakeCallAlarmReceiver::class.java, config),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
