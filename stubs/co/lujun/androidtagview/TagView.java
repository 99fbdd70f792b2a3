// Stand-in for AndroidTagView (co.lujun.androidtagview, not served here): one tag, a TextView with
// a rounded, bordered background.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Here a tag is an AppCompatTextView with a GradientDrawable background, whereas AndroidTagView's
 * TagView is a plain View that draws its own rounded rectangle and text.
 */
public class TagView extends AppCompatTextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int h = dp(10);
        int v = dp(5);
        setPadding(h, v, h, v);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    void applyStyle(int textColor, int backgroundColor, int borderColor, float borderWidthDp,
                    float radiusDp, Typeface typeface) {
        setTextColor(textColor);
        if (typeface != null) setTypeface(typeface);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(dp(radiusDp));
        background.setStroke(Math.round(dp(borderWidthDp)), borderColor);
        setBackground(background);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
