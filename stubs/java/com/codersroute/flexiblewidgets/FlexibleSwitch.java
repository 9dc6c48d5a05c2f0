// Stand-in for the FlexibleSwitch widget (com.codersroute.flexiblewidgets), written for
// PomoTimer: only what the app calls, implemented from its call sites.
package com.codersroute.flexiblewidgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * An on/off switch drawn as a rounded track with a stroke and a round thumb, each in the colour
 * set for the current state. A click toggles it.
 */
public class FlexibleSwitch extends View {

    /** Told the new state each time the switch changes state. */
    public interface OnStatusChangedListener {
        void onStatusChanged(boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final List<OnStatusChangedListener> listeners = new ArrayList<>();
    private boolean checked;
    private int backgroundColorOnSwitchOn = 0xFF2196F3;
    private int backgroundColorOnSwitchOff = 0xFFBDBDBD;
    private int thumbColorOnSwitchOn = Color.WHITE;
    private int thumbColorOnSwitchOff = Color.WHITE;
    private int strokeColorOnSwitchOn = 0xFF1976D2;
    private int strokeColorOnSwitchOff = 0xFF9E9E9E;

    public FlexibleSwitch(@NonNull Context context) {
        this(context, null);
    }

    public FlexibleSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        invalidate();
        for (OnStatusChangedListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged(checked);
        }
    }

    public void addOnStatusChangedListener(@NonNull OnStatusChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    public int getBackgroundColorOnSwitchOn() {
        return backgroundColorOnSwitchOn;
    }

    public void setBackgroundColorOnSwitchOn(int color) {
        backgroundColorOnSwitchOn = color;
        invalidate();
    }

    public int getBackgroundColorOnSwitchOff() {
        return backgroundColorOnSwitchOff;
    }

    public void setBackgroundColorOnSwitchOff(int color) {
        backgroundColorOnSwitchOff = color;
        invalidate();
    }

    public int getThumbColorOnSwitchOn() {
        return thumbColorOnSwitchOn;
    }

    public void setThumbColorOnSwitchOn(int color) {
        thumbColorOnSwitchOn = color;
        invalidate();
    }

    public int getThumbColorOnSwitchOff() {
        return thumbColorOnSwitchOff;
    }

    public void setThumbColorOnSwitchOff(int color) {
        thumbColorOnSwitchOff = color;
        invalidate();
    }

    public int getStrokeColorOnSwitchOn() {
        return strokeColorOnSwitchOn;
    }

    public void setStrokeColorOnSwitchOn(int color) {
        strokeColorOnSwitchOn = color;
        invalidate();
    }

    public int getStrokeColorOnSwitchOff() {
        return strokeColorOnSwitchOff;
    }

    public void setStrokeColorOnSwitchOff(int color) {
        strokeColorOnSwitchOff = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(dp(50)) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(dp(28)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = dp(2);
        track.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        if (track.width() <= 0 || track.height() <= 0) return;
        float radius = Math.min(track.width(), track.height()) / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? backgroundColorOnSwitchOn : backgroundColorOnSwitchOff);
        canvas.drawRoundRect(track, radius, radius, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(checked ? strokeColorOnSwitchOn : strokeColorOnSwitchOff);
        canvas.drawRoundRect(track, radius, radius, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? thumbColorOnSwitchOn : thumbColorOnSwitchOff);
        float thumbX = checked ? track.right - radius : track.left + radius;
        canvas.drawCircle(thumbX, track.centerY(), Math.max(0, radius - stroke * 1.5f), paint);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
