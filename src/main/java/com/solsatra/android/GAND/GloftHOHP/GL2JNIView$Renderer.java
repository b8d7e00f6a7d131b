package com.solsatra.android.GAND.GloftHOHP;

/**
 * Hands the GL thread's frames and surface sizes to the engine.
 */
final class GL2JNIView$Renderer implements GLRenderer
{
	private GL2JNIView$Renderer()
	{
	}

	GL2JNIView$Renderer(byte unused)
	{
		this();
	}

	public final void onDrawFrame()
	{
		GL2JNILib.step();
	}

	public final void onSurfaceChanged(int width, int height)
	{
		GL2JNILib.resize(width, height);
	}

	public final void onSurfaceCreated()
	{
	}

	public final void onSurfaceDestroyed()
	{
	}
}
