/*
 * Click handler for the send button. It checks the comment length, then hands the content to a
 * photo or link share process chosen by shareMode. The activity is the progress listener, so its
 * onShareBegin, onShareComplete and onShareError drive the dialog and the result.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.view.View;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

class ShareActivity$5
    implements android.view.View.OnClickListener
{

    final ShareActivity activity;

    @Override
    public void onClick(View view)
    {
        try
        {
            // A comment over 240 characters is refused with a long toast; this is the same limit
            // the counter in ShareActivity$2 marks in red.
            if(activity.commentInput.getText() != null && activity.commentInput.getText().toString().length() > 240)
            {
                Toast.makeText(activity, ResourcesUtils.getStringId(activity, "renren_share_overload"), 1).show();
            } else
            {
                String debug = "=======start share====" + activity.shareMode;
                // Mode 0 uploads imageFile with the comment as caption, and mode 1 posts the link
                // fields with the comment. Any other mode, such as -1 when the intent had no share
                // type, sends nothing.
                switch(activity.shareMode) {
                case 0:
                    ShareProcess sharePhotoProcess = new SharePhotoProcess(activity.getApplicationContext());
                    sharePhotoProcess.setShareProgressListener(activity);
                    sharePhotoProcess.share(activity.imageFile, activity.commentInput.getText().toString());
                    break;
                case 1:
                    ShareProcess shareLinkProcess = new ShareLinkProcess(activity.getApplicationContext());
                    shareLinkProcess.setShareProgressListener(activity);
                    shareLinkProcess.share(activity.linkUrl, activity.linkTitle, activity.thumbUrl, activity.linkDesc, activity.commentInput.getText().toString());
                    break;
                }
            }
        } catch(IllegalArgumentException e) {
            if(activity.toast != null)
            {
                activity.toast.setText(e.getMessage());
            } else
            {
                activity.toast = Toast.makeText(activity.getApplicationContext(), e.getMessage(), 0);
            }
            activity.toast.show();
        }
    }

    ShareActivity$5(ShareActivity shareActivity)
    {
        super();
        activity = shareActivity;
    }
}
