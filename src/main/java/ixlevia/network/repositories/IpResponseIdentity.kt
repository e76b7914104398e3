package ixlevia.network.repositories

import ipinfo.IpResponse

/**
 * نگاشت‌دهنده‌ی خودی (Identity Map)
 *
 * خروجی دقیقاً همان چیزی است که ورودی می‌دهیم، بدون هیچ تغییری.
 */
internal val IpResponseIdentity: (IpResponse) -> IpResponse = { it }
