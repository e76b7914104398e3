// Stand-in for AndroidX LiveData (androidx.lifecycle:lifecycle-livedata-core): observers bound to a
// LifecycleOwner are active from STARTED and removed on DESTROYED; a version counter hands each value
// to an observer once; setValue on the main thread, postValue through the main looper.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, Wrapper> observers = new LinkedHashMap<>();
    private final Object lock = new Object();
    private volatile Object data = NOT_SET;
    private volatile Object pending = NOT_SET;
    private int version = -1;
    private boolean dispatching, invalidated;

    private final Runnable postRunnable = () -> {
        Object value;
        synchronized (lock) { value = pending; pending = NOT_SET; }
        @SuppressWarnings("unchecked") T t = (T) value;
        setValue(t);
    };

    public LiveData(T value) { data = value; version = 0; }

    public LiveData() { }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        Wrapper existing = observers.get(observer);
        if (existing != null && existing.owner != owner)
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        if (existing != null) return;
        Wrapper wrapper = new Wrapper(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        Wrapper removed = observers.remove(observer);
        if (removed == null) return;
        removed.owner.getLifecycle().removeObserver(removed);
        removed.activeStateChanged(false);
    }

    public void removeObservers(LifecycleOwner owner) {
        assertMainThread("removeObservers");
        for (Map.Entry<Observer<? super T>, Wrapper> e : new ArrayList<>(observers.entrySet()))
            if (e.getValue().owner == owner) removeObserver(e.getKey());
    }

    protected void postValue(T value) {
        boolean post;
        synchronized (lock) { post = pending == NOT_SET; pending = value; }
        if (post) new Handler(Looper.getMainLooper()).post(postRunnable);
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        dispatch(null);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object d = data;
        return d != NOT_SET ? (T) d : null;
    }

    private void dispatch(Wrapper initiator) {
        if (dispatching) { invalidated = true; return; }
        dispatching = true;
        do {
            invalidated = false;
            if (initiator != null) {
                considerNotify(initiator);
                initiator = null;
            } else {
                for (Wrapper w : new ArrayList<>(observers.values())) {
                    if (observers.get(w.observer) == w) considerNotify(w);
                    if (invalidated) break;
                }
            }
        } while (invalidated);
        dispatching = false;
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(Wrapper w) {
        if (!w.active) return;
        if (!w.shouldBeActive()) { w.activeStateChanged(false); return; }
        if (w.lastVersion >= version) return;
        w.lastVersion = version;
        w.observer.onChanged((T) data);
    }

    private static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
    }

    private class Wrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        Wrapper(LifecycleOwner owner, Observer<? super T> observer) { this.owner = owner; this.observer = observer; }

        boolean shouldBeActive() { return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED); }

        /**
         * No count of active observers is kept, so no onActive or onInactive callback runs;
         * AndroidX calls them as that count leaves and returns to zero.
         */
        void activeStateChanged(boolean newActive) {
            if (newActive == active) return;
            active = newActive;
            if (active) dispatch(this);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) removeObserver(observer);
            else activeStateChanged(shouldBeActive());
        }
    }
}
