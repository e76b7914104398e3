/*
 * Three empty interfaces used only as types, with no methods.
 */
package factories

// Injectors of AppBases' components (renamed Hilt-generated code) with no member called.
interface ActivityExtraInjector

interface FragmentInjector

interface WidgetExtraInjector
