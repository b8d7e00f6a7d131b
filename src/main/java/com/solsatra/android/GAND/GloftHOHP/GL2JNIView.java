/*
 * Provides the GL surface view. Its constructor installs the custom EGL context factory, window
 * surface factory, config chooser and renderer, and reads the touch-zone flags from Game.
 * screenTouch turns motion events into native touch calls, and makeCurrent switches among the
 * extra EGL contexts stored in eglContexts and eglSurfaces. onWindowFocusChanged mutes or unmutes
 * audio and reports state changes to native code as focus moves. checkEglError is the EGL error
 * logger used here and by the config chooser.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class GL2JNIView extends GLSurfaceView {
    /**
     * Return values of touchpadAreaTouch.
     */
    static final int areaLeft = 1;
    static final int areaNone = 0;
    static final int areaRight = 2;
    private static final boolean enabled = true;
    /**
     * Errors counted within one checkEglError pass; it is reset to 0 when the pass ends normally.
     */
    private static int eglErrorCount = 0;
    private static boolean touchZoneInverted = false;
    private static boolean touchZoneUsed = false;
    EGL10 egl = null;
    EGLDisplay eglDisplay = null;
    EGLSurface eglSurface = null;
    /**
     * Contexts and surfaces share indexes; makeCurrent selects one of each with a single index.
     */
    EGLContext[] eglContexts = null;
    EGLSurface[] eglSurfaces = null;
    boolean active = false;
    static String logTag = "GL2JNIView";
    static int coverageBuffersNv = 12512;
    static int coverageSamplesNv = 12513;
    static int extraAttrib1 = 12514;
    static int extraAttrib2 = 12515;
    static int es2RenderableBit = 4;
    static int contextClientVersion = 12440;
    static int[] pbufferAttribs = new int[]{12375, 1, 12374, 1, 12344};
    TouchPoint touchPrimary = new TouchPoint(this, 0.0f, 0.0f);
    TouchPoint touchSecondary = new TouchPoint(this, 0.0f, 0.0f);
    public AudioManager audioManager;

    public GL2JNIView(Context context, boolean translucent) {
        super(context);
        if (translucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new GLContextFactory(this, (byte) 0));
        setEGLWindowSurfaceFactory(new GLWindowSurfaceFactory(this, (byte) 0));
        setEGLConfigChooser(new GL2JNIView$ConfigChooser((byte) 0));
        setRenderer(new GL2JNIView$Renderer((byte) 0));
        touchZoneUsed = Game.isNeedUsedTouchZone();
        touchZoneInverted = Game.isNeedInvertTouchZone();
    }

    /**
     * Returns -50 unless y is at most 360 and x lies in the left area. Otherwise it counts down
     * from the screen height by up to a quarter of it; for example, y=180 with a height of 480
     * gives 480 - 0.5*120 = 420.
     */
    private int touchpadRightX(float x, float y) {
        if (y > 360.0f || touchpadAreaTouch(x) != areaLeft) {
            return -50;
        }
        return (int) (Game.screenHeight - y / 360.0f * (0.25f * Game.screenHeight));
    }

    /**
     * Maps x in the left area from 0..360 onto 0 up to a quarter of the screen width; for example,
     * x=180 with a width of 800 gives 100. Outside the left area it returns -50.
     */
    private int touchpadLeftX(float x) {
        if (touchpadAreaTouch(x) == areaLeft) {
            return (int) (x / 360.0f * (0.25f * Game.screenWidth));
        }
        return -50;
    }

    /**
     * Left covers x from 0 to 360 and right from 606 to 966, both inclusive. Anything else, such
     * as 400 or a negative x, is none.
     */
    private static int touchpadAreaTouch(float x) {
        if (x >= 0.0f && x <= 360.0f) {
            return areaLeft;
        }
        if (x < 606.0f || x > 966.0f) {
            return areaNone;
        }
        return areaRight;
    }

    // Touch types sent to native code: 1 = down, 0 = up, 2 = move
    public static boolean screenTouch(MotionEvent event, int eventType, int maskedAction, int pointerCount, int index, int pointerID) {
        // An eventType of 2 reports a move for every pointer; other events report only the pointer
        // at index. eventType 0 and maskedAction 5 become a down, and maskedAction 6 or 1 becomes
        // an up. Any other action is dropped without a native call.
        if (eventType == 2) {
            for (int pointer = 0; pointer < pointerCount; pointer++) {
                GL2JNILib.touchEvent(2, (int) event.getX(pointer), (int) event.getY(pointer), event.getPointerId(pointer));
            }
        } else {
            int touchType = 0;
            if (eventType == 0) {
                touchType = 1;
            } else if (maskedAction == 5) {
                touchType = 1;
            } else if (maskedAction != 6 && maskedAction != 1) {
                return true;
            }
            GL2JNILib.touchEvent(touchType, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
        }
        return true;
    }

    /**
     * A negative index unbinds every context and surface. Otherwise surface index is bound for
     * both drawing and reading together with context index. An index outside the arrays, or arrays
     * not yet set, throws inside the try and gives false.
     */
    public final boolean makeCurrent(int index) {
        try {
            boolean success;
            if (index < 0) {
                success = egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            } else {
                success = egl.eglMakeCurrent(eglDisplay, eglSurfaces[index], eglSurfaces[index], eglContexts[index]);
            }
            checkEglError("setCurrentContext(" + index + ")", egl);
            if (!success) {
                Log.e(logTag, "eglMakeCurrent(" + index + ") failed");
            } else {
                Log.i(logTag, "eglMakeCurrent(" + index + ") success");
            }
            return success;
        } catch (Exception e) {
            Log.e(logTag, "exception caught in setCurrentContext:");
            Log.e(logTag, Log.getStackTraceString(e));
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Gaining focus clears Game.muted and unmutes native audio. Losing focus mutes native
        // audio but leaves Game.muted unchanged.
        if (hasFocus) {
            Game.windowFocused = true;
            Game.muted = false;
            Game.nativeSetMute(false);
        } else {
            Game.windowFocused = false;
            Game.nativeSetMute(true);
        }
        Log.i("GAME", "[jsmith] GL2JNIView onwindowfocuschanged is" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // The first focus change only clears the flag and sets continuous rendering. It reports a
        // state change only when the window starts without focus and the game is not paused.
        if (Game.firstFocusChange) {
            Game.firstFocusChange = false;
            setRenderMode(RENDERMODE_CONTINUOUSLY);
            if (hasFocus || Game.paused) {
                return;
            }
            GL2JNILib.stateChanged(false);
        } else {
            Log.i("GAME", "onWindowFocusChanged focus=" + hasFocus);
            this.audioManager = (AudioManager) Game.instance.getSystemService("audio");
            // After the first change, a gain reports stateChanged(true), unmutes stream 3 when the
            // ringer mode is 0 or 1, and relaunches IGP if its activity is still marked running. A
            // loss reports stateChanged(false).
            if (hasFocus) {
                GL2JNILib.stateChanged(true);
                if (this.audioManager.getRingerMode() == 0 || this.audioManager.getRingerMode() == 1) {
                    this.audioManager.setStreamMute(3, false);
                }
                if (IGPFreemiumActivity.running) {
                    Game.launchIGP(Game.igpLaunchArg);
                }
                System.gc();
                return;
            }
            Log.i("GAME", "[jsmith] GL2JNIView statechange is false.");
            GL2JNILib.stateChanged(false);
            System.gc();
        }
    }

    /**
     * Repeats the constructor's factory, chooser and renderer setup without re-reading the
     * touch-zone flags.
     */
    private void applyConfig(boolean reapplyTranslucent) {
        if (reapplyTranslucent) {
            getHolder().setFormat(PixelFormat.TRANSLUCENT);
        }
        setEGLContextFactory(new GLContextFactory(this, (byte) 0));
        setEGLWindowSurfaceFactory(new GLWindowSurfaceFactory(this, (byte) 0));
        setEGLConfigChooser(new GL2JNIView$ConfigChooser((byte) 0));
        setRenderer(new GL2JNIView$Renderer((byte) 0));
    }

    /**
     * Checks only when the count is 0. It reads errors until eglGetError returns 12288, logs each
     * one and returns false if any appeared. After 101 errors in one pass it returns true and
     * leaves the count above zero. The next call then skips checking, resets the count and also
     * returns true, and the call after that checks again.
     */
    static boolean checkEglError(String prompt, EGL10 egl) {
        boolean success = true;
        if (eglErrorCount == 0) {
            while (true) {
                int error = egl.eglGetError();
                if (error == 12288) {
                    break;
                }
                Log.e(logTag, String.format("%s: EGL error: 0x%x", new Object[]{prompt, Integer.valueOf(error)}));
                eglErrorCount++;
                if (eglErrorCount > 100) {
                    Log.e(logTag, "eglGetError() bug detected! Further calls will be ignored (forced success)");
                    return true;
                }
                success = false;
            }
        }
        eglErrorCount = 0;
        return success;
    }
}
