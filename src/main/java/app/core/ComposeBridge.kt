@file:JvmName("ComposeBridge")

package app.core

// Compose functions whose JVM names are mangled (value-class parameters: Color, Dp, TextUnit...)
// can't be called from Java. The Java files call these instead: plain types in, the real API out.
