/*
 * Checks that the application object is the one source of shared dependencies. A view model
 * obtained through ViewModelProvider, and a fragment attached to a live activity, must receive the
 * very instances that YashaApplication holds. assertSame compares identity, so a copy or a second
 * instance fails the test.
 */
package ixlevia

import androidx.lifecycle.ViewModelProvider
import databinding.DialogProgressLoaderBinding
import ixlevia.base.BaseActivity
import ixlevia.ui.login.LoginFragment
import ixlevia.ui.login.LoginViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import senso.vpn.android.R

// The graph builds the real view models and the components inject what the Hilt-style bases read.
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    /**
     * This is a minimal BaseActivity host that reuses an existing layout and sets its bound root
     * as the content view.
     */
    class HostActivity : BaseActivity<DialogProgressLoaderBinding>() {
        override val layoutId = R.layout.dialog_progress_loader
        override fun setupViews() = setContentView(binding.root)
    }

    @Test
    fun viewModelsAndFragmentsGetTheGraph() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        val app = activity.application as YashaApplication
        val viewModel = ViewModelProvider(activity)[LoginViewModel::class.java]
        assertSame(app.configRepository, viewModel.authRepository)
        assertSame(app.preferences, viewModel.preferences)

        val fragment = LoginFragment()
        // commitNow attaches the fragment synchronously, so its injected fields are set before the
        // asserts read them.
        activity.fragmentManager.beginTransaction().add(fragment, "login").commitNow()
        assertSame(app.preferences, fragment.preferencesManager)
        assertSame(app.connectivity, fragment.connectivityLiveData)
        // The view model that the fragment obtains shares the application's repository as well.
        assertSame(app.configRepository, (fragment.getViewModel() as LoginViewModel).authRepository)
        // Destroyed, so that no late config failure reaches this fragment while a later test runs.
        controller.destroy()
    }
}
