package app.core

/**
 * Writes call-log records as CSV.
 */
object CallLogWriter {
    /** Header row: one column per record field. */
    @JvmField
    val columnNames: List<String> = listOf("号码", "名称", "类型", "日期", "时长")
}
