package flow

import androidx.lifecycle.MutableLiveData

/** The text of a bound input field: the register and update-password bindings write each change into it. */
class TextLiveData : MutableLiveData<String>("")
