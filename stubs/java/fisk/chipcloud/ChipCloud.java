/*
 * Stand-in for ChipCloud of ChipCloud (fisk.chipcloud, served only by JitPack): adds selectable
 * chips (rounded labels) to a ViewGroup such as a FlexboxLayout. A chip's index is its place in
 * that ViewGroup. Tapping a chip selects it by the select mode: multi toggles each chip; single
 * keeps at most one selected; mandatory keeps exactly one (a tap on the selected chip does
 * nothing); none selects nothing. The listener hears each change of the chip tapped or changed
 * in code (not chips unselected as a side effect). With showClose, a chip's close mark deletes it.
 */
package fisk.chipcloud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChipCloud {

    public enum SelectMode {
        multi, single, mandatory, none
    }

    private final Context context;
    private final ViewGroup layout;
    private final ChipCloudConfig config;
    private ChipListener listener;
    private ChipDeletedListener deleteListener;

    public ChipCloud(Context context, ViewGroup layout, ChipCloudConfig config) {
        this.context = context;
        this.layout = layout;
        this.config = config;
    }

    public void setListener(ChipListener listener) {
        this.listener = listener;
    }

    public void setDeleteListener(ChipDeletedListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void addChip(Object label) {
        Chip chip = new Chip(String.valueOf(label));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = config.useInsetPadding ? dp(4) : 0;
        params.setMargins(margin, margin, margin, margin);
        layout.addView(chip, params);
    }

    /** Selects the chip as the select mode allows; the listener hears it (not as a tap). */
    public void setChecked(int index) {
        Chip chip = chipAt(index);
        if (chip != null && config.selectMode != SelectMode.none && !chip.checked) {
            select(chip, false);
        }
    }

    /** Unselects the chip; the listener hears it (not as a tap). */
    public void deselectIndex(int index) {
        Chip chip = chipAt(index);
        if (chip != null && chip.checked) {
            chip.setChecked(false);
            notifyChange(chip, false);
        }
    }

    private void onChipTapped(Chip chip) {
        switch (config.selectMode) {
            case multi:
                chip.setChecked(!chip.checked);
                notifyChange(chip, true);
                break;
            case single:
                if (chip.checked) {
                    chip.setChecked(false);
                    notifyChange(chip, true);
                } else {
                    select(chip, true);
                }
                break;
            case mandatory:
                if (!chip.checked) {
                    select(chip, true);
                }
                break;
            default:
                break;
        }
    }

    private void select(Chip chip, boolean userClick) {
        if (config.selectMode != SelectMode.multi) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof Chip && layout.getChildAt(i) != chip) {
                    ((Chip) layout.getChildAt(i)).setChecked(false);
                }
            }
        }
        chip.setChecked(true);
        notifyChange(chip, userClick);
    }

    private void notifyChange(Chip chip, boolean userClick) {
        if (listener != null) {
            listener.chipCheckedChange(layout.indexOfChild(chip), chip.checked, userClick);
        }
    }

    private void onChipClosed(Chip chip) {
        int index = layout.indexOfChild(chip);
        if (index < 0) {
            return;
        }
        layout.removeView(chip);
        if (deleteListener != null) {
            deleteListener.chipDeleted(index, chip.label.getText().toString());
        }
    }

    private Chip chipAt(int index) {
        View view = index >= 0 && index < layout.getChildCount() ? layout.getChildAt(index) : null;
        return view instanceof Chip ? (Chip) view : null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** A chip: its label and, with showClose, a close mark. */
    private final class Chip extends LinearLayout {
        final TextView label;
        final GradientDrawable background = new GradientDrawable();
        boolean checked;

        Chip(String text) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(dp(12), dp(6), dp(12), dp(6));
            background.setCornerRadius(dp(16));
            setBackground(background);
            label = new TextView(context);
            label.setText(text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(label);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChipTapped(Chip.this);
                }
            });
            if (config.showClose) {
                TextView close = new TextView(context);
                close.setText("\u2715");
                close.setTextColor(config.closeColor);
                close.setPadding(dp(8), 0, 0, 0);
                close.setContentDescription("Remove " + text);
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onChipClosed(Chip.this);
                    }
                });
                addView(close);
            }
            setChecked(false);
        }

        void setChecked(boolean checked) {
            this.checked = checked;
            setSelected(checked);
            background.setColor(checked ? config.checkedChipColor : config.uncheckedChipColor);
            label.setTextColor(checked ? config.checkedTextColor : config.uncheckedTextColor);
        }
    }
}
