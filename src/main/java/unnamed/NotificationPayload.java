/*
 * Takes the title and body from a message's gcm.n.* entries. Either one is null when its entry is
 * absent.
 */
package unnamed;

public final class NotificationPayload {
    public final String title;
    public final String body;

    public NotificationPayload(PushNotificationParams params) {
        title = params.get("title");
        body = params.get("body");
    }
}
