/*
 * The choices for the call screen's look; renaming a constant breaks names already stored.
 */
package app.core

/**
 * Look of the fake incoming-call screen; stored by name in FakeCallConfig.brand. The call screen
 * picks its palette by ordinal, so the order is fixed.
 */
enum class Brand(val label: String) {
    DEFAULT("默认"),
    HUAWEI("华为"),
    XIAOMI("小米"),
    HONOR("荣耀"),
    VIVO("vivo"),
    OPPO("OPPO"),
}
