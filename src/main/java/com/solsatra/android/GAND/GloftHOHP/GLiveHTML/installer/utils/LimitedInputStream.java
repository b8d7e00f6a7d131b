/*
 * Wraps a stream so that reads stop at a byte limit, counting each byte read or skipped in
 * bytesRead. The limit starts at 0, so reads return without reading until setLimit raises it.
 * skipToLimit then discards whatever remains below the limit.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils;

import android.util.Log;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream
{

	private LimitedInputStream(InputStream inputstream) {
		super(inputstream);
		bytesRead = 0L;
		limit = 0L;
	}

	private synchronized long getBytesRead() {
		return bytesRead;
	}

	private synchronized void setLimit(long l) {
		limit = l;
	}

	private synchronized void resetBytesRead() {
		bytesRead = 0L;
	}

	/**
	 * Makes one skip call, which may skip fewer bytes than requested; errors are logged, not
	 * thrown.
	 */
	private synchronized void skipToLimit() {
		try
		{
			long l = limit - bytesRead;
			if(l > 0L)
				skip(l);
		}
		catch(Exception exception) {
			Log.e("Solsatra", (new StringBuilder()).append("DataInputStreamCustom.jpp: 90 : skip exception: ").append(exception.getMessage()).toString());
		}
	}

	public synchronized int read() throws IOException {
		int ret = -2;
		if(bytesRead + 1L <= limit)
		{
			ret = super.read();
			if(ret >= 0)
				bytesRead++;
		}
		return ret;
	}

	public synchronized int read(byte abyte0[], int ofs, int len) throws IOException
	{
		int ret = -2;
		// Clamps len to the room left: with limit 100, bytesRead 90 and len 20, only 10 bytes are
		// requested.
		if(bytesRead + (long)len > limit)
		{
			len = (int)(limit - bytesRead);
			if(len <= 0)
				return ret;
		}
		ret = super.read(abyte0, ofs, len);
		if(ret > 0)
			bytesRead += ret;
		return ret;
	}

	public synchronized long skip(long l) throws IOException {
		long ret = super.skip(l);
		if(ret > 0L)
			bytesRead += ret;
		return ret;
	}

	/** stores how many bytes were read so far */
	private long bytesRead;
	/** maximum number of bytes that may be read from the stream */
	private long limit;
}
