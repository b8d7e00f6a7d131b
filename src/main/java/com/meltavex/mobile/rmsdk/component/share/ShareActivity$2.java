/*
 * Text watcher added in initViews that keeps the character counter in step with the comment box.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.text.Editable;
import android.text.TextWatcher;

class ShareActivity$2 implements TextWatcher
{

    final ShareActivity activity;

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        // The counter uses the full text length, not the size of the change. At 245 characters it
        // reads 245/240 in opaque red (-0x10000 is 0xFFFF0000); up to 240 it stays grey
        // 0xff666666.
        int length = text.length();
        if(length > 240)
            activity.countView.setTextColor(-0x10000);
        else
            activity.countView.setTextColor(0xff666666);
        activity.countView.setText((new StringBuilder(String.valueOf(length))).append("/240").toString());
    }

    ShareActivity$2(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
