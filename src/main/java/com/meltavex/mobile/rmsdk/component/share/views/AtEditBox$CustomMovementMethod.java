/*
 * Converts the touch point of a finger-up event into a text offset and fires the first
 * ClickableSpan found there. Every other touch goes to the inherited arrow-key movement, so the
 * cursor and selection behave as usual.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Keeps the edit box's cursor and arrow keys, and hands a tap on a chip to the chip's ClickableSpan.
 */
class AtEditBox$CustomMovementMethod extends ArrowKeyMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (event.getAction() == MotionEvent.ACTION_UP && layout != null) {
            // Subtracting the padding and adding the scroll turns view coordinates into layout
            // coordinates, so taps stay accurate after the text has scrolled.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            // A zero-length range finds the spans touching that offset; when spans overlap, only
            // the first one is fired.
            ClickableSpan[] chips = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (chips.length != 0) {
                chips[0].onClick(widget);
                // The event is consumed here so the cursor isn't moved under the chip as well.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
