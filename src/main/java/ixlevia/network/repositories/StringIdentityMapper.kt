package ixlevia.network.repositories

/**
 * نگاشت‌دهنده‌ی خودی (Identity Map)
 *
 * خروجی دقیقاً همان چیزی است که ورودی می‌دهیم، بدون هیچ تغییری.
 */
internal val StringIdentityMapper: (String) -> String = { it }
