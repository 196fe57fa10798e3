package app.core

import androidx.lifecycle.ViewModel

/**
 * Model of the screen drawn by screenContent.
 */
class ScreenModel : ViewModel()
