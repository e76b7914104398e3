/*
 * Paints the home screen's server header and plan status from a server config and ignores null
 * configs. It reads the fragment's binding and current selection, so it must run only while the
 * fragment's view exists.
 */
package ixlevia.ui.homei

import androidx.core.content.ContextCompat
import app.v2ray.V2rayConfig
import senso.vpn.android.R
import ixlevia.checker.loadImage
import ixlevia.checker.removeDigitsAndWhitespace

internal class AccountStatusUpdater(private val fragment: MainFragment) : (V2rayConfig?) -> Unit {

    override fun invoke(config: V2rayConfig?) {
        if (config == null) return

        fragment.binding!!.ivMainFlag.loadImage(config.flag)
        fragment.binding!!.tvCurrentServerName.text = config.name
        fragment.binding!!.tvCurrentServerSubName.text = config.subName

        // The root views show the fragment's selected entry, which may differ from the config
        // passed in; when nothing is selected they keep their previous content.
        val active = fragment.selection.selected
        if (active != null) {
            fragment.binding!!.ivMainFlagRoot.loadImage(active.flag)
            fragment.binding!!.tvCurrentServerNameRoot.text = active.name?.let { removeDigitsAndWhitespace(it) }
        }

        // Only an explicit true counts as premium; null or false takes the active-account branch.
        if (config.isPremiumServer == true) {
            fragment.binding!!.tvPlanStatus.text = "Please recharge your account"
            val color = ContextCompat.getColor(
                fragment.requireContext(),
                R.color.material_red_accent_700
            )
            fragment.binding!!.tvPlanStatus.setTextColor(color)
        } else {
            fragment.binding!!.tvPlanStatus.text = "Your account is active"
            val color = ContextCompat.getColor(fragment.requireContext(), R.color.app_color2)
            fragment.binding!!.tvPlanStatus.setTextColor(color)
        }
    }
}
