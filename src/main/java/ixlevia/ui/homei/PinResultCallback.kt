/*
 * Callback fed by a reachability check; it reads and advances the view model's selectedIndex into
 * pendingConfigs.
 */
package ixlevia.ui.homei

/**
 * The answer of one config's reachability check: a reachable config completes pinDeferred, otherwise
 * the next pending config is checked.
 */
internal class PinResultCallback(private val viewModel: MainViewModel, private val ip: String) : (Boolean) -> Unit {
    override fun invoke(reachable: Boolean) {
        if (reachable) {
            // If pinDeferred is null, the safe call completes nothing.
            viewModel.pinDeferred?.complete(viewModel.pendingConfigs[viewModel.selectedIndex])
        } else {
            // Advanced first, so PinCheckCoroutine starts on the next pending config.
            viewModel.selectedIndex++
            PinCheckCoroutine(viewModel)()
        }
    }
}
