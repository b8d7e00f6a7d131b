/*
 * Contract for any object that can supply a GL object through getGL().
 */
package com.solsatra.android.GAND.GloftHOHP;

import javax.microedition.khronos.opengles.GL;

public abstract interface GLProvider
{
  public abstract GL getGL();
}
