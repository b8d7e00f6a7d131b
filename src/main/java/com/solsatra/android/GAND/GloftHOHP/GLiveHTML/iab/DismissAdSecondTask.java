/*
 * Dismisses the owner's inst progress dialog, then nulls the field, so that dialog must be
 * non-null when this runs.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

final class DismissAdSecondTask
	implements Runnable
{
	DismissAdSecondTask( TransactionIdTask transactionidtask )
	{
		owner = transactionidtask;
	}

	public final void run()
	{
		owner.inst.progressDialog.dismiss();
		owner.inst.progressDialog = null;
	}

	final TransactionIdTask owner;
}
