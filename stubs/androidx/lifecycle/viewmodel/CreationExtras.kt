// Stand-in for AndroidX CreationExtras (androidx.lifecycle:lifecycle-viewmodel): the extras handed to a Factory (none are read here).
package androidx.lifecycle.viewmodel

abstract class CreationExtras {
    object Empty : CreationExtras()
}
