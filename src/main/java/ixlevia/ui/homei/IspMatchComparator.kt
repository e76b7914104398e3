/*
 * Orders servers by whether their isp contains the saved ISP, ignoring case. Sorting with it puts
 * servers of the user's own provider ahead of the others.
 */
package ixlevia.ui.homei

import java.util.Comparator
import app.v2ray.V2rayConfig

class IspMatchComparator(private val viewModel: MainViewModel): Comparator<V2rayConfig> {
    override fun compare(server1: V2rayConfig, server2: V2rayConfig): Int = with(viewModel) {
        val server1Name = server1.isp?.lowercase()?.contains(prefs.ipInfo?.isp?.lowercase().orEmpty())
        val server2Name = server2.isp?.lowercase()?.contains(prefs.ipInfo?.isp?.lowercase().orEmpty())
        // Arguments are swapped, so a matching isp sorts first and a null isp last. With no saved
        // IP, every non-null isp matches.
        compareValues(server2Name, server1Name)
    }
}
