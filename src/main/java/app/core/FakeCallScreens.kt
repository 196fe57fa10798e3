/*
 * Draws a full-screen simulated incoming-call view with Compose and, once the call is answered,
 * turns it into an in-call view with a running mm:ss timer. incomingCallScreen remembers two
 * values: a connected flag and a seconds counter that a once-per-second coroutine advances. The
 * accept button, drawn by pulsingButton, calls onAccept and then sets connected. That swaps the
 * reject and accept row for a single hang-up button, and the status label for the timer. Colours
 * come from the brand's ordinal, and onReject and onHangUp go straight to their buttons without
 * changing local state.
 */
package app.core

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun incomingCallScreen(name: String, number: String, brand: Brand, label: String?, onAccept: () -> Unit, onReject: () -> Unit, onHangUp: () -> Unit) {
    // Starts false, so the screen opens in its ringing state; only the accept button sets it true,
    // and nothing here sets it back to false.
    val connected = remember { mutableStateOf(false) }
    val seconds = remember { mutableLongStateOf(0L) }
    val brand2 = brand

    // Keyed on connected.value, so the effect restarts when the call is answered, and that restart
    // zeroes seconds before the loop counts. While not connected, each tick holds seconds at 0, so
    // the timer always begins at 00:00.
    LaunchedEffect(connected.value) {
        if (connected.value) seconds.longValue = 0L
        while (true) { kotlinx.coroutines.delay(1000L); if (connected.value) seconds.longValue += 1L else seconds.longValue = 0L }
    }

    // Background and accent colour per brand, chosen by declaration order
    val colors = when (brand2.ordinal) {
        // An ordinal outside 0 to 5 throws NoWhenBranchMatchedException during composition, so
        // adding or reordering Brand entries means updating this table.
        0 -> Pair(Color(0xFF0D1B2A), Color(0xFF415FFF))
        1 -> Pair(Color(0xFF1A1A2E), Color(0xFFE53935))
        2 -> Pair(Color(0xFF1C1C1C), Color(0xFFFF6D00))
        3 -> Pair(Color(0xFF1B2838), Color(0xFF00BCD4))
        4 -> Pair(Color(0xFF121212), Color(0xFF1565C0))
        5 -> Pair(Color(0xFF263238), Color(0xFF4CAF50))
        else -> throw NoWhenBranchMatchedException()
    }

    val bgColor = colors.first
    val accentColor = colors.second

    Box(modifier = Modifier.fillMaxSize().background(bgColor), contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(80.dp))

            // Status text
            val statusText = if (connected.value) {
                // Example: 125 seconds gives m = 2 and s = 5, formatted as "02:05". Minutes are
                // never folded into hours, so 3600 seconds shows "60:00".
                val m = seconds.longValue / 60
                val s = seconds.longValue % 60
                String.format("%02d:%02d", m, s)
            } else "来电"
            Text(statusText, fontSize = 16.sp, color = Color.White.copy(alpha = 0.8f))
            Spacer(Modifier.height(24.dp))

            // Avatar
            Box(modifier = Modifier.size(96.dp).clip(CircleShape).background(accentColor.copy(alpha = 0.3f)),
                contentAlignment = Alignment.Center) {
                // Uses the number's first character when the name is empty, and '?' when both are
                // empty.
                val initial = name.firstOrNull() ?: number.firstOrNull() ?: '?'
                Text(initial.toString(), fontSize = 40.sp, color = Color.White, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(20.dp))

            // Name
            Text(if (name.isBlank()) number else name, fontSize = 28.sp, color = Color.White, fontWeight = FontWeight.Bold)
            // The number appears as a second line only when a non-blank name took the headline;
            // otherwise the number is already the headline.
            if (!name.isBlank()) {
                Spacer(Modifier.height(6.dp))
                Text(number, fontSize = 16.sp, color = Color.White.copy(alpha = 0.7f))
            }

            if (label != null) {
                Spacer(Modifier.height(8.dp))
                Text(label, fontSize = 13.sp, color = Color.White.copy(alpha = 0.6f))
            }

            // The weighted spacer takes all remaining height, which pushes the buttons to the
            // bottom of the column.
            Spacer(Modifier.weight(1f))

            // Bottom action buttons
            if (!connected.value) {
                Row(modifier = Modifier.fillMaxWidth().padding(bottom = 64.dp), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        FilledIconButton(onClick = onReject, modifier = Modifier.size(72.dp),
                            colors = IconButtonDefaults.filledIconButtonColors(containerColor = Color(0xFFE53935)),
                            content = { Icon(Icons.Default.CallEnd, contentDescription = null) })
                        Spacer(Modifier.height(8.dp))
                        Text("拒接", fontSize = 13.sp, color = Color.White)
                    }
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // onAccept runs first, then connected flips. That recomposes into the
                        // hang-up view and restarts the timer effect.
                        pulsingButton({ onAccept(); connected.value = true }, accentColor)
                        Spacer(Modifier.height(8.dp))
                        Text("接听", fontSize = 13.sp, color = Color.White)
                    }
                }
            } else {
                // Answered view - just hang up button
                Column(modifier = Modifier.padding(bottom = 64.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Pressing this only calls onHangUp; connected stays true, so this view and
                    // its timer stay as they are unless the composable leaves composition.
                    FilledIconButton(onClick = onHangUp, modifier = Modifier.size(72.dp),
                        colors = IconButtonDefaults.filledIconButtonColors(containerColor = Color(0xFFE53935)),
                        content = { Icon(Icons.Default.CallEnd, contentDescription = null) })
                    Spacer(Modifier.height(8.dp))
                    Text("挂断", fontSize = 13.sp, color = Color.White)
                }
            }
        }
    }
}

@Composable
fun pulsingButton(onClick: () -> Unit, color: Color) {
    // The transition runs for as long as the button stays composed. It moves the scale from 1 to
    // 1.15 over 700 ms and then back, repeating.
    val inf = rememberInfiniteTransition(label = "pulse")
    val scale by inf.animateFloat(initialValue = 1f, targetValue = 1.15f,
        animationSpec = infiniteRepeatable(animation = tween(700, easing = FastOutSlowInEasing), repeatMode = RepeatMode.Reverse),
        label = "scale")
    Box(contentAlignment = Alignment.Center) {
        // The halo sits behind the 72 dp button in the centred Box and grows to at most 82.8 dp
        // (72 × 1.15), so only its outer ring shows around the button.
        Box(modifier = Modifier.size((72 * scale).dp).clip(CircleShape).background(color.copy(alpha = 0.3f)))
        FilledIconButton(onClick = onClick, modifier = Modifier.size(72.dp),
            colors = IconButtonDefaults.filledIconButtonColors(containerColor = color),
            content = { Icon(Icons.Default.Call, contentDescription = null) })
    }
}
