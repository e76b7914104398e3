// Stand-in for the AndroidX data-binding adapters (androidx.databinding.adapters.TextViewBindingAdapter):
// reports text changes of a TextView to an OnTextChanged callback, replacing the watcher set before.
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class TextViewBindingAdapter {
    private static final Map<TextView, TextWatcher> WATCHERS = new WeakHashMap<>();

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Takes only the OnTextChanged callback; AndroidX's setTextWatcher also takes before- and
     * after-change callbacks and an InverseBindingListener.
     */
    public static void setTextWatcher(TextView view, OnTextChanged on) {
        TextWatcher old = WATCHERS.remove(view);
        if (old != null) view.removeTextChangedListener(old);
        if (on == null) return;
        TextWatcher watcher = new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                on.onTextChanged(s, start, before, count);
            }
            @Override public void afterTextChanged(Editable s) { }
        };
        WATCHERS.put(view, watcher);
        view.addTextChangedListener(watcher);
    }
}
