/*
 * Declares an empty class with no fields or methods.
 */
package ixlevia.ui.homei;

public class HomeStub {
}
