/*
 * TextView that wraps and draws its own text. layoutText breaks the text into lines with the
 * paint's breakText and adds blank markers between source lines. onDraw then draws each line one
 * line height apart. Layout is redone on measure, on a width change and on a text change, so lines
 * always match the current text.
 */
package com.torbelio.cashbeecharge.util;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomTextView extends AppCompatTextView {
    /**
     * Wrapped lines; an empty string marks a break between source lines.
     */
    public final ArrayList<String> lines = new ArrayList();
    public int lineWidth = 0;
    public int contentHeight;
    public TextPaint textPaint;
    public float lineY;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty source line produces no wrapped lines from the loop, only the separator added after
     * it. When contentWidth is 0, for example before the view is laid out, lines is left as it was
     * and only padding is added.
     */
    public final void layoutText(int contentWidth, int contentHeight, String text) {
        this.textPaint = this.getPaint();
        textPaint.setColor(this.getTextColors().getDefaultColor());
        textPaint.setTextSize(this.getTextSize());
        this.contentHeight = contentHeight;
        if (contentWidth > 0) {
            int lengthOfText;
            this.lineWidth = contentWidth - this.getPaddingLeft() - this.getPaddingRight();
            this.lines.clear();
            String[] textByNewLine = text.split("\n");

            for (int i = 0; i < textByNewLine.length; ++i) {
                String oneLineText = textByNewLine[i];

                do {
                    // breakText returns how many leading characters fit in lineWidth. A return of
                    // 0 ends the loop, once for the rest of the segment being empty and once for
                    // nothing fitting.
                    lengthOfText = textPaint.breakText(oneLineText, true, this.lineWidth, null);
                    if (lengthOfText > 0) {
                        this.lines.add(oneLineText.substring(0, lengthOfText));
                        oneLineText = oneLineText.substring(lengthOfText);
                        // The test is on the parameter, not the field, so line heights are added
                        // only when the caller passed a height of 0.
                        if (contentHeight == 0) {
                            this.contentHeight += this.getLineHeight();
                        }
                    }
                } while (lengthOfText > 0);

                if (i < textByNewLine.length - 1) {
                    if (contentHeight == 0) {
                        this.contentHeight += this.getLineHeight();
                    }

                    this.lines.add("");
                }
            }
        }

        this.contentHeight += this.getPaddingTop() + this.getPaddingBottom();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int samenewlineCount = 0;
        this.lineY = this.getPaddingTop() + this.getLineHeight();
        Iterator iterator = this.lines.iterator();

        // For example, "a\nb" becomes "a","","b" and b is drawn on the next line. "a\n\nb" becomes
        // "a","","","b" and the blank pair leaves one empty row.
        while (iterator.hasNext()) {
            String textLine = (String) iterator.next();
            if (textLine.equals("")) {
                // Every second consecutive blank line advances the baseline
                if (++samenewlineCount > 1) {
                    lineY += this.getLineHeight();
                    samenewlineCount = 0;
                }
            } else {
                canvas.drawText(textLine, this.getPaddingLeft(), this.lineY, this.textPaint);
                this.lineY += this.getLineHeight();
                samenewlineCount = 0;
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super fixes the measured height; the width is then replaced by the spec width, which is
        // also used to wrap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.layoutText(contentWidth, contentHeight, this.getText().toString());
        this.setMeasuredDimension(contentWidth, this.getMeasuredHeight());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A height-only change does not alter wrapping, so it does no layout.
        if (w != oldw) {
            this.layoutText(w, h, this.getText().toString());
        }

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        String textString = text.toString();
        this.layoutText(this.getWidth(), this.getHeight(), textString);
    }
}
