/*
 * Collects the abstract component types of each scope for a Hilt-style dependency graph. Each type
 * implements dagger.hilt.internal.GeneratedComponent together with the injector and entry-point
 * interfaces that its scope offers. Other code gets a component from a component manager's
 * generatedComponent() and casts it to one of these interfaces. For example,
 * HiltNotificationService casts to NotificationServiceEntryPoint, which MessagingServiceBase
 * implements. Each nested EntryPoint interface extends a builders entry type, and the Module
 * interfaces declare no members.
 */
package ixlevia;

/**
 * Component interfaces that gather the injectors of each scope.
 */
public final class AppBases {

    /**
     * Activity-scope component; because it implements DialogContract, it satisfies a cast to
     * DialogContract such as the one HiltBottomSheetFragment makes in onAttach.
     */
    public abstract static class ActivityBase implements
            dagger.hilt.internal.GeneratedComponent,
            scopes.BaseActivityInjector,
            factories.ActivityExtraInjector,
            ixlevia.dialog.DialogContract,
            ixlevia.ui.homei.FragmentInjector,
            ixlevia.ui.login.LoginScreenInjector,
            ixlevia.ui.login.forgotpass.ForgotPasswordFragmentComponent,
            ixlevia.ui.login.register.RegisterFragmentComponent,
            ixlevia.ui.login.updateinfo.UpdateInfoInjector {

        public interface ActivityEntryPoint extends builders.ActivityEntry {}
    }

    /**
     * Fragment-scope component; besides its injectors it exposes Hilt's
     * FragmentComponentBuilderEntryPoint from FragmentComponentManager.
     */
    public abstract static class FragmentBase implements
            dagger.hilt.internal.GeneratedComponent,
            scopes.ActivityInjector,
            factories.FragmentInjector,
            dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ixlevia.ui.homei.HomeFragmentInjector {

        public interface FragmentEntryPoint extends builders.FragmentEntry {}
    }

    public abstract static class ComponentBase implements
            dagger.hilt.internal.GeneratedComponent {

        public interface ComponentEntryPoint {}
    }

    /**
     * These module interfaces declare no members of their own.
     */
    public interface ComponentBaseModule {}

    public interface ActivityBaseModule {}

    public interface DialogBaseModule {}

    public interface WidgetBaseModule {}

    public interface FragmentBaseModule {}

    public interface ServiceBaseModule {}

    public interface MessagingServiceBaseModule {}

    public abstract static class DialogBase implements dagger.hilt.internal.GeneratedComponent {
        public interface DialogEntryPoint {}
    }
    public abstract static class  WidgetBase implements scopes.WidgetInjector, factories.WidgetExtraInjector, dagger.hilt.internal.GeneratedComponent {
        public interface WidgetEntryPoint extends builders.WidgetEntry {}
    }
    /**
     * Service-scope component that also exposes Hilt's activity component builder and
     * activity-retained lifecycle entry points.
     */
    public abstract static class ServiceBase implements scopes.ServiceInjector,
            dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
            dagger.hilt.internal.GeneratedComponent {
        public interface ServiceEntryPoint extends builders.ServiceEntry{}
    }
    /**
     * Implements NotificationServiceEntryPoint, the type HiltNotificationService.onCreate casts
     * its component to before calling injectService.
     */
    public abstract static class MessagingServiceBase
            implements ang.service.ServiceContract, scopes.MessagingInjector, dagger.hilt.internal.GeneratedComponent,
            ixlevia.notification.NotificationServiceEntryPoint {

        public interface MessagingEntryPoint extends builders.MessagingEntry {}
    }

    /**
     * Declares no nested entry point; it combines the retained and service component builder entry
     * points with the bottom sheet and app injectors.
     */
    public abstract static class CompositeBase implements
            entrypoints.BottomSheetInjector,
            dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
            dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            dagger.hilt.internal.GeneratedComponent,
            AppComponentInjector {
    }
}
