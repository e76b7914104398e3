/*
 * Empty marker interfaces with no members; none extends another.
 */
package builders

// The entry points AppBases' components nest (renamed Hilt-generated code); nothing asks them for anything.
interface ActivityEntry

interface FragmentEntry

interface WidgetEntry

interface ServiceEntry

interface MessagingEntry
