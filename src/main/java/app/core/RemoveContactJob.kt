/*
 * Removes a key contact, reschedules the daily guard check, refreshes, then calls onRemoved.
 */
package app.core

import android.app.Application
import com.jalnedex.callhelper.data.KeyContact

private suspend fun ContactViewModel.removeContactJob(target: KeyContact, onRemoved: () -> Unit) {
    repository.remove(target)
    val application = getApplication<Application>()
    GuardHelper.scheduleDailyCheck(application)
    refresh()
    onRemoved()
}
