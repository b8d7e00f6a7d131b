package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

/**
 * String resources the billing code keeps hidden (names of its saved values). Their texts are not part of this
 * tree, so each one is handed on as the resource holds it: callers only use it as a name, the same for the writer
 * and the reader.
 */
public final class StringEncrypter
{
	public static String getString(int resId)
	{
		return SUtils.getContext().getString(resId);
	}
}
