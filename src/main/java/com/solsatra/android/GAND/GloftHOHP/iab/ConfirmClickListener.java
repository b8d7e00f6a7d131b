package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;
import android.view.View;

/**
 * The default handler of an IABDialog button: it closes the dialog.
 */
final class ConfirmClickListener implements View.OnClickListener
{
    final IABDialog dialog;

    ConfirmClickListener(IABDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        Log.d("Solsatra", "IABDialog.jpp: Default OnClickListener");
        this.dialog.dismiss();
    }
}
