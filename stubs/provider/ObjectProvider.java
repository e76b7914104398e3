// Stand-in for javax.inject.Provider as the Hilt view-model key classes name it (renamed package provider).
package provider;

public interface ObjectProvider<T> {
    T get();
}
