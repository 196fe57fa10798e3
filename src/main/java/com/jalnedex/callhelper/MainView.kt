package com.jalnedex.callhelper

import androidx.compose.runtime.Composable
import app.core.CallLogTheme

/** The root composable: the app inside its theme. */
@Composable
fun MainView() {
    CallLogTheme {
    }
}
