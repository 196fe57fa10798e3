package app.core

/**
 * An activation code found by the recovery lookup, with the e-mail it was bought with.
 */
data class ActivationCode(@JvmField val email: String, @JvmField val code: String)
