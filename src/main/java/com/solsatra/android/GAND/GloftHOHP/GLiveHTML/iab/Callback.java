/*
 * Abstract completion hook whose onComplete takes no arguments and returns nothing.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

abstract class Callback
{
  public abstract void onComplete();
}
