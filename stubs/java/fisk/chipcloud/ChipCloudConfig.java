/* Stand-in for ChipCloudConfig of ChipCloud (fisk.chipcloud): how the chips of a cloud look and select. */
package fisk.chipcloud;

import android.graphics.Color;

public class ChipCloudConfig {

    ChipCloud.SelectMode selectMode = ChipCloud.SelectMode.multi;
    int checkedChipColor = Color.parseColor("#e0e0e0");
    int checkedTextColor = Color.BLACK;
    int uncheckedChipColor = Color.parseColor("#efefef");
    int uncheckedTextColor = Color.parseColor("#666666");
    boolean showClose;
    int closeColor;
    boolean useInsetPadding = true;

    public ChipCloudConfig selectMode(ChipCloud.SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    public ChipCloudConfig checkedChipColor(int color) {
        checkedChipColor = color;
        return this;
    }

    public ChipCloudConfig checkedTextColor(int color) {
        checkedTextColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedChipColor(int color) {
        uncheckedChipColor = color;
        return this;
    }

    public ChipCloudConfig uncheckedTextColor(int color) {
        uncheckedTextColor = color;
        return this;
    }

    /** Gives each chip a close mark of this colour; tapping it deletes the chip. */
    public ChipCloudConfig showClose(int color) {
        showClose = true;
        closeColor = color;
        return this;
    }

    /** Whether chips keep a margin around them. */
    public ChipCloudConfig useInsetPadding(boolean useInsetPadding) {
        this.useInsetPadding = useInsetPadding;
        return this;
    }
}
