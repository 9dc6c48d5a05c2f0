// Stand-in for the Kaveh colour picker (ir.raldelio.kavehcolorpicker), written for PomoTimer:
// only what the app calls, implemented from its call sites.
package ir.raldelio.kavehcolorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A horizontal band of all hues; touching it picks a hue, shown by a round marker filled with that
 * hue. Reads sliderBarStrokeCap (the band's ends), sliderStrokeColor and sliderStrokeSize (the
 * marker's ring) from the MananSlider attributes.
 */
public class KavehHueSlider extends View {

    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.RED};

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private KavehColorPickerView picker;

    public KavehHueSlider(@NonNull Context context) {
        this(context, null);
    }

    public KavehHueSlider(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KavehHueSlider(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint.Cap[] caps = Paint.Cap.values(); // BUTT, ROUND, SQUARE: the enum values 0, 1, 2
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MananSlider, defStyleAttr, 0);
        try {
            int cap = a.getInt(R.styleable.MananSlider_sliderBarStrokeCap, Paint.Cap.ROUND.ordinal());
            bandPaint.setStrokeCap(caps[Math.max(0, Math.min(caps.length - 1, cap))]);
            markerStroke.setColor(a.getColor(R.styleable.MananSlider_sliderStrokeColor, Color.WHITE));
            markerStroke.setStrokeWidth(a.getDimension(R.styleable.MananSlider_sliderStrokeSize, dp(3)));
        } finally {
            a.recycle();
        }
        bandPaint.setStyle(Paint.Style.STROKE);
        markerStroke.setStyle(Paint.Style.STROKE);
    }

    /** The picked hue in degrees, 0 to 360 (exclusive). */
    float getHue() {
        return hue;
    }

    void setPicker(KavehColorPickerView picker) {
        this.picker = picker;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = Math.round(dp(240)) + getPaddingLeft() + getPaddingRight();
        int height = Math.round(dp(32)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        bandPaint.setShader(new LinearGradient(bandStart(), 0, bandEnd(), 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getPaddingTop() + contentHeight() / 2;
        bandPaint.setStrokeWidth(contentHeight() / 2);
        canvas.drawLine(bandStart(), centreY, bandEnd(), centreY, bandPaint);

        float x = bandStart() + hue / 360f * (bandEnd() - bandStart());
        markerFill.setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        canvas.drawCircle(x, centreY, markerRadius(), markerFill);
        canvas.drawCircle(x, centreY, markerRadius(), markerStroke);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bandEnd() <= bandStart()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float fraction = Math.max(0f, Math.min(1f, (event.getX() - bandStart()) / (bandEnd() - bandStart())));
        hue = fraction * 360f % 360f;
        invalidate();
        if (picker != null) picker.onHueChanged();
        return true;
    }

    private float contentHeight() {
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    /** The marker spans the slider's height, ring included. */
    private float markerRadius() {
        return Math.max(0, contentHeight() / 2 - markerStroke.getStrokeWidth() / 2);
    }

    /** The band is inset so the marker and the band's caps stay inside the view at both ends. */
    private float bandStart() {
        return getPaddingLeft() + contentHeight() / 2;
    }

    private float bandEnd() {
        return getWidth() - getPaddingRight() - contentHeight() / 2;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
