/*
 * Creates the main context plus as many contexts sharing with it as the engine asks for, and
 * stores EGL, the display and all contexts on the view. On teardown it destroys them extras first,
 * then the main one.
 */
package com.solsatra.android.GAND.GloftHOHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Makes the main GL context and the engine's extra contexts that share with it (GL2JNILib.getNumExtraContext),
 * and keeps them in the view for makeCurrent.
 */
final class GLContextFactory implements android.opengl.GLSurfaceView.EGLContextFactory
{
	final GL2JNIView view;

	private GLContextFactory(GL2JNIView view)
	{
		this.view = view;
	}

	GLContextFactory(GL2JNIView view, byte unused)
	{
		this(view);
	}

	public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config)
	{
		// The same attribute list is used for the main context and every shared one.
		int[] attribs = { GL2JNIView.contextClientVersion, 2, EGL10.EGL_NONE };
		EGLContext main = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attribs);
		view.egl = egl;
		view.eglDisplay = display;
		// Slot 0 holds the main context, so with 2 extra contexts the array holds 3.
		view.eglContexts = new EGLContext[1 + GL2JNILib.getNumExtraContext()];
		view.eglContexts[0] = main;
		// Passing main as the share context lets each extra context see the main context's GL
		// objects.
		for (int i = 1; i < view.eglContexts.length; i++)
			view.eglContexts[i] = egl.eglCreateContext(display, config, main, attribs);
		GL2JNIView.checkEglError("createContext", egl);
		return main;
	}

	public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context)
	{
		// Stops at index 1, since slot 0 is the context EGL passes in and is destroyed next.
		for (int i = view.eglContexts.length - 1; i > 0; i--)
			egl.eglDestroyContext(display, view.eglContexts[i]);
		egl.eglDestroyContext(display, context);
		// Cleared once destroyed so the view holds no dead contexts.
		view.eglContexts = null;
	}
}
