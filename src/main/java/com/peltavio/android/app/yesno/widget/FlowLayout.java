/*
 * Sizes and places children in wrapping rows. onMeasure walks the children with the row-breaking
 * rule to find the total size, and onLayout walks them again with the same rule to place each
 * child. Both loops must keep identical break rules, or children land outside the measured bounds.
 * GONE children take no space, and addTag appends clickable text views to the flow.
 */
package com.peltavio.android.app.yesno.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltavio.android.app.yesno.util.UIUtils;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * Children keep their measured size; a spacing of 8 dp separates them.
 */
public class FlowLayout extends ViewGroup {
    /**
     * A field initializer runs after the super constructor in every constructor, so getContext()
     * is already set; the 8 dp is converted to pixels once per instance.
     */
    private final int spacing = UIUtils.dpToPx(getContext(), 8);

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a text view for the tag at the end and returns it.
     */
    public TextView addTag(String tag, View.OnClickListener clickListener) {
        final TextView tagView = new TextView(getContext());
        tagView.setText(tag);
        tagView.setOnClickListener(clickListener);
        addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tagView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so all children stay on one row; otherwise
        // the padding is taken off the available width.
        final int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 check puts a child wider than the row on an empty row of its own instead
            // of breaking again and again. For example, with maxWidth 100 and children 60 and 50:
            // x becomes 68, and 68 + 50 > 100, so the second child starts a new row.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth();
            // Width is taken before the trailing spacing is added, so the last child of a row adds
            // no spacing to the measured width.
            width = Math.max(width, x);
            x += spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The loop adds a row's height only when it breaks, so the last row is added here.
        height += rowHeight;

        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            // This is the same break rule as in onMeasure, measured from the left padding instead
            // of from 0.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxX) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
