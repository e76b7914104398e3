package ixlevia.ui.homei;

public final class HomeEmptyHelper {
}
