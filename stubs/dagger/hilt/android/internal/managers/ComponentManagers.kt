// Stand-in for Hilt's component managers (dagger.hilt.android.internal.managers): each asks the component
// one level up for its own through the builder entry points the app's components implement (application ->
// activity-retained -> activity -> fragment; application -> service). FragmentContextWrapper is a ContextWrapper.
package dagger.hilt.android.internal.managers

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.internal.GeneratedComponentManager

private fun applicationComponent(app: Any?): Any = (app as? GeneratedComponentManager<*>)?.generatedComponent()
    ?: throw IllegalStateException("Hilt components need an Application that provides them. Found: $app")

class ActivityRetainedComponentManager {
    interface ActivityRetainedComponentBuilderEntryPoint {
        fun retainedComponent(): Any
    }

    interface ActivityRetainedLifecycleEntryPoint
}

class ActivityComponentManager(private val activity: Activity) : GeneratedComponentManager<Any> {
    interface ActivityComponentBuilderEntryPoint {
        fun activityComponent(activity: Activity): Any
    }

    private val component by lazy {
        val retained = (applicationComponent(activity.application) as
            ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint).retainedComponent()
        (retained as ActivityComponentBuilderEntryPoint).activityComponent(activity)
    }

    override fun generatedComponent(): Any = component
}

class FragmentComponentManager(private val fragment: Fragment) : GeneratedComponentManager<Any> {
    interface FragmentComponentBuilderEntryPoint {
        fun fragmentComponent(fragment: Fragment): Any
    }

    private val component by lazy {
        val host = fragment.activity as? GeneratedComponentManager<*> ?: throw IllegalStateException(
            "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: ${fragment.activity}")
        (host.generatedComponent() as FragmentComponentBuilderEntryPoint).fragmentComponent(fragment)
    }

    override fun generatedComponent(): Any = component

    companion object {
        @JvmStatic
        fun findActivity(context: Context): Context {
            var c = context
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            return c
        }
    }
}

/** An application component without the service builder entry point is taken as the service component itself. */
class ServiceComponentManager(private val service: Service) : GeneratedComponentManager<Any> {
    interface ServiceComponentBuilderEntryPoint {
        fun serviceComponent(service: Service): Any
    }

    private val component by lazy {
        applicationComponent(service.application).let { (it as? ServiceComponentBuilderEntryPoint)?.serviceComponent(service) ?: it }
    }

    override fun generatedComponent(): Any = component
}

class ViewComponentManager {
    /** The context a Hilt fragment hands out: its activity's, tied to the fragment. */
    class FragmentContextWrapper(base: Context, fragment: Fragment) : ContextWrapper(base) {
        constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
    }
}
