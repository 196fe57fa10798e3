package app.core

/**
 * An activation code found by the recovery lookup.
 */
data class ActivationCode(@JvmField val code: String)
