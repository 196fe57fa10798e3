/*
 * Declaration order sets the tab order, and each label is the text its tab shows.
 */
package app.core

/**
 * Report periods. Week and month are free; the others need activation.
 */
enum class ReportTab(val label: String, val isPremium: Boolean) {
    WEEK("周报", false),
    MONTH("月报", false),
    QUARTER("季报", true),
    YEAR("年报", true),
    CUSTOM("自定义", true),
}
