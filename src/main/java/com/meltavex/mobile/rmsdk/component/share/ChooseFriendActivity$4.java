/*
 * Touch listener for the letter index strip: converts the touch's y position into a character and
 * moves the friend list to it.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.MotionEvent;
import android.view.View;

class ChooseFriendActivity$4 implements android.view.View.OnTouchListener {
    final ChooseFriendActivity activity;

    ChooseFriendActivity$4(ChooseFriendActivity chooseFriendActivity) {
        this.activity = chooseFriendActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Example: with a view height of 560 and y 300, the row is 300*28/560 = 15 and the
        // character is 15+64 = 'O'. A y outside 0 to height-1 is ignored.
        int i = (int) motionevent.getY();
        int j = view.getHeight();
        // 28 rows ('@', A-Z, '#'); row 0 maps to the character before 'A'
        if (i >= 0 && i < j)
            activity.friendListView.setPosition((char) ((int) (i * 28 * 1.0F / j) + 65 - 1));
        // Returns true for every event, so move events keep arriving after the initial down event.
        return true;
    }
}
