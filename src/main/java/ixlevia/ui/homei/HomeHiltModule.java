/*
 * Holds two empty nested classes, KeyModule and the abstract BindsModule, neither with members.
 */
package ixlevia.ui.homei;

public final class HomeHiltModule {

    public static final class KeyModule {
    }

    public abstract static class BindsModule {
    }
}
