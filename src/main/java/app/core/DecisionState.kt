package app.core

/**
 * A named marker value, told apart by identity.
 */
class DecisionState(val symbol: String, val flags: Int) {
    override fun toString(): String = "<$symbol>"
}
