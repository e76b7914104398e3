/*
 * The binding calls onTextChanged on every edit; only sourceId and the new text reach the
 * listener, while start, before and count are dropped. For two inputs bound with ids 1 and 2, one
 * listener branches on sourceId.
 */
package callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Text-changed callback of a binding: forwards the new text to the listener together with the id
 * the binding gave this callback, so one listener can serve several inputs.
 */
public final class TextChangedCallback implements TextViewBindingAdapter.OnTextChanged {
    public final Listener listener;
    public final int sourceId;

    public TextChangedCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onTextChanged(sourceId, s);
    }

    public interface Listener {
        void onTextChanged(int sourceId, CharSequence s);
    }
}
