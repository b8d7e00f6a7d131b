/*
 * Sets up a GL surface whose renderer records the GPU's renderer, vendor, version and extension
 * strings when the surface is created. The static getters read those fields from
 * GPUInstallerRenderer, so they return empty strings until a view's surface has been created.
 */
package com.solsatra.android.GAND.GloftHOHP.installer.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils.ConfigChooser;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils.ContextFactoryInstaller;

public class GPUInstallerGLSurfaceView extends GLSurfaceView {
    public GPUInstallerGLSurfaceView(Context context) {
        super(context);
        super.setEGLContextFactory(new ContextFactoryInstaller());
        super.setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 0, 0));
        super.setRenderer(new GPUInstallerRenderer());
    }

    /**
     * Reads a static field, so the value comes from whichever view's surface was created last.
     */
    public static String getGL_EXTENSIONS() {

        return GPUInstallerRenderer.extensions;
    }

    public static String getGL_VENDOR() {

        return GPUInstallerRenderer.vendor;
    }

    public static String getGL_VERSION() {

        return GPUInstallerRenderer.version;
    }

    public static String getGPU() {

        return GPUInstallerRenderer.renderer;
    }
}
