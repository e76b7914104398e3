package ixlevia.ui.homei

private class FinishHostActivityAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing once the fragment is detached from its activity.
        fragment.activity?.finish()
    }
}
