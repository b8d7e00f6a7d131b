/*
 * Accepts only ASCII digits, letters, the period and the space, and reports input type 1, the
 * plain text class.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.text.method.NumberKeyListener;

final class AlphanumericKeyListener extends NumberKeyListener
{
  protected final char[] getAcceptedChars()
  {
    return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ. ".toCharArray();
  }

  public final int getInputType()
  {
    return 1;
  }
}
