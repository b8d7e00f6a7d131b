/*
 * Creates EGL contexts that request client version 2, and destroys them again, for the installer's
 * GLSurfaceView.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class ContextFactoryInstaller
	implements android.opengl.GLSurfaceView.EGLContextFactory
{

	public EGLContext createContext( EGL10 egl10, EGLDisplay egldisplay, EGLConfig eglconfig )
	{
		int i = 12344;
		// The list pairs contextClientVersion with 2, and the third value closes the list.
		int ai[] = {
			contextClientVersion, 2, i
		};
		EGLContext eglcontext = egl10.eglCreateContext( egldisplay, eglconfig, EGL10.EGL_NO_CONTEXT, ai );
		return eglcontext;
	}

	public void destroyContext( EGL10 egl10, EGLDisplay egldisplay, EGLContext eglcontext )
	{
		egl10.eglDestroyContext( egldisplay, eglcontext );
	}

	private static int contextClientVersion = 12440;

}
