package app.core

import com.jalnedex.callhelper.data.GuardReminderDao
import com.jalnedex.callhelper.data.KeyContact
import com.jalnedex.callhelper.data.KeyContactDao

/** All key contacts, in no particular order. */
suspend fun KeyContactDao.getAll(): List<KeyContact> = observeAll()

/** The key contacts of the guard: save adds or replaces one; remove and sync delete one. */
class KeyContactRepository(private val dao: KeyContactDao) {
    suspend fun save(contact: KeyContact) = dao.insert(contact)

    suspend fun remove(contact: KeyContact) = dao.deleteById(contact.id)

    suspend fun sync(id: Long) = dao.deleteById(id)
}

/** The reminders fired for key contacts: update drops those of a deleted contact. */
class GuardReminders(private val dao: GuardReminderDao) {
    suspend fun update(contactId: Long) = dao.deleteByContactId(contactId)
}
