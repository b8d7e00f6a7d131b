package com.solsatra.android.GAND.GloftHOHP;

/**
 * A touch position on the GL view.
 */
final class TouchPoint
{
	final GL2JNIView view;
	float x, y;

	TouchPoint(GL2JNIView view, float x, float y)
	{
		this.view = view;
		this.x = x;
		this.y = y;
	}
}
