// Stand-in for AndroidX NavHostFragment (androidx.navigation:navigation-fragment): hosts the graph named
// by app:navGraph on its <fragment> tag, showing each destination's fragment
// in its child FragmentManager (back stack included); findNavController().
package androidx.navigation.fragment

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.NavDestination

open class NavHostFragment : Fragment() {
    private var graphId = 0
    private var containerId = 0
    private var controller: NavController? = null
    private var started = false

    val navController: NavController
        get() = controller ?: throw IllegalStateException("NavController is not available before onCreate()")

    private val host = object : NavController.Host {
        override fun show(destination: NavDestination, addToBackStack: Boolean) {
            val fragment = android.app.Fragment.instantiate(requireContext(), destination.className)
            val transaction = childFragmentManager.beginTransaction().replace(containerId, fragment)
            when {
                addToBackStack -> transaction.addToBackStack(null).commit()
                started -> transaction.commit()
                else -> transaction.commitNow()
            }
            started = true
        }

        override fun pop(count: Int) = repeat(count) { childFragmentManager.popBackStack() }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == "navGraph") graphId = attrs.getAttributeResourceValue(i, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        containerId = if (id != 0 && id != View.NO_ID) id else View.generateViewId()
        val c = NavController(host)
        controller = c
        if (graphId == 0) return
        c.readGraph(resources, graphId, requireContext().packageName)
        c.navigate(c.startDestinationId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).also { it.id = containerId }

    companion object {
        /** Walks up from the fragment to the NavHostFragment that holds it. */
        fun findNavController(fragment: android.app.Fragment): NavController {
            var f: android.app.Fragment? = fragment
            while (f != null) {
                if (f is NavHostFragment) return f.navController
                f = f.parentFragment
            }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }
}

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
