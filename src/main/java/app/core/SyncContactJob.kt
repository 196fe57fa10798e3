package app.core

import com.jalnedex.callhelper.data.KeyContact

private suspend fun ContactsViewModel.syncContactJob(target: KeyContact) {
    repository.sync(target.contactId)
    reminders.update(target.contactId)
    // The daily check is rescheduled after each sync, before refreshing.
    GuardHelper.scheduleDailyCheck(getApplication())
    refresh()
}
