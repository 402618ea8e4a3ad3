/* Stand-in for ChipListener of ChipCloud (fisk.chipcloud, served only by JitPack). */
package fisk.chipcloud;

public interface ChipListener {

    /** A chip was checked or unchecked; userClick tells a tap from a change made in code. */
    void chipCheckedChange(int index, boolean checked, boolean userClick);
}
