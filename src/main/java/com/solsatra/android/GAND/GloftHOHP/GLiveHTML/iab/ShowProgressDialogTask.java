/*
 * Shows an indeterminate progress dialog and stores it in the helper, where the dismiss tasks
 * later close it and null the field.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.app.ProgressDialog;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

final class ShowProgressDialogTask
	implements Runnable
{
	ShowProgressDialogTask( GLOFTHelper helper ) {
		super();
		this.helper = helper;
	}

	public final void run()
	{
		helper.progressDialog = ProgressDialog.show( SUtils.getContext(), SUtils.getContext()
				.getString( 2131100062 ), SUtils.getContext().getString( 2131100063 ), true );
	}

	final GLOFTHelper helper;
}
