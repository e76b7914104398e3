// Stand-in for javax.inject.Provider as the Hilt view-model key classes name it (renamed package providers).
package providers;

public interface Provider<T> {
    T get();
}
