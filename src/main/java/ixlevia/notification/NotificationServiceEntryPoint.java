/*
 * Component contract that injects a NotificationService; MessagingServiceBase implements it.
 */
package ixlevia.notification;

public interface NotificationServiceEntryPoint {
    void injectService(NotificationService service);
}
