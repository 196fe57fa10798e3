/*
 * Wraps the activity-result API's multiple-permission contract for Compose.
 */
package app.core

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

/**
 * A request for several runtime permissions at once; the returned function starts it, and onResult
 * receives the grant of each.
 */
@Composable
fun rememberMultiPermissionRequester(permissions: List<String>, onResult: (Map<String, Boolean>) -> Unit): () -> Unit {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onResult)
    // The list is copied into an array at each launch; the result map is keyed by permission name.
    return { launcher.launch(permissions.toTypedArray()) }
}
