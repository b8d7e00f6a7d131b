/*
 * Background thread that waits for GPUInstallerGLSurfaceView to report a non-empty GPU string, or
 * for five seconds to pass. It then logs the GL vendor, version, extensions and renderer.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.installer.utils.GPUInstallerGLSurfaceView;

final class GpuInfoLogger extends Thread {
   final GameInstaller installer;

   GpuInfoLogger(GameInstaller installer) {
      this.installer = installer;
   }

   @Override
   public final void run() {
      // Start time for the five-second limit. Each check sleeps 10 ms, so the loop runs at most
      // about 500 rounds, and an interrupted sleep is ignored.
      long startTime = System.currentTimeMillis();

      // wait up to five seconds for the GL surface to report its renderer
      while("".equals(GPUInstallerGLSurfaceView.getGPU()) && System.currentTimeMillis() - startTime < 5000L) {
         try {
            Thread.sleep(10L);
         } catch (Exception e) {
         }
      }

      // These logs run even after a timeout, so the renderer line can still be empty.
      Log.d("Solsatra", "GameInstaller.jpp: 4260 : GL_VENDOR " + GPUInstallerGLSurfaceView.getGL_VENDOR() + "|");
      Log.d("Solsatra", "GameInstaller.jpp: 4261 : GL_VERSION " + GPUInstallerGLSurfaceView.getGL_VERSION() + "|");
      Log.d("Solsatra", "GameInstaller.jpp: 4262 : GL_EXTENSIONS " + GPUInstallerGLSurfaceView.getGL_EXTENSIONS() + "|");
      Log.d("Solsatra", "GameInstaller.jpp: 4263 : GL_RENDERER " + GPUInstallerGLSurfaceView.getGPU() + "|");
   }
}
