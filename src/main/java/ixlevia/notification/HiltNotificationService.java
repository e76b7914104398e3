/*
 * Base FirebaseMessagingService that builds its dependency component lazily and injects itself
 * when created. onCreate casts the component to NotificationServiceEntryPoint and passes this
 * service, cast to NotificationService, to injectService. This happens before the Firebase
 * superclass runs its own onCreate.
 */
package ixlevia.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltNotificationService extends FirebaseMessagingService implements GeneratedComponentManager<Object>
{

    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent()
    {
        // Double-checked locking on a volatile field means concurrent callers share one
        // ServiceComponentManager.
        if( componentManager == null )
        {
            synchronized( componentLock )
            {
                if( componentManager == null )
                {
                    componentManager = new ServiceComponentManager( this );
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate()
    {
        // The flag limits injection to once per service instance, even if onCreate is called
        // again.
        if( !injected )
        {
            injected = true;
            NotificationServiceEntryPoint entryPoint = ((NotificationServiceEntryPoint)
                    (generatedComponent()));
            entryPoint.injectService( ((NotificationService)( this )) );
        }
        // Injection comes first, so injected fields are already set when the superclass's creation
        // logic runs.
        super.onCreate();
    }
}
