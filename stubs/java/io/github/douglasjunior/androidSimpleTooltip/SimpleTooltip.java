/*
 * Stand-in for SimpleTooltip (io.github.douglasjunior.androidSimpleTooltip, not on Maven Central):
 * a text bubble with an arrow, shown in a PopupWindow next to an anchor view, on the side the
 * gravity names (bottom by default). It shows once the anchor is laid out; a tap on it or outside
 * it dismisses it. The show and dismiss listeners hear both.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip implements PopupWindow.OnDismissListener {

    public interface OnShowListener {
        void onShow(SimpleTooltip tooltip);
    }

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private final PopupWindow popupWindow;
    private final LinearLayout content;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        TextView text = new TextView(context);
        text.setText(builder.text);
        text.setTextColor(builder.textColor);
        int padding = (int) (8 * density);
        text.setPadding(padding, padding, padding, padding);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(builder.backgroundColor);
        bubble.setCornerRadius(4 * density);
        text.setBackground(bubble);
        View arrow = new View(context);
        arrow.setBackground(new Arrow(builder.arrowColor, builder.gravity));
        int arrowSize = (int) (10 * density);
        boolean vertical = builder.gravity == Gravity.TOP || builder.gravity == Gravity.BOTTOM;
        content = new LinearLayout(context);
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
        boolean arrowFirst = builder.gravity == Gravity.BOTTOM || builder.gravity == Gravity.END || builder.gravity == Gravity.RIGHT;
        if (arrowFirst) {
            content.addView(arrow, arrowParams);
        }
        content.addView(text);
        if (!arrowFirst) {
            content.addView(arrow, arrowParams);
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This stub always dismisses on a tap outside or inside the bubble. The library makes both
        // of these options, and both are on by default.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(builder.focusable);
        popupWindow.setOnDismissListener(this);
    }

    /** Shows the tooltip as soon as the anchor is laid out. */
    public void show() {
        final View anchor = builder.anchorView;
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Showing a tooltip after it has been dismissed does nothing here. The library's
                // show throws IllegalArgumentException in that case.
                if (dismissed || anchor.getWindowToken() == null) {
                    return;
                }
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int w = content.getMeasuredWidth();
                int h = content.getMeasuredHeight();
                int x = location[0] + (anchor.getWidth() - w) / 2;
                int y = location[1] + anchor.getHeight();
                switch (builder.gravity) {
                    case Gravity.TOP:
                        y = location[1] - h;
                        break;
                    case Gravity.START:
                    case Gravity.LEFT:
                        x = location[0] - w;
                        y = location[1] + (anchor.getHeight() - h) / 2;
                        break;
                    case Gravity.END:
                    case Gravity.RIGHT:
                        x = location[0] + anchor.getWidth();
                        y = location[1] + (anchor.getHeight() - h) / 2;
                        break;
                    default:
                        break;
                }
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
                if (builder.onShowListener != null) {
                    builder.onShowListener.onShow(SimpleTooltip.this);
                }
            }
        });
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            onDismiss();
        }
    }

    @Override
    public void onDismiss() {
        dismissed = true;
        if (builder.onDismissListener != null) {
            OnDismissListener listener = builder.onDismissListener;
            builder.onDismissListener = null;
            listener.onDismiss(this);
        }
    }

    /** A triangle pointing from the bubble to the anchor. */
    private static final class Arrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int gravity;

        Arrow(int color, int gravity) {
            paint.setColor(color);
            this.gravity = gravity;
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            switch (gravity) {
                case Gravity.TOP:
                    path.moveTo(0, 0);
                    path.lineTo(w, 0);
                    path.lineTo(w / 2, h);
                    break;
                case Gravity.START:
                case Gravity.LEFT:
                    path.moveTo(0, 0);
                    path.lineTo(w, h / 2);
                    path.lineTo(0, h);
                    break;
                case Gravity.END:
                case Gravity.RIGHT:
                    path.moveTo(w, 0);
                    path.lineTo(0, h / 2);
                    path.lineTo(w, h);
                    break;
                default:
                    path.moveTo(0, h);
                    path.lineTo(w / 2, 0);
                    path.lineTo(w, h);
                    break;
            }
            path.close();
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        private int arrowColor = Color.DKGRAY;
        private boolean focusable;
        private OnShowListener onShowListener;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder text(int textRes) {
            this.text = context.getString(textRes);
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder onShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("The anchor view is required");
            }
            return new SimpleTooltip(this);
        }
    }
}
