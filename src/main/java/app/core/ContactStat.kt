package app.core

/**
 * A key contact at risk in the report: not called for daysSince days against expectedDays.
 */
data class ContactStat(
    val name: String,
    @JvmField val number: String,
    val group: ContactGroup,
    val daysSince: Int,
    val expectedDays: Int,
    val weight: Float,
)
