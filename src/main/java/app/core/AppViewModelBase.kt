/*
 * Hands view models their Application, cast unchecked to whatever subtype the caller requests.
 */
package app.core

import android.app.Application
import androidx.lifecycle.ViewModel

abstract class AppViewModelBase(private val application: Application) : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = application as T
}
