/*
 * Shows the IP from a lookup response in the fragment's IP text. A null response leaves the old
 * text in place.
 */
package ixlevia.ui.homei

import databinding.FragmentMainBinding
import ipinfo.IpResponse
import ixlevia.checker.hideView

class IpProgressUpdater(private val fragment: MainFragment) : (IpResponse?) -> Unit {
    override fun invoke(ipResponse: IpResponse?) {
        with(fragment) {
            ipResponse?.let {
                with(binding!!) {
                    tvIp.text = it.query
                }
            }
            // The IP progress bar hides after both outcomes, including a null response.
            binding!!.pbIp.hideView()
        }
    }
}
