/*
 * Records the GPU renderer, vendor, version and extensions strings into static fields when the
 * surface is created; each frame it only clears the screen.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GPUInstallerRenderer
	implements android.opengl.GLSurfaceView.Renderer
{

	public GPUInstallerRenderer()
	{
	}

	public void onDrawFrame( GL10 gl10 )
	{
		// Clears with the colour set on the previous frame, so the first frame uses the GL default
		// clear colour.
		gl10.glClear( GL10.GL_COLOR_BUFFER_BIT );
		gl10.glClearColor( 0.0F, 0.0F, 0.0F, 1.0F );
	}

	public void onSurfaceChanged( GL10 gl10, int i, int j )
	{
	}

	public void onSurfaceCreated( GL10 gl10, EGLConfig eglconfig )
	{
		gpu = gl10.glGetString( GL10.GL_RENDERER );
		glVendor = gl10.glGetString( GL10.GL_VENDOR );
		glVersion = gl10.glGetString( GL10.GL_VERSION );
		glExtensions = gl10.glGetString( GL10.GL_EXTENSIONS );
	}

	/**
	 * These statics start empty, are overwritten on each onSurfaceCreated, and are read through
	 * GPUInstallerGLSurfaceView's getters.
	 */
	public static String gpu = "";
	public static String glVendor = "";
	public static String glVersion = "";
	public static String glExtensions = "";

}
