package app.core

object StringUtils {
    fun isBlank(text: CharSequence) = text.isBlank()
}
