package ixlevia.ui.homei

/** The activity component's home injector (AppBases.FragmentBase); MainFragment is injected through FragmentInjector. */
interface HomeFragmentInjector
