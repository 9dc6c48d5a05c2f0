// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for PomoTimer: only what
// the app calls, implemented from its call sites.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Draws each data set of its LineData as a line through the set's entries, scaled into the area
 * the axis labels leave free, with grid lines and axis labels from each axis' value formatter. A
 * tap marks the nearest entry; when enabled, a drag pans and a pinch zooms.
 */
public class LineChart extends View {

    private static final int LABEL_COUNT = 6;
    private static final float MAX_ZOOM = 20f;
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int NO_DATA_COLOR = Color.rgb(247, 189, 51);

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ValueFormatter valueFormatter = new ValueFormatter();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path fillPath = new Path();
    private final RectF content = new RectF();
    private float[] xLabels = new float[0];
    private float[] yLabels = new float[0];
    private float legendTop;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private LineData data;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;
    private float extraLeftOffset;
    private float extraRightOffset;

    // The value ranges drawn, fixed by setData and notifyDataSetChanged.
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;
    // Zoom factors, and the start of the visible window as a fraction of each range.
    private float zoomX = 1f;
    private float zoomY = 1f;
    private float viewX;
    private float viewY;
    private float phaseY = 1f;
    private ValueAnimator animator;
    private ILineDataSet highlightedSet;
    private Entry highlightedEntry;

    public LineChart(@NonNull Context context) {
        this(context, null);
    }

    public LineChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        // Unlike MPAndroidChart, this stub has no double-tap zoom and no fling after a drag; only
        // tap, drag and pinch are handled.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                highlightNearest(e.getX());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!dragEnabled || scaleDetector.isInProgress()) return false;
                pan(distanceX, distanceY);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                zoom(detector.getFocusX(), detector.getFocusY(),
                        pinchZoom ? factor : ratio(detector.getCurrentSpanX(), detector.getPreviousSpanX()),
                        pinchZoom ? factor : ratio(detector.getCurrentSpanY(), detector.getPreviousSpanY()));
                return true;
            }
        });
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Whether the chart reacts to touches at all: taps, drags and pinches. */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    /** Whether a pinch zooms both axes alike, rather than each by the pinch's spread along it. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Extra space left of the chart, in dp. */
    public float getExtraLeftOffset() {
        return extraLeftOffset;
    }

    public void setExtraLeftOffset(float offset) {
        extraLeftOffset = offset;
        invalidate();
    }

    /** Extra space right of the chart, in dp. */
    public float getExtraRightOffset() {
        return extraRightOffset;
    }

    public void setExtraRightOffset(float offset) {
        extraRightOffset = offset;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Takes in changed data or axis settings: recomputes the ranges and redraws. */
    public void notifyDataSetChanged() {
        highlightedSet = null;
        highlightedEntry = null;
        boolean empty = data == null || data.getYMin() > data.getYMax();
        float dataYMin = empty ? 0f : data.getYMin();
        float dataYMax = empty ? 1f : data.getYMax();

        xMin = !Float.isNaN(xAxis.getAxisMinimum()) ? xAxis.getAxisMinimum() : empty ? 0f : data.getXMin();
        xMax = empty ? xMin : Math.max(xMin, data.getXMax());
        if (xMax == xMin) xMax = xMin + 1f;

        float space = dataYMax > dataYMin ? (dataYMax - dataYMin) * 0.1f : 1f;
        // Only the left axis's minimum is read and no axis maximum is; MPAndroidChart also honours
        // a set maximum and gives the right axis a range of its own.
        yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? dataYMin - space : axisLeft.getAxisMinimum();
        yMax = dataYMax + space;
        if (yMax <= yMin) yMax = yMin + 1f;
        invalidate();
    }

    /** Grows the lines up from zero over the given time, eased by the given curve. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        if (animator != null) animator.cancel();
        phaseY = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phaseY = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.end();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return super.onTouchEvent(event);
        layoutContent();
        if (scaleEnabled) scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            textPaint.setTextSize(sp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(NO_DATA_COLOR);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        layoutContent();
        if (content.width() <= 0 || content.height() <= 0) return;

        if (drawGridBackground) {
            fillPaint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, fillPaint);
        }
        drawXAxis(canvas, xLabels);
        drawYAxis(canvas, axisLeft, yLabels, true);
        // The right axis reuses the left axis's label values, formatted by its own formatter,
        // whereas MPAndroidChart computes them from the right axis's settings.
        drawYAxis(canvas, axisRight, yLabels, false);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(canvas, data.getDataSetByIndex(i));
        }
        drawHighlight(canvas);
        // The description is never drawn here, unlike MPAndroidChart, which draws its text at the
        // lower right when enabled.
        if (legend.isEnabled()) layoutLegend(canvas, legendTop);
    }

    /**
     * Picks the label values for the visible ranges and fits the plotting area between the
     * margins, the axis labels and the legend.
     */
    private void layoutContent() {
        xLabels = axisValues(xAxis, visibleStart(xMin, xMax, viewX), visibleEnd(xMin, xMax, viewX, zoomX));
        yLabels = axisValues(axisLeft, visibleStart(yMin, yMax, viewY), visibleEnd(yMin, yMax, viewY, zoomY));
        textPaint.setTextSize(sp(10));
        float labelHeight = textPaint.descent() - textPaint.ascent();
        float margin = dp(10);
        float left = getPaddingLeft() + dp(extraLeftOffset) + margin;
        float right = getWidth() - getPaddingRight() - dp(extraRightOffset) - margin;
        float top = getPaddingTop() + margin;
        float bottom = getHeight() - getPaddingBottom() - margin;
        if (axisLeft.isEnabled()) left += labelWidth(axisLeft, yLabels) + dp(4);
        if (axisRight.isEnabled()) right -= labelWidth(axisRight, yLabels) + dp(4);
        if (legend.isEnabled()) bottom -= layoutLegend(null, 0f);
        legendTop = bottom + margin / 2;
        if (xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM) top += labelHeight + dp(4);
        if (xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.TOP) bottom -= labelHeight + dp(4);
        content.set(left, top, right, bottom);
    }

    private void drawXAxis(Canvas canvas, float[] values) {
        if (!xAxis.isEnabled()) return;
        boolean top = xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        boolean bottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        linePaint.setStrokeWidth(dp(1));
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (float value : values) {
            float x = toPixelX(value);
            if (x < content.left - 1 || x > content.right + 1) continue;
            linePaint.setColor(xAxis.getGridColor());
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            String label = xAxis.getValueFormatter().getFormattedValue(value);
            if (top) canvas.drawText(label, x, content.top - dp(4) - textPaint.descent(), textPaint);
            if (bottom) canvas.drawText(label, x, content.bottom + dp(4) - textPaint.ascent(), textPaint);
        }
        linePaint.setColor(xAxis.getAxisLineColor());
        if (top) canvas.drawLine(content.left, content.top, content.right, content.top, linePaint);
        if (bottom) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, linePaint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] values, boolean leftSide) {
        if (!axis.isEnabled()) return;
        float edge = leftSide ? content.left : content.right;
        float textX = leftSide ? edge - dp(4) : edge + dp(4);
        linePaint.setStrokeWidth(dp(1));
        textPaint.setColor(axis.getTextColor());
        textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float centring = -(textPaint.ascent() + textPaint.descent()) / 2;
        for (float value : values) {
            float y = toPixelY(value);
            if (y < content.top - 1 || y > content.bottom + 1) continue;
            linePaint.setColor(axis.getGridColor());
            canvas.drawLine(content.left, y, content.right, y, linePaint);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX, y + centring, textPaint);
        }
        linePaint.setColor(axis.getAxisLineColor());
        canvas.drawLine(edge, content.top, edge, content.bottom, linePaint);
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        List<Entry> values = set.getValues();
        if (values == null || values.isEmpty()) return;
        path.reset();
        float firstX = 0f;
        float lastX = 0f;
        float lastY = 0f;
        for (int i = 0; i < values.size(); i++) {
            float x = toPixelX(values.get(i).getX());
            float y = toPixelY(values.get(i).getY() * phaseY);
            if (i == 0) {
                path.moveTo(x, y);
                firstX = x;
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float middle = (lastX + x) / 2;
                path.cubicTo(middle, lastY, middle, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            lastX = x;
            lastY = y;
        }

        canvas.save();
        canvas.clipRect(content);
        if (set.isDrawFilledEnabled()) {
            fillPath.set(path);
            fillPath.lineTo(lastX, content.bottom);
            fillPath.lineTo(firstX, content.bottom);
            fillPath.close();
            fillPaint.setColor(set.getColor());
            fillPaint.setAlpha(85);
            canvas.drawPath(fillPath, fillPaint);
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(set.getLineWidth()));
        linePaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, linePaint);
        linePaint.setPathEffect(null);
        canvas.restore();

        float radius = dp(4);
        textPaint.setTextSize(sp(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getValueTextColor());
        for (Entry entry : values) {
            float x = toPixelX(entry.getX());
            float y = toPixelY(entry.getY() * phaseY);
            if (x < content.left - 1 || x > content.right + 1 || y < content.top - 1 || y > content.bottom + 1) {
                continue;
            }
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, fillPaint);
                }
            }
            if (set.isDrawIconsEnabled() && entry.getData() instanceof Drawable) {
                Drawable icon = (Drawable) entry.getData();
                int halfWidth = Math.max(icon.getIntrinsicWidth(), Math.round(dp(16))) / 2;
                int halfHeight = Math.max(icon.getIntrinsicHeight(), Math.round(dp(16))) / 2;
                icon.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
                icon.draw(canvas);
            }
            if (set.isDrawValuesEnabled()) {
                float above = (set.isDrawCirclesEnabled() ? radius : 0f) + dp(5);
                // Values are formatted by the chart's own ValueFormatter, not by each data set's
                // formatter as in MPAndroidChart.
                canvas.drawText(valueFormatter.getFormattedValue(entry.getY()), x, y - above, textPaint);
            }
        }
        textPaint.setTextSize(sp(10));
    }

    private void drawHighlight(Canvas canvas) {
        if (highlightedEntry == null) return;
        float x = toPixelX(highlightedEntry.getX());
        float y = toPixelY(highlightedEntry.getY() * phaseY);
        // A fixed colour here, whereas MPAndroidChart uses each data set's highlight colour, which
        // defaults to this value.
        linePaint.setColor(HIGHLIGHT_COLOR);
        linePaint.setStrokeWidth(dp(0.5f));
        linePaint.setPathEffect(highlightedSet.getDashPathEffectHighlight());
        canvas.save();
        canvas.clipRect(content);
        canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        canvas.drawLine(content.left, y, content.right, y, linePaint);
        canvas.restore();
        linePaint.setPathEffect(null);
    }

    /**
     * Lays the legend's entries (a colour square and the set's label each) out in rows from the
     * left edge at {@code top}, wrapping when word wrap is on. Draws them if {@code canvas} is not
     * null, and returns the legend's height.
     */
    private float layoutLegend(@Nullable Canvas canvas, float top) {
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        float rowHeight = textPaint.descent() - textPaint.ascent() + dp(4);
        float form = dp(8);
        float start = getPaddingLeft() + dp(10);
        float end = getWidth() - getPaddingRight() - dp(10);
        float x = start;
        int rows = 1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            String label = set.getLabel() == null ? "" : set.getLabel();
            float width = form + dp(4) + textPaint.measureText(label);
            if (legend.isWordWrapEnabled() && x > start && x + width > end) {
                rows++;
                x = start;
            }
            if (canvas != null) {
                float centreY = top + (rows - 0.5f) * rowHeight;
                fillPaint.setColor(set.getColor());
                canvas.drawRect(x, centreY - form / 2, x + form, centreY + form / 2, fillPaint);
                float baseline = centreY - (textPaint.ascent() + textPaint.descent()) / 2;
                canvas.drawText(label, x + form + dp(4), baseline, textPaint);
            }
            x += width + dp(16);
        }
        textPaint.setTextSize(sp(10));
        return rows * rowHeight;
    }

    private float labelWidth(AxisBase axis, float[] values) {
        float width = 0f;
        for (float value : values) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getFormattedValue(value)));
        }
        return width;
    }

    private void highlightNearest(float touchX) {
        ILineDataSet nearestSet = null;
        Entry nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.getValues() == null) continue;
            for (Entry entry : set.getValues()) {
                // Only the horizontal distance counts and ties keep the earlier set, whereas
                // MPAndroidChart also weighs vertical distance when choosing among data sets.
                float distance = Math.abs(toPixelX(entry.getX()) - touchX);
                if (distance < best) {
                    best = distance;
                    nearest = entry;
                    nearestSet = set;
                }
            }
        }
        boolean again = nearest == highlightedEntry;
        highlightedEntry = again ? null : nearest;
        highlightedSet = again ? null : nearestSet;
        invalidate();
    }

    private void pan(float dx, float dy) {
        if (content.width() <= 0 || content.height() <= 0) return;
        viewX += dx / (zoomX * content.width());
        viewY -= dy / (zoomY * content.height());
        clampViewport();
        if (zoomX > 1f || zoomY > 1f) getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    /** Zooms by the given factors, keeping the value under the focus point in place. */
    private void zoom(float focusX, float focusY, float factorX, float factorY) {
        if (content.width() <= 0 || content.height() <= 0) return;
        float fromLeft = (focusX - content.left) / content.width();
        float fromBottom = (content.bottom - focusY) / content.height();
        float focusValueX = viewX + fromLeft / zoomX;
        float focusValueY = viewY + fromBottom / zoomY;
        zoomX = clamp(zoomX * factorX, 1f, MAX_ZOOM);
        zoomY = clamp(zoomY * factorY, 1f, MAX_ZOOM);
        viewX = focusValueX - fromLeft / zoomX;
        viewY = focusValueY - fromBottom / zoomY;
        clampViewport();
        invalidate();
    }

    private void clampViewport() {
        viewX = clamp(viewX, 0f, 1f - 1f / zoomX);
        viewY = clamp(viewY, 0f, 1f - 1f / zoomY);
    }

    private float toPixelX(float x) {
        return content.left + ((x - xMin) / (xMax - xMin) - viewX) * zoomX * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - ((y - yMin) / (yMax - yMin) - viewY) * zoomY * content.height();
    }

    private static float visibleStart(float min, float max, float view) {
        return min + view * (max - min);
    }

    private static float visibleEnd(float min, float max, float view, float zoom) {
        return min + (view + 1f / zoom) * (max - min);
    }

    /** Round label values spread over [min, max], about LABEL_COUNT of them, no closer than the axis granularity. */
    private static float[] axisValues(AxisBase axis, float min, float max) {
        double raw = (max - min) / LABEL_COUNT;
        if (!(raw > 0)) return new float[0];
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double step = (normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1) * magnitude;
        step = Math.max(step, axis.getGranularity());
        double first = Math.ceil(min / step) * step;
        int count = Math.max(0, (int) Math.floor((max - first) / step + 1e-6) + 1);
        float[] values = new float[count];
        for (int i = 0; i < count; i++) values[i] = (float) (first + i * step);
        return values;
    }

    private static float ratio(float current, float previous) {
        return previous > 0 ? current / previous : 1f;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
