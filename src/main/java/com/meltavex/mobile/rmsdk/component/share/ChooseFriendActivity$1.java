/*
 * Back-button click handler: finishes ChooseFriendActivity without calling setResult, so this path
 * hands the caller no result intent.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;

class ChooseFriendActivity$1 implements View.OnClickListener {
    final ChooseFriendActivity activity;

    ChooseFriendActivity$1(ChooseFriendActivity chooseFriendActivity) {
        this.activity = chooseFriendActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
