// Stand-in for AndroidTagView (co.lujun.androidtagview, not served here): a flow layout that shows
// each tag as a TagView, wrapping to new lines, and reports tag clicks with their position.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TagContainerLayout extends ViewGroup {

    private final List<String> tags = new ArrayList<>();
    private TagView.OnTagClickListener listener;

    private int tagTextColor = Color.parseColor("#FF666666");
    private int tagBackgroundColor = Color.parseColor("#33F44336");
    private int tagBorderColor = Color.parseColor("#88F44336");
    private float tagBorderWidth = 0.5f;
    private float tagCornerRadius = 15f;
    private Typeface tagTypeface;

    private int borderColor = Color.parseColor("#22FF0000");
    private float borderWidth = 0.5f;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int horizontalInterval;
    private final int verticalInterval;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalInterval = dp(5);
        verticalInterval = dp(5);
        borderPaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    /** Replaces the tags shown. */
    public void setTags(List<String> newTags) {
        tags.clear();
        if (newTags != null) tags.addAll(newTags);
        rebuild();
    }

    public void addTag(String text) {
        tags.add(text);
        rebuild();
    }

    public void removeAllTags() {
        tags.clear();
        rebuild();
    }

    public int size() {
        return tags.size();
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public int getTagTextColor() { return tagTextColor; }

    public void setTagTextColor(int color) { tagTextColor = color; restyle(); }

    public int getTagBackgroundColor() { return tagBackgroundColor; }

    public void setTagBackgroundColor(int color) { tagBackgroundColor = color; restyle(); }

    public int getTagBorderColor() { return tagBorderColor; }

    public void setTagBorderColor(int color) { tagBorderColor = color; restyle(); }

    public Typeface getTagTypeface() { return tagTypeface; }

    public void setTagTypeface(Typeface typeface) { tagTypeface = typeface; restyle(); }

    /** Colour of the container's own border. */
    public int getBorderColor() { return borderColor; }

    public void setBorderColor(int color) { borderColor = color; invalidate(); }

    /** Width in dp of the container's own border. */
    public float getBorderWidth() { return borderWidth; }

    public void setBorderWidth(float width) { borderWidth = width; invalidate(); }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            final String text = tags.get(i);
            TagView tag = new TagView(getContext());
            tag.setText(text);
            tag.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(position, text);
            });
            tag.setOnLongClickListener(v -> {
                if (listener == null) return false;
                listener.onTagLongClick(position, text);
                return true;
            });
            addView(tag);
        }
        restyle();
    }

    private void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).applyStyle(tagTextColor, tagBackgroundColor, tagBorderColor,
                        tagBorderWidth, tagCornerRadius, tagTypeface);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        int childSpecW = MeasureSpec.makeMeasureSpec(Math.max(0, maxLineWidth == Integer.MAX_VALUE ? 0 : maxLineWidth),
                maxLineWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
        int childSpecH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(childSpecW, childSpecH);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (lineWidth > 0 && lineWidth + horizontalInterval + w > maxLineWidth) {
                totalHeight += lineHeight + verticalInterval;
                widest = Math.max(widest, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? horizontalInterval : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);

        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalInterval;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalInterval;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * This stub strokes only a square-cornered border and paints no background, whereas
     * AndroidTagView's container fills a background colour and rounds the corners of its border.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            float stroke = dp(borderWidth);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(stroke);
            canvas.drawRect(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2, borderPaint);
        }
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
