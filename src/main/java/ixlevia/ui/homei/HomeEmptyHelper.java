package ixlevia.ui.homei;

public final class HomeEmptyHelper implements androidx.navigation.NavController.OnDestinationChangedListener {
    @Override
    public void onDestinationChanged(androidx.navigation.NavController controller, androidx.navigation.NavDestination destination, android.os.Bundle arguments) {
    }
}
