/*
 * Supplies the EGL surfaces for the GL thread. Besides the window surface, it makes one pbuffer
 * for each extra context the view holds and stores the array on the view. Destroying removes the
 * pbuffers first, then the window surface, and clears both view fields.
 */
package com.solsatra.android.GAND.GloftHOHP;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Makes the window surface and a 1x1 pbuffer for each extra context, and keeps them in the view for
 * makeCurrent.
 */
final class GLWindowSurfaceFactory implements android.opengl.GLSurfaceView.EGLWindowSurfaceFactory
{
	final GL2JNIView view;

	private GLWindowSurfaceFactory(GL2JNIView view)
	{
		this.view = view;
	}

	GLWindowSurfaceFactory(GL2JNIView view, byte unused)
	{
		this(view);
	}

	public EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow)
	{
		EGLSurface surface = egl.eglCreateWindowSurface(display, config, nativeWindow, null);
		view.eglSurface = surface;
		// One slot for each context, or one slot when the view has no context array; slot 0 is the
		// window surface.
		view.eglSurfaces = new EGLSurface[view.eglContexts == null ? 1 : view.eglContexts.length];
		view.eglSurfaces[0] = surface;
		for (int i = 1; i < view.eglSurfaces.length; i++)
			view.eglSurfaces[i] = egl.eglCreatePbufferSurface(display, config, GL2JNIView.pbufferAttribs);
		GL2JNIView.checkEglError("createWindowSurface", egl);
		return surface;
	}

	public void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface)
	{
		// Starts at 1 because slot 0 is the window surface, which is destroyed next.
		for (int i = 1; i < view.eglSurfaces.length; i++)
			egl.eglDestroySurface(display, view.eglSurfaces[i]);
		egl.eglDestroySurface(display, surface);
		view.eglSurface = null;
		view.eglSurfaces = null;
	}
}
