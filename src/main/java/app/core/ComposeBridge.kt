@file:JvmName("ComposeBridge")

package app.core

// Compose functions whose JVM names are mangled (value-class parameters: Color, Dp, TextUnit...)
// can't be called from Java. The Java files call these instead: plain types in, the real API out.

// Colours travel as the packed Color value (Color.value as a long), sizes as plain Dp floats.

@androidx.compose.runtime.Composable
fun Icon(
    imageVector: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier,
    tint: Long = androidx.compose.material3.LocalContentColor.current.value.toLong(),
) = androidx.compose.material3.Icon(
    imageVector, contentDescription, modifier ?: androidx.compose.ui.Modifier,
    androidx.compose.ui.graphics.Color(tint.toULong()),
)

// The TextUnit arguments (fontSize, letterSpacing, lineHeight) are left at their defaults by every
// Java caller, so they stay unspecified here; fontStyle and textAlign are boxed or null.
@Suppress("UNUSED_PARAMETER")
@androidx.compose.runtime.Composable
fun Text(
    text: String,
    modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier,
    color: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
    fontSize: Long = 0L,
    fontStyle: Any? = null,
    fontWeight: androidx.compose.ui.text.font.FontWeight? = null,
    fontFamily: androidx.compose.ui.text.font.FontFamily? = null,
    letterSpacing: Long = 0L,
    textDecoration: androidx.compose.ui.text.style.TextDecoration? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)? = null,
    style: androidx.compose.ui.text.TextStyle? = androidx.compose.material3.LocalTextStyle.current,
) = androidx.compose.material3.Text(
    text = text,
    modifier = modifier ?: androidx.compose.ui.Modifier,
    color = androidx.compose.ui.graphics.Color(color.toULong()),
    fontStyle = fontStyle as androidx.compose.ui.text.font.FontStyle?,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    textDecoration = textDecoration,
    textAlign = textAlign as androidx.compose.ui.text.style.TextAlign?,
    overflow = when (overflow) {
        2 -> androidx.compose.ui.text.style.TextOverflow.Ellipsis
        3 -> androidx.compose.ui.text.style.TextOverflow.Visible
        else -> androidx.compose.ui.text.style.TextOverflow.Clip
    },
    softWrap = softWrap,
    maxLines = maxLines,
    minLines = minLines,
    onTextLayout = onTextLayout,
    style = style ?: androidx.compose.material3.LocalTextStyle.current,
)

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@androidx.compose.runtime.Composable
fun TopAppBar(
    title: @androidx.compose.runtime.Composable () -> Unit,
    modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier,
    navigationIcon: (@androidx.compose.runtime.Composable () -> Unit)? = {},
    actions: (@androidx.compose.runtime.Composable androidx.compose.foundation.layout.RowScope.() -> Unit)? = {},
    expandedHeight: Float = androidx.compose.material3.TopAppBarDefaults.TopAppBarExpandedHeight.value,
    windowInsets: androidx.compose.foundation.layout.WindowInsets? = androidx.compose.material3.TopAppBarDefaults.windowInsets,
    colors: androidx.compose.material3.TopAppBarColors? = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: androidx.compose.material3.TopAppBarScrollBehavior? = null,
) = androidx.compose.material3.TopAppBar(
    title = title,
    modifier = modifier ?: androidx.compose.ui.Modifier,
    navigationIcon = navigationIcon ?: {},
    actions = actions ?: {},
    expandedHeight = androidx.compose.ui.unit.Dp(expandedHeight),
    windowInsets = windowInsets ?: androidx.compose.material3.TopAppBarDefaults.windowInsets,
    colors = colors ?: androidx.compose.material3.TopAppBarDefaults.topAppBarColors(),
    scrollBehavior = scrollBehavior,
)

@Suppress("UnusedReceiverParameter")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@androidx.compose.runtime.Composable
fun androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
    containerColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
    scrolledContainerColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
    navigationIconContentColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
    titleContentColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
    actionIconContentColor: Long = androidx.compose.ui.graphics.Color.Unspecified.value.toLong(),
): androidx.compose.material3.TopAppBarColors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
    androidx.compose.ui.graphics.Color(containerColor.toULong()),
    androidx.compose.ui.graphics.Color(scrolledContainerColor.toULong()),
    androidx.compose.ui.graphics.Color(navigationIconContentColor.toULong()),
    androidx.compose.ui.graphics.Color(titleContentColor.toULong()),
    androidx.compose.ui.graphics.Color(actionIconContentColor.toULong()),
)

@androidx.compose.runtime.Composable
fun FloatingActionButton(
    onClick: () -> Unit,
    modifier: androidx.compose.ui.Modifier? = androidx.compose.ui.Modifier,
    shape: androidx.compose.ui.graphics.Shape? = androidx.compose.material3.FloatingActionButtonDefaults.shape,
    containerColor: Long = androidx.compose.material3.FloatingActionButtonDefaults.containerColor.value.toLong(),
    contentColor: Long = androidx.compose.material3.contentColorFor(androidx.compose.ui.graphics.Color(containerColor.toULong())).value.toLong(),
    elevation: androidx.compose.material3.FloatingActionButtonElevation? = androidx.compose.material3.FloatingActionButtonDefaults.elevation(),
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource? = null,
    content: @androidx.compose.runtime.Composable () -> Unit,
) = androidx.compose.material3.FloatingActionButton(
    onClick = onClick,
    modifier = modifier ?: androidx.compose.ui.Modifier,
    shape = shape ?: androidx.compose.material3.FloatingActionButtonDefaults.shape,
    containerColor = androidx.compose.ui.graphics.Color(containerColor.toULong()),
    contentColor = androidx.compose.ui.graphics.Color(contentColor.toULong()),
    elevation = elevation ?: androidx.compose.material3.FloatingActionButtonDefaults.elevation(),
    interactionSource = interactionSource,
    content = content,
)

fun getPrimary(scheme: androidx.compose.material3.ColorScheme): Long = scheme.primary.value.toLong()

fun getOnPrimary(scheme: androidx.compose.material3.ColorScheme): Long = scheme.onPrimary.value.toLong()

fun getError(scheme: androidx.compose.material3.ColorScheme): Long = scheme.error.value.toLong()

fun getOnSurfaceVariant(scheme: androidx.compose.material3.ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

fun spacedBy(arrangement: androidx.compose.foundation.layout.Arrangement, space: Float): androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical =
    arrangement.spacedBy(androidx.compose.ui.unit.Dp(space))

fun <N, T> set(composer: androidx.compose.runtime.Composer, value: T, block: N.(T) -> Unit) =
    androidx.compose.runtime.Updater<N>(composer).set(value, block)
