package app.core

/**
 * Look of the fake incoming-call screen; stored by name in FakeCallConfig.brand.
 */
enum class Brand {
    DEFAULT,
}
