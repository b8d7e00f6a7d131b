package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.view.SurfaceHolder;

/**
 * The game's GL surface: the platform GLSurfaceView and its render thread, drawing through the game's
 * renderer.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView
{
	static final String TAG = "GLSurfaceView";

	/** Frame pacing asked for on one old device (Game.onCreate); the platform thread keeps its own. */
	public static int l = 0;

	private GLRenderer renderer;

	public GLSurfaceView(Context context)
	{
		super(context);
	}

	/**
	 * Starts the render thread; it draws once a surface exists.
	 */
	final void setRenderer(final GLRenderer glRenderer)
	{
		renderer = glRenderer;
		setRenderer(new Renderer()
		{
			public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config)
			{
				glRenderer.onSurfaceCreated();
			}

			public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height)
			{
				glRenderer.onSurfaceChanged(width, height);
			}

			public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl)
			{
				glRenderer.onDrawFrame();
			}
		});
	}

	public void pauseRendering()
	{
		onPause();
	}

	public void resumeRendering()
	{
		onResume();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		if (renderer != null)
			renderer.onSurfaceDestroyed();
		super.surfaceDestroyed(holder);
	}

	/** A render thread as GLThreadManager tracks it. */
	static class GLThread extends Thread
	{
		boolean exited;
	}
}
