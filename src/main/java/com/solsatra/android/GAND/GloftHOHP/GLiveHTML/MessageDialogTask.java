/*
 * Ends a pending purchase wait: it dismisses GLLiveActivity.instance's progress dialog, then shows
 * a titled one-button dialog whose message depends on type. The button closes the dialog through
 * PopupDismissListener, which reads type again.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML;

import android.app.AlertDialog;

final class MessageDialogTask
implements Runnable {
    /**
     * 0 selects the pageLabels text and a Live relaunch on close; any other value selects
     * loadingLabels and no relaunch.
     */
    final int type;

    MessageDialogTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // The field is nulled even if dismiss throws, so a later buy: link can create a new
        // spinner.
        if (GLLiveActivity.instance.progressDialog != null) {
            try {
                GLLiveActivity.instance.progressDialog.dismiss();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            GLLiveActivity.instance.progressDialog = null;
        }
        PopupDismissListener popupDismissListener = new PopupDismissListener(this);
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(GLLiveActivity.instance).setTitle("Solsatra LIVE!").setMessage(this.type == 0 ? GLLiveActivity.instance.getString(GLLiveActivity.pageLabels[GLLiveActivity.languageIndex]) : GLLiveActivity.instance.getString(GLLiveActivity.loadingLabels[GLLiveActivity.languageIndex])).setPositiveButton(GLLiveActivity.instance.getString(GLLiveActivity.errorLabels[GLLiveActivity.languageIndex]), popupDismissListener).setOnKeyListener(new DialogBackKeyListener(this)).create();
            // Back may close the dialog, but a touch outside may not.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
