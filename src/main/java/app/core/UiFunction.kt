package app.core

import androidx.navigation.PopUpToBuilder

object UiFunction {
    /** Pop-up options that change nothing. */
    @JvmField
    val NAV_OPTIONS_EMPTY: PopUpToBuilder.() -> Unit = {}
}
