/*
 * Posted to the UI thread when the SMS fails; dismisses the helper's progress dialog and nulls the
 * field.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class DismissFailureDialogTask
	implements Runnable
{
	DismissFailureDialogTask( SendUmpSmsTask sendumpsmstask )
	{
		owner = sendumpsmstask;
	}

	public final void run()
	{
		owner.helper.progressDialog.dismiss();
		owner.helper.progressDialog = null;
	}

	final SendUmpSmsTask owner;
}
