package app.core

import androidx.activity.ComponentActivity

/** The activities' base class: androidx's ComponentActivity under the name the code uses. */
open class ComposeActivity : ComponentActivity()
