/*
 * Done-button click handler: reads the at text from the activity's AtEditBox and puts it in an
 * Intent under "atString". It then sets that Intent as the result with code -1 (RESULT_OK) and
 * finishes the activity.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Intent;
import android.view.View;

class ChooseFriendActivity$2 implements View.OnClickListener {
    final ChooseFriendActivity activity;

    ChooseFriendActivity$2(ChooseFriendActivity chooseFriendActivity) {
        this.activity = chooseFriendActivity;
    }

    @Override
    public void onClick(View view) {
        String str = activity.atEditBox.getAtText();
        Intent intent = new Intent();
        intent.putExtra("atString", str);
        activity.setResult(-1, intent);
        activity.finish();
    }
}
