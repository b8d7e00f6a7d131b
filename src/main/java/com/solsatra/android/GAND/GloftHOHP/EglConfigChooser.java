/*
 * Chooses an EGL config in two passes. The first eglChooseConfig call only counts the configs that
 * meet the attribute list. The second fills an array of that size, and the first config whose red,
 * green, blue and alpha sizes equal the fields exactly is returned. Depth and stencil stay
 * minimums checked by EGL alone.
 */
package com.solsatra.android.GAND.GloftHOHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses the first config with these colour sizes and at least this depth and stencil. Subclasses may
 * change the sizes after the constructor; they are read when the config is chosen.
 */
abstract class EglConfigChooser implements GLConfigChooser
{
	protected int redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize;

	EglConfigChooser(GLSurfaceView view, int red, int green, int blue, int alpha, int depth, int stencil)
	{
		redSize = red;
		greenSize = green;
		blueSize = blue;
		alphaSize = alpha;
		depthSize = depth;
		stencilSize = stencil;
	}

	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	{
		// EGL treats these sizes as lower bounds, so it can return configs with deeper colour; the
		// loop below keeps only exact colour matches.
		int[] spec = { EGL10.EGL_RED_SIZE, redSize, EGL10.EGL_GREEN_SIZE, greenSize, EGL10.EGL_BLUE_SIZE, blueSize,
				EGL10.EGL_ALPHA_SIZE, alphaSize, EGL10.EGL_DEPTH_SIZE, depthSize, EGL10.EGL_STENCIL_SIZE, stencilSize, EGL10.EGL_NONE };
		int[] count = new int[1];
		// Fails when the call errors or matches nothing. The message joins the four sizes with no
		// separator, so 8, 8, 8, 8 reads 8888.
		if (!egl.eglChooseConfig(display, spec, null, 0, count) || count[0] == 0)
			throw new IllegalArgumentException("No config matches " + redSize + greenSize + blueSize + alphaSize);
		EGLConfig[] configs = new EGLConfig[count[0]];
		if (egl.eglChooseConfig(display, spec, configs, configs.length, count))
			for (int i = 0; i < count[0] && i < configs.length; i++)
				if (attrib(egl, display, configs[i], EGL10.EGL_RED_SIZE) == redSize
						&& attrib(egl, display, configs[i], EGL10.EGL_GREEN_SIZE) == greenSize
						&& attrib(egl, display, configs[i], EGL10.EGL_BLUE_SIZE) == blueSize
						&& attrib(egl, display, configs[i], EGL10.EGL_ALPHA_SIZE) == alphaSize)
					return configs[i];
		// Reached when the second call fails or no config has the exact colour sizes.
		throw new IllegalArgumentException("No config matches " + redSize + greenSize + blueSize + alphaSize);
	}

	private static int attrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute)
	{
		int[] value = new int[1];
		// Gives -1 when the query fails, so such a config can only match a field set to -1.
		return egl.eglGetConfigAttrib(display, config, attribute, value) ? value[0] : -1;
	}
}
