package app.core

/**
 * A SIM slot choice: its label and the slot value stored in the config.
 */
data class CallerOption(@JvmField val label: String, @JvmField val value: Int)
