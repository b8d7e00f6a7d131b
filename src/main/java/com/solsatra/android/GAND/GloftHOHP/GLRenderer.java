/*
 * Callbacks a renderer implements to hear of surface creation, size changes, each frame to draw
 * and surface destruction.
 */
package com.solsatra.android.GAND.GloftHOHP;

public abstract interface GLRenderer
{
  public abstract void onDrawFrame();

  public abstract void onSurfaceChanged(int paramInt1, int paramInt2);

  public abstract void onSurfaceCreated();

  public abstract void onSurfaceDestroyed();
}
