/*
 * Shows a CustomizeDialog and wires its cancel to CustomizeDialogCancelListener.
 * ShowCustomizeDialogTask posts this runnable to the UI thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class CustomizeDialogRunnable implements Runnable {
    String            text;
    final ShowCustomizeDialogTask task;
    
    CustomizeDialogRunnable(final ShowCustomizeDialogTask task) {
        super();
        this.text = null;
        this.task = task;
    }
    
    @Override
    public final void run() {
        try {
            // Attaching the listener before show() ensures a cancel during display is reported.
            // Any exception is printed and swallowed.
            final CustomizeDialog cd = new CustomizeDialog(SUtils.getContext(), 1);
            cd.setOnCancelListener(new CustomizeDialogCancelListener(this));
            cd.show();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }
}
