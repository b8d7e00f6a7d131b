/*
 * Sets up a GLSurfaceView with the installer context factory, config chooser and renderer, and
 * exposes the GPU strings the renderer records. The getters return empty strings until the
 * renderer's onSurfaceCreated has run on the GL thread.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class GPUInstallerGLSurfaceView extends GLSurfaceView
{
	private GPUInstallerGLSurfaceView(Context context)
	{
		super(context);
		setEGLContextFactory(new ContextFactoryInstaller());
		setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
		setRenderer(new GPUInstallerRenderer());
	}

	public static String getGL_EXTENSIONS() {
		return GPUInstallerRenderer.glExtensions;
	}

	public static String getGL_VENDOR() {
		return GPUInstallerRenderer.glVendor;
	}

	public static String getGL_VERSION() {
		return GPUInstallerRenderer.glVersion;
	}

	public static String getGPU() {
		return GPUInstallerRenderer.gpu;
	}
}
