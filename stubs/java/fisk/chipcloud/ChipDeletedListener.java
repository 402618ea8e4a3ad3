/* Stand-in for ChipDeletedListener of ChipCloud (fisk.chipcloud). */
package fisk.chipcloud;

public interface ChipDeletedListener {

    void chipDeleted(int index, String label);
}
