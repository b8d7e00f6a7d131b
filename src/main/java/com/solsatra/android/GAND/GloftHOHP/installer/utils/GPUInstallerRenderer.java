/*
 * Clears each frame to black. Its main work is copying the GL string queries into static fields
 * when the surface is created, which GPUInstallerGLSurfaceView exposes.
 */
package com.solsatra.android.GAND.GloftHOHP.installer.utils;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GPUInstallerRenderer implements GLSurfaceView.Renderer {
    public static String renderer = "";
    public static String vendor = "";
    public static String version = "";
    public static String extensions = "";

    public GPUInstallerRenderer() {
    }

    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /**
     * Runs on the GLSurfaceView render thread, so these fields are written off the UI thread.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        renderer = gl.glGetString(GL10.GL_RENDERER);
        vendor = gl.glGetString(GL10.GL_VENDOR);
        version = gl.glGetString(GL10.GL_VERSION);
        extensions = gl.glGetString(GL10.GL_EXTENSIONS);
    }
}
