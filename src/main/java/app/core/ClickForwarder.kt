package app.core

/**
 * A click that runs action; site tells the call sites apart.
 */
class ClickForwarder(private val site: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
