package com.solsatra.android.GAND.GloftHOHP;

/**
 * Picks the EGL config of the game's surface: chooseConfig(EGL10, EGLDisplay).
 */
interface GLConfigChooser extends android.opengl.GLSurfaceView.EGLConfigChooser
{
}
