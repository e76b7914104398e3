// Stand-in for AndroidX NavController (androidx.navigation): a graph read from an XML resource
// (<navigation app:startDestination>, <fragment android:id android:name> holding <action android:id
// app:destination [app:popUpTo app:popUpToInclusive]>), a back stack, and listeners told of each change.
package androidx.navigation

import android.content.res.Resources
import android.os.Bundle
import org.xmlpull.v1.XmlPullParser

class NavDestination internal constructor(val id: Int, val className: String?) {
    internal val actions = HashMap<Int, NavAction>()
    override fun toString() = "NavDestination(0x${Integer.toHexString(id)}) class=$className"
}

internal class NavAction(val destinationId: Int, val popUpTo: Int, val popUpToInclusive: Boolean)

open class NavController internal constructor(private val host: Host) {
    internal interface Host {
        fun show(destination: NavDestination, addToBackStack: Boolean)
        fun pop(count: Int)
    }

    fun interface OnDestinationChangedListener {
        fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?)
    }

    internal val destinations = HashMap<Int, NavDestination>()
    internal var startDestinationId = 0
    internal val backStack = ArrayList<NavDestination>()
    private val listeners = ArrayList<OnDestinationChangedListener>()

    val currentDestination: NavDestination? get() = backStack.lastOrNull()

    /** resId is an action of the current destination or a destination id. */
    fun navigate(resId: Int) {
        val action = currentDestination?.actions?.get(resId)
        val destination = destinations[action?.destinationId ?: resId]
            ?: throw IllegalArgumentException("Navigation action/destination 0x${Integer.toHexString(resId)} cannot be found from the current destination $currentDestination")
        if (action != null && action.popUpTo != 0) {
            val index = backStack.indexOfLast { it.id == action.popUpTo }
            if (index >= 0) pop(backStack.size - index - (if (action.popUpToInclusive) 0 else 1))
        }
        host.show(destination, backStack.isNotEmpty())
        backStack.add(destination)
        notifyListeners()
    }

    fun navigateUp(): Boolean = popBackStack()

    /** Pops the top destination; the last one stays (returns false). */
    fun popBackStack(): Boolean {
        if (backStack.size <= 1) return false
        pop(1)
        notifyListeners()
        return true
    }

    fun addOnDestinationChangedListener(listener: OnDestinationChangedListener) {
        listeners.add(listener)
        backStack.lastOrNull()?.let { listener.onDestinationChanged(this, it, null) }
    }

    // The host's own back stack holds one entry less than ours: the first destination is not on it.
    private fun pop(count: Int) {
        if (count <= 0) return
        host.pop(minOf(count, backStack.size - 1))
        repeat(count) { backStack.removeAt(backStack.size - 1) }
    }

    private fun notifyListeners() {
        val destination = backStack.lastOrNull() ?: return
        listeners.toList().forEach { it.onDestinationChanged(this, destination, null) }
    }

    internal fun readGraph(resources: Resources, graphId: Int, packageName: String) {
        val parser = resources.getXml(graphId)
        var current: NavDestination? = null
        fun index(name: String) = (0 until parser.attributeCount).firstOrNull { parser.getAttributeName(it) == name }
        fun ref(name: String) = index(name)?.let { parser.getAttributeResourceValue(it, 0) } ?: 0
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "navigation" -> if (startDestinationId == 0) startDestinationId = ref("startDestination")
                "fragment", "dialog" -> {
                    val name = index("name")?.let { parser.getAttributeValue(it) }?.let { if (it.startsWith(".")) packageName + it else it }
                    current = NavDestination(ref("id"), name).also { destinations[it.id] = it }
                }
                "action" -> {
                    val inclusive = index("popUpToInclusive")?.let { parser.getAttributeBooleanValue(it, false) } ?: false
                    val action = NavAction(ref("destination"), ref("popUpTo"), inclusive)
                    current?.actions?.put(ref("id"), action)
                }
            }
        }
        parser.close()
    }
}
