package ixlevia.ui.homei;

import consent.ConsentDismissListener;

/**
 * Passed as the dismiss listener to the consent form loader. It declares no members.
 */
public final class ConsentCallback implements ConsentDismissListener {
}
