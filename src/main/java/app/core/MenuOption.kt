package app.core

/**
 * A fake-call delay preset: its label and the delay in seconds.
 */
data class MenuOption(@JvmField val label: String, @JvmField val seconds: Long)
