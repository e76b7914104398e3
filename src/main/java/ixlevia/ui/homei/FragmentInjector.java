/*
 * Declares the single injection entry point that fills a MainFragment's dependencies.
 */
package ixlevia.ui.homei;

public interface FragmentInjector {
    void inject(MainFragment mainFragment);
}
