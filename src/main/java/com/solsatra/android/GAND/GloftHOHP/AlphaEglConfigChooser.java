/*
 * Calls the parent chooser with fixed sizes, where the boolean picks 16 or 0 for one of them, and
 * then overwrites the stored color sizes.
 */
package com.solsatra.android.GAND.GloftHOHP;

final class AlphaEglConfigChooser extends EglConfigChooser
{
  final GLSurfaceView surfaceView;

  public AlphaEglConfigChooser(GLSurfaceView paramGLSurfaceView, boolean paramBoolean)
  {
    super(paramGLSurfaceView, 4, 4, 4, 0, paramBoolean ? 16 : 0, 0);
    this.surfaceView = paramGLSurfaceView;
    // RGB 565
    this.redSize = 5;
    this.greenSize = 6;
    this.blueSize = 5;
  }
}
