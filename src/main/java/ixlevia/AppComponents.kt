/*
 * Each component keeps only the YashaApplication and gives the objects it injects the
 * application's lazily built shared instances. AppComponent builds one RetainedComponent and one
 * ServiceComponent up front and returns them for the application's whole life. Activity and
 * fragment components are made anew on each request, so the only per-activity object is the
 * AdsState given to MainYashaActivity.
 */
package ixlevia

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import ang.service.V2RayVpnService
import ixlevia.ad.AdsState
import ixlevia.base.BaseActivity
import ixlevia.base.BaseFragment
import ixlevia.notification.NotificationService
import ixlevia.ui.homei.MainFragment
import ixlevia.ui.homei.MainYashaActivity
import ixlevia.ui.login.LoginFragment
import ixlevia.ui.login.forgotpass.ForgotPasswordFragment
import ixlevia.ui.login.register.RegisterFragment
import ixlevia.ui.login.updateinfo.UpdatePassFragment

// The graph's components, one per AppBases level: the managers in dagger.hilt...managers walk from the
// application's down to the one a base asks for, whose inject methods set the fields the base reads.

/** The application's own injector (AppBases.CompositeBase): nothing is injected into the application. */
interface AppComponentInjector

class AppComponent(private val app: YashaApplication) : AppBases.CompositeBase() {
    private val retained = RetainedComponent(app)
    private val service = ServiceComponent(app)

    override fun retainedComponent(): Any = retained

    /**
     * Every service gets the same ServiceComponent; the argument is not read.
     */
    override fun serviceComponent(service: Service): Any = this.service
}

class RetainedComponent(private val app: YashaApplication) : AppBases.ServiceBase() {
    /**
     * A new ActivityComponent on every call; it holds no state besides the application.
     */
    override fun activityComponent(activity: Activity): Any = ActivityComponent(app)
}

class ActivityComponent(private val app: YashaApplication) : AppBases.FragmentBase() {
    override fun injectActivity(activity: BaseActivity<*>) {
        // Other activities receive nothing here; each MainYashaActivity injection gets its own
        // AdsState built on the shared preferences.
        if (activity is MainYashaActivity) activity.openAppAd = AdsState(app.preferences)
    }

    override fun fragmentComponent(fragment: Fragment): Any = FragmentComponent(app)
}

/** Fragments get BaseFragment's preferences and connectivity, and their view models from the app's factory. */
class FragmentComponent(private val app: YashaApplication) : AppBases.ActivityBase(), HasDefaultViewModelProviderFactory {
    /**
     * View models created through this component come from the application's single
     * AppViewModelFactory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = app.viewModelFactory

    /**
     * All five inject methods funnel here, so the five fragment types receive the same preferences
     * and connectivity instances.
     */
    private fun injectBase(fragment: BaseFragment<*>) {
        fragment.preferencesManager = app.preferences
        fragment.connectivityLiveData = app.connectivity
    }

    override fun inject(loginFragment: LoginFragment) = injectBase(loginFragment)

    override fun inject(mainFragment: MainFragment) = injectBase(mainFragment)

    override fun injectRegisterFragment(registerFragment: RegisterFragment) = injectBase(registerFragment)

    override fun injectForgotPasswordFragment(forgotPasswordFragment: ForgotPasswordFragment) = injectBase(forgotPasswordFragment)

    override fun injectUpdatePassFragment(updatePassFragment: UpdatePassFragment) = injectBase(updatePassFragment)
}

class ServiceComponent(private val app: YashaApplication) : AppBases.MessagingServiceBase() {
    /**
     * The VPN service gets the application's single ConfigRepository, the same one the view models
     * are built with.
     */
    override fun injectVpnService(service: V2RayVpnService) {
        service.configRepository = app.configRepository
    }

    override fun injectService(service: NotificationService) {
        service.preferencesManager = app.preferences
    }
}
