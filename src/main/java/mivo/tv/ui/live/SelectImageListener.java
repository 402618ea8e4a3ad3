/*
 * Callback that receives the position of an image the user selected.
 */
package mivo.tv.ui.live;

public interface SelectImageListener {
    void SelectImageListener(int position);
}
