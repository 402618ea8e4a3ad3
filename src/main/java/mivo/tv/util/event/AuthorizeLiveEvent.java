/*
 * Wraps one message string, set at construction, for delivery as an event.
 */
package mivo.tv.util.event;

public class AuthorizeLiveEvent {
    public String message;
    public AuthorizeLiveEvent(String message) {
        this.message = message;
    }
}
