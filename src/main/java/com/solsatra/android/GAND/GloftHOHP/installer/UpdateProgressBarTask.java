/*
 * Runnable that copies the installer's downloadProgress into the progress bar view with the given
 * resource id.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.widget.ProgressBar;

final class UpdateProgressBarTask implements Runnable {
    final GameInstaller installer;

    UpdateProgressBarTask(GameInstaller installer) {
        this.installer = installer;
    }

    @Override
    public final void run() {
        try {
            ProgressBar prog = (ProgressBar) this.installer.findViewById(2131558436);
            // findViewById returns null when the current layout has no such view, so the update is
            // skipped. Errors are printed, not rethrown.
            if (prog != null) {
                prog.setProgress(this.installer.downloadProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
