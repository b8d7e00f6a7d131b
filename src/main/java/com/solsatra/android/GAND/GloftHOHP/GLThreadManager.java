/*
 * Tracks which GLSurfaceView.GLThread owns EGL. A thread gets ownership if it already holds it or
 * nobody does, and loses it on release or exit. Each ownership change wakes waiters on this object
 * with notifyAll. The one-time renderer query clears canAcquire, which is the only answer a
 * non-owner gets.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

final class GLThreadManager
{
  private static final int COUNT_LIMIT = 131072;
  private boolean canAcquire;
  private int counter;
  private GLSurfaceView.GLThread eglOwner;
  private boolean glQueried;
  private int glVersion;
  private boolean initialized;

  private GLThreadManager()
  {
  }

  private void initialize()
  {
    if (!this.initialized)
    {
      this.counter = 0;
      if (this.counter >= COUNT_LIMIT)
        this.canAcquire = true;
      this.initialized = true;
    }
  }

  public final boolean tryAcquire(GLSurfaceView.GLThread paramGLThread)
  {
    // Re-entrant: the current owner asking again succeeds and keeps ownership.
    if ((this.eglOwner == paramGLThread) || (this.eglOwner == null))
    {
      this.eglOwner = paramGLThread;
      notifyAll();
      return true;
    }
    // A non-owner only gets canAcquire back, after lazy one-time setup.
    initialize();
    return this.canAcquire;
  }

  public final void releaseEgl(GLSurfaceView.GLThread paramGLThread)
  {
    if (this.eglOwner == paramGLThread)
      this.eglOwner = null;
    notifyAll();
  }

  public final synchronized void queryRenderer(GL10 paramGL10)
  {
    if (!this.glQueried)
    {
      initialize();
      if (this.counter < COUNT_LIMIT)
      {
        // 7937 is GL_RENDERER
        paramGL10.glGetString(7937);
        this.canAcquire = false;
        notifyAll();
      }
      // This flag is set whatever the counter check found, so the query body runs at most once per
      // manager.
      this.glQueried = true;
    }
  }

  public final synchronized void exitThread(GLSurfaceView.GLThread paramGLThread)
  {
    Log.i(GLSurfaceView.TAG, "exiting tid=" + paramGLThread.getId());
    // The exited flag is set before waking others so that threads waiting on this monitor can see
    // it.
    paramGLThread.exited = true;
    if (this.eglOwner == paramGLThread)
      this.eglOwner = null;
    notifyAll();
  }

  /**
   * The byte argument is ignored; this constructor only delegates to the private one.
   */
  GLThreadManager(byte paramByte)
  {
    this();
  }
}
