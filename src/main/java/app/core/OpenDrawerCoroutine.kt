package app.core

import androidx.compose.material3.DrawerState

/**
 * 打开侧边抽屉
 */
suspend fun openDrawerCoroutine(
    drawerState: DrawerState
) = drawerState.open()
