// Stand-in for javax.inject.Provider as the Hilt factories call it (renamed package inject): hands on one object.
package inject;

public interface Provider<T> {
    T get();
}
