/*
 * Has no fields; its type alone carries the meaning to whoever receives it.
 */
package mivo.tv.ui.live.event;

public class TakePictureEvent {
    public TakePictureEvent() {
    }
}
