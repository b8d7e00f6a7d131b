/*
 * Splits written text into lines and sends each non-empty line to the verbose log under the
 * GLSurfaceView tag.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;

import java.io.Writer;

final class LogWriter extends Writer
{
  private StringBuilder buffer = new StringBuilder();

  public final void close()
  {
    flushLine();
  }

  public final void flush()
  {
    flushLine();
  }

  public final void write(char[] paramArrayOfChar, int paramInt1, int paramInt2)
  {
    for (int i = 0; i < paramInt2; i++)
    {
      char c = paramArrayOfChar[(paramInt1 + i)];
      // The newline itself is dropped, and text after the last newline waits until flush or close.
      // For example, writing "ab\ncd" logs "ab" and keeps "cd".
      if (c == '\n')
        flushLine();
      else
        this.buffer.append(c);
    }
  }

  private void flushLine()
  {
    // Empty lines, such as two newlines in a row, produce no log entry.
    if (this.buffer.length() > 0)
    {
      Log.v("GLSurfaceView", this.buffer.toString());
      this.buffer.delete(0, this.buffer.length());
    }
  }
}
