/*
 * Posted to the UI thread on a failed billing-result reply; dismisses and nulls the helper's
 * progress dialog.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class DismissRetryDialogTask
	implements Runnable
{
	DismissRetryDialogTask( SendUmpSmsTask sendumpsmstask )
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
