// Stand-in for AndroidX Observer (androidx.lifecycle:lifecycle-livedata-core): callback of LiveData.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
