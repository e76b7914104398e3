/*
 * Navigation destination listener whose callback ignores the controller, destination and
 * arguments, so registering it changes nothing.
 */
package ixlevia.ui.homei;

public final class NoOpDestinationListener implements androidx.navigation.NavController.OnDestinationChangedListener {
    @Override
    public void onDestinationChanged(androidx.navigation.NavController controller, androidx.navigation.NavDestination destination, android.os.Bundle arguments) {
    }
}
