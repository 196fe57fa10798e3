package app.core

/**
 * Group of a key contact; stored by name in KeyContact.groupType.
 */
enum class ContactGroup(val label: String) {
    OTHER("其他"),
}
