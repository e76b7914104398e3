// Stand-in for AndroidX AppCompatActivity (androidx.appcompat): a FragmentActivity; no action-bar or theme layer.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity()
