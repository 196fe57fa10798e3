package app.core

import com.jalnedex.callhelper.data.KeyContact
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The row dialog's confirm: deletes the key contact and its reminders, then refreshes the guard list.
 */
class SyncContactJob(private val viewModel: ContactViewModel, private val target: KeyContact, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.deleteContact(target)
}

private suspend fun ContactViewModel.deleteContact(target: KeyContact) {
    repository.sync(target.id)
    reminders.update(target.id)
    // The daily check is rescheduled after each sync, before refreshing.
    GuardHelper.scheduleDailyCheck(getApplication())
    refresh()
}
