/*
 * Exposes the byte counters of the Inflater that ZipInputStream uses internally, through its
 * protected inf field.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class InflatingZipInputStream extends ZipInputStream
{

	private InflatingZipInputStream(InputStream inputstream) {
		super(inputstream);
	}

	/**
	 * Inflater.getRemaining returns an int, which is widened to long here.
	 */
	private long getRemaining() {
		return inf.getRemaining();
	}

	private long getBytesRead() {
		return inf.getBytesRead();
	}

	private long getTotalIn() {
		return inf.getTotalIn();
	}

	private long getTotalOut() {
		return inf.getTotalOut();
	}
}
