package app.core

import com.jalnedex.callhelper.data.KeyContact
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Syncs a key contact with the call log, then refreshes the guard list.
 */
class SyncContactJob(private val viewModel: ContactViewModel, private val target: KeyContact, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.syncContactJob(target)
}

private suspend fun ContactViewModel.syncContactJob(target: KeyContact) {
    syncContact(target.id)
    updateReminder(target.id)
    // The daily check is rescheduled after each sync, before refreshing.
    GuardHelper.scheduleDailyCheck(getApplication())
    refresh()
}
