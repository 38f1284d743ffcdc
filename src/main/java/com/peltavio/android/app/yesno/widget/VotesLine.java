/*
 * Draws a yes/no vote split as bars. When the vertical flag is set, as it is by default, the view
 * is one horizontal strip of fixed thickness: its left part is the yes share and its right part
 * fills the rest. Otherwise it is two side-by-side columns of fixed width whose filled heights are
 * the yes and no shares, with yesPaint and noPaint above them. All bar geometry and the right
 * part's paint are computed in onMeasure and only drawn in onDraw, which is why setVotes requests
 * a new layout as well as a redraw.
 */
package com.peltavio.android.app.yesno.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.peltavio.android.app.yesno.R;

public class VotesLine extends View {
    /**
     * activePaint isn't created with the others; onMeasure points it at barPaintAlt or gridPaint.
     */
    private Paint barPaint, barPaintAlt, gridPaint, activePaint, yesPaint, noPaint;
    private float leftBarStart, leftBarEnd, leftBarTop, leftBarBottom;
    private float rightBarStart, rightBarEnd, rightBarTop, rightBarBottom;
    private int yesVotes, noVotes, totalVotes;
    private int barColor, barColorAlt, gridColor = Color.rgb(220, 220, 220), yesColor, noColor;
    private float barWidth, barGap;
    private boolean vertical;

    public VotesLine(Context context) {
        super(context);

        // read attributes (defaults only)
        readAttributes(context, null);
        // create paints
        createPaints();
    }

    public VotesLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        // read attributes
        readAttributes(context, attrs);
        // create paints
        createPaints();
    }

    public VotesLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // read attributes
        readAttributes(context, attrs);
        // create paints
        createPaints();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VotesLine(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // read attributes
        readAttributes(context, attrs);
        // create paints
        createPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by their position in the VotesLine styleable array, and the defaults
        // below apply to any attribute left unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VotesLine, 0, 0);
        try {
            if (array != null) {
                yesVotes = array.getInteger(0, 0);
                noVotes = array.getInteger(1, 0);
                // The total defaults to yes + no, so it only differs when it is set on its own.
                totalVotes = array.getInteger(2, yesVotes + noVotes);
                barColor = array.getColor(6, Color.rgb(120, 120, 120));
                barColorAlt = array.getColor(7, Color.rgb(150, 150, 150));
                yesColor = array.getColor(4, Color.rgb(255, 255, 255));
                noColor = array.getColor(5, Color.rgb(255, 255, 255));
                // Dimension defaults are raw pixels: 16 for the bar and 8 for the gap.
                barWidth = array.getDimension(3, 16);
                barGap = array.getDimension(8, 8);
                // Any integer other than 1 turns vertical off; an unset value counts as 1.
                vertical = array.getInteger(9, 1) == 1;
            }
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
    }

    private void createPaints() {
        barPaint = createPaint(barColor);
        barPaintAlt = createPaint(barColorAlt);
        gridPaint = createPaint(gridColor);
        noPaint = createPaint(noColor);
        yesPaint = createPaint(yesColor);
    }

    private Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(false);
        return paint;
    }

    public void setVotes(int yesVotes, int noVotes) {
        setVotes(yesVotes, noVotes, yesVotes + noVotes);
    }

    public void setVotes(int yesVotes, int noVotes, int totalVotes) {
        this.yesVotes = yesVotes;
        this.noVotes = noVotes;
        this.totalVotes = totalVotes;

        // The geometry comes only from onMeasure, so a layout pass is requested; postInvalidate
        // then redraws and may be called off the UI thread.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw left bar
        canvas.drawRect(leftBarStart, leftBarTop, leftBarEnd, leftBarBottom, barPaint);
        // draw right bar
        canvas.drawRect(rightBarStart, rightBarTop, rightBarEnd, rightBarBottom, activePaint);

        // In column mode, the space from the top padding down to each bar's top is filled with the
        // yes and no colors.
        if(!vertical) {
            canvas.drawRect(leftBarStart, getPaddingTop(), leftBarEnd, leftBarTop, yesPaint);
            canvas.drawRect(rightBarStart, getPaddingTop(), rightBarEnd, rightBarTop, noPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        // get hints for which size to use
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // set standard values
        int width;
        int height;


        if(vertical) {
            // set the height for the view
            width = widthSize;
            // The strip is exactly barWidth thick: with padding of 4 and 4 and the default of 16,
            // the wanted height is 24.
            height = (int) (getPaddingTop() + barWidth + getPaddingBottom());
        } else {
            // set the width for the view
            width = (int) (getPaddingLeft() + (barWidth * 2) + barGap + getPaddingRight());
            height = heightSize;
        }
        // use the exact size when given, and limit to the available size when measured with AT_MOST
        width = widthMode != MeasureSpec.EXACTLY ? widthMode == MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width : widthSize;
        height = heightMode != MeasureSpec.EXACTLY ? heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height : heightSize;
        // set fractions for which percent one gets (divisor at least 1)
        float fractionYes = yesVotes / (float) (totalVotes != 0 ? totalVotes : 1);
        float fractionNo = noVotes / (float) (totalVotes != 0 ? totalVotes : 1);
        // use gridPaint if there are no votes. else the alternative paint
        activePaint = totalVotes != 0 ? barPaintAlt : gridPaint;

        if(vertical) {
            // calculate the length for the horizontal bar
            int horizontalSpace = width - getPaddingLeft() - getPaddingRight();
            // set the left side
            leftBarStart = getPaddingLeft();
            leftBarTop = getPaddingTop();
            leftBarBottom = height - getPaddingBottom();
            // Example: width 200, padding 10 on each side, 3 yes of 4: the space is 180, the yes
            // part runs from 10 to 145, and the right part from 145 to 190.
            leftBarEnd = leftBarStart + (horizontalSpace * fractionYes);
            // the right part starts where the left part ends
            rightBarStart = leftBarEnd;
            rightBarTop = leftBarTop;
            rightBarBottom = leftBarBottom;
            rightBarEnd = width - getPaddingRight();
        } else {
            // calculate the height for the vertical bars
            int verticalSpace = height - getPaddingBottom() - getPaddingTop();
            // set the left side
            leftBarStart = getPaddingLeft();
            // The bars grow upward from the bottom: with height 100, no padding and 3 yes of 4,
            // the left bar spans 25 to 100, and with 1 no the right bar spans 75 to 100.
            leftBarTop = verticalSpace - (fractionYes * verticalSpace) + getPaddingTop();
            leftBarEnd = leftBarStart + barWidth;
            leftBarBottom = height - getPaddingBottom();
            // set right side
            rightBarStart = leftBarStart + barWidth + barGap;
            rightBarEnd = rightBarStart + barWidth;
            rightBarTop = verticalSpace - (verticalSpace * fractionNo) + getPaddingTop();
            rightBarBottom = height - getPaddingBottom();
        }

        setMeasuredDimension(width, height);
    }

}
