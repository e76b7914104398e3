/*
 * Marker interfaces for injection components, plus one injector whose method takes an activity.
 */
package scopes

import ixlevia.base.BaseActivity

// The injectors of AppBases' components (renamed Hilt-generated code). Only the activity one has a member.
interface BaseActivityInjector

/** Sets what the host activity expects injected (BaseActivity calls it in onCreate). */
interface ActivityInjector {
    fun injectActivity(activity: BaseActivity<*>)
}

interface WidgetInjector

interface ServiceInjector

interface MessagingInjector
