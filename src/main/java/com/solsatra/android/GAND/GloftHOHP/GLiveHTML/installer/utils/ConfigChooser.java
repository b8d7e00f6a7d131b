/*
 * Picks an EGL config for a GLSurfaceView: EGL first filters on configSpec, then the results are
 * scanned for an exact colour match. chooseConfig asks for the count and fetches that many
 * configs. It hands them to findMatchingConfig, which reads attributes through getConfigAttrib and
 * its shared one-element scratch buffer.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.installer.utils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser
	implements android.opengl.GLSurfaceView.EGLConfigChooser
{

	/**
	 * Returns the queried attribute through scratch, or 0 when the query fails.
	 */
	private int getConfigAttrib( EGL10 egl10, EGLDisplay egldisplay, EGLConfig eglconfig, int i, int j )
	{
		return egl10.eglGetConfigAttrib( egldisplay, eglconfig, i, scratch ) ? scratch[0] : 0;
	}

	public EGLConfig chooseConfig( EGL10 egl10, EGLDisplay egldisplay )
	{
		int ai[] = new int[1];
		// The first call passes a null array, so it learns only how many configs match.
		egl10.eglChooseConfig( egldisplay, configSpec, null, 0, ai );
		int i = ai[0];
		if( i <= 0 )
		{
			throw new IllegalArgumentException( "No configs match configSpec" );
		} else
		{
			EGLConfig aeglconfig[] = new EGLConfig[i];
			egl10.eglChooseConfig( egldisplay, configSpec, aeglconfig, i, ai );
			EGLConfig eglconfig = findMatchingConfig( egl10, egldisplay, aeglconfig );
			return eglconfig;
		}
	}

	public ConfigChooser( int i, int j, int k, int l, int i1, int j1 )
	{
		// The requested sizes are ignored; these defaults are always used
		red_size = 5;
		green_size = 6;
		blue_size = 5;
		alpha_size = 0;
		depth_size = 0;
		stencil_size = 0;
	}

	/**
	 * Returns the first config whose depth and stencil sizes reach at least the required values
	 * and whose red, green, blue and alpha sizes equal them exactly, or null when none does; with
	 * the defaults 5/6/5/0, an 8/8/8/8 config is rejected even with a large depth buffer.
	 */
	private EGLConfig findMatchingConfig( EGL10 egl10, EGLDisplay egldisplay, EGLConfig aeglconfig[] )
	{
		int i = 0;
		EGL10 egl101 = egl10;
		int j = i;
		do
		{
			if( j >= aeglconfig.length )
			{
				return null;
			}
			EGLConfig eglconfig = aeglconfig[j];
			int k = getConfigAttrib( egl101, egldisplay, eglconfig, 12325, 0 );
			int l = getConfigAttrib( egl101, egldisplay, eglconfig, 12326, 0 );
			if( k >= depth_size && l >= stencil_size )
			{
				int i1 = getConfigAttrib( egl101, egldisplay, eglconfig, 12324, 0 );
				int j1 = getConfigAttrib( egl101, egldisplay, eglconfig, 12323, 0 );
				int k1 = getConfigAttrib( egl101, egldisplay, eglconfig, 12322, 0 );
				int l1 = getConfigAttrib( egl101, egldisplay, eglconfig, 12321, 0 );
				if( i1 == red_size && j1 == green_size && k1 == blue_size && l1 == alpha_size )
				{
					return eglconfig;
				}
			}
			j++;
		} while( true );
	}

	/**
	 * Key/value pairs for eglChooseConfig, closed by a single trailing terminator value.
	 */
	private static int configSpec[] = {
		12324, 5, 12323, 4, 12322, 5, 12352, 4, 12344
	};
	private static int openGlEs2Bit = 4;
	protected int blue_size;
	protected int depth_size;
	protected int green_size;
	protected int red_size;
	private int scratch[] = new int[1];
	protected int stencil_size;
	protected int alpha_size;

}
