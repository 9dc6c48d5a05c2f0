// Stand-in for the Kaveh colour picker (ir.raldelio.kavehcolorpicker), written for PomoTimer:
// only what the app calls, implemented from its call sites.
package ir.raldelio.kavehcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A field of one hue's colours: saturation grows from left to right and brightness from bottom
 * to top. Touching it picks a colour, shown by a ring; the hue comes from a linked KavehHueSlider.
 */
public class KavehColorPickerView extends View {

    private final Paint fieldPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF field = new RectF();
    private Shader saturationShader;
    private Shader valueShader;
    private KavehHueSlider hueSlider;
    private float saturation = 1f;
    private float value = 1f;

    public KavehColorPickerView(@NonNull Context context) {
        this(context, null);
    }

    public KavehColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KavehColorPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markerPaint.setStyle(Paint.Style.STROKE);
    }

    /** Takes the hue from this slider from now on. */
    public void setHueSliderView(@NonNull KavehHueSlider slider) {
        hueSlider = slider;
        slider.setPicker(this);
        onHueChanged();
    }

    /** The picked colour, fully opaque. */
    public int getColor() {
        return Color.HSVToColor(new float[]{hue(), saturation, value});
    }

    void onHueChanged() {
        int pureHue = Color.HSVToColor(new float[]{hue(), 1f, 1f});
        saturationShader = new LinearGradient(field.left, 0, field.right, 0, Color.WHITE, pureHue,
                Shader.TileMode.CLAMP);
        invalidate();
    }

    private float hue() {
        return hueSlider == null ? 0f : hueSlider.getHue();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(dp(240)) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(dp(240)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The field is inset so the marker stays inside the view at the field's edges.
        float inset = markerRadius() + dp(2);
        field.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                w - getPaddingRight() - inset, h - getPaddingBottom() - inset);
        valueShader = new LinearGradient(0, field.top, 0, field.bottom, Color.TRANSPARENT, Color.BLACK,
                Shader.TileMode.CLAMP);
        onHueChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (field.width() <= 0 || field.height() <= 0) return;
        float corner = dp(6);
        fieldPaint.setShader(saturationShader);
        canvas.drawRoundRect(field, corner, corner, fieldPaint);
        fieldPaint.setShader(valueShader);
        canvas.drawRoundRect(field, corner, corner, fieldPaint);

        float x = field.left + saturation * field.width();
        float y = field.top + (1f - value) * field.height();
        markerPaint.setStrokeWidth(dp(3));
        markerPaint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, markerRadius(), markerPaint);
        markerPaint.setStrokeWidth(dp(1));
        markerPaint.setColor(0x99000000);
        canvas.drawCircle(x, y, markerRadius() + dp(2), markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || field.width() <= 0 || field.height() <= 0) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        saturation = Math.max(0f, Math.min(1f, (event.getX() - field.left) / field.width()));
        value = 1f - Math.max(0f, Math.min(1f, (event.getY() - field.top) / field.height()));
        invalidate();
        return true;
    }

    private float markerRadius() {
        return dp(8);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
