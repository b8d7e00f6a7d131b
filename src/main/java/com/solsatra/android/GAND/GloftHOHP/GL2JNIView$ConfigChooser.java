/*
 * Chooses the EGL framebuffer config for GL2JNIView from the settings held in GL2JNILib.
 * chooseConfig first runs native initialisation and logs the EGL vendor, version and extensions.
 * It then turns GL2JNILib's bits-per-pixel, depth, stencil and coverage values into target fields,
 * with per-device overrides. Next it counts and fetches matching configs through eglChooseConfig,
 * trying the coverage request list before the plain one. selectConfig then keeps configs with the
 * exact target color and at least the target depth and stencil, and ranks them by coverage
 * samples.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.Build;
import android.util.Log;
import android.view.Display;

import java.util.StringTokenizer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

class GL2JNIView$ConfigChooser implements GLConfigChooser {
    /**
     * Both request lists are attribute-value pairs ending with 12344; the coverage list adds
     * GL2JNIView's two extra attributes before the end. Both lists copy GL2JNIView's static values
     * when this class is initialised, so later changes to those fields do not reach them.
     */
    private static int[] coverageConfigSpec = {12324, 4, 12323, 4, 12322, 4, 12352, GL2JNIView.es2RenderableBit,
            GL2JNIView.extraAttrib1, GL2JNIView.extraAttrib2, 12344};
    private static int[] configSpec = {12324, 4, 12323, 4, 12322, 4, 12352, GL2JNIView.es2RenderableBit, 12344};
    /**
     * attribIds and attribNames are paired by index for logging, so entries must be added or moved
     * in both arrays together. The name table pairs 12325 with EGL_DEPTH_SIZE and 12326 with
     * EGL_STENCIL_SIZE, the ids selectConfig filters on.
     */
    private static final int[] attribIds = {12320, 12321, 12322, 12323, 12324, 12325, 12326, 12327, 12328, 12329,
            12330, 12331, 12332, 12333, 12334, 12335, 12336, 12337, 12338, 12339, 12340, 12343, 12342, 12341, 12345,
            12346, 12347, 12348, 12349, 12350, 12351, 12352, 12354, GL2JNIView.coverageBuffersNv,
            GL2JNIView.coverageSamplesNv};
    private static final String[] attribNames = {"EGL_BUFFER_SIZE", "EGL_ALPHA_SIZE", "EGL_BLUE_SIZE",
            "EGL_GREEN_SIZE", "EGL_RED_SIZE", "EGL_DEPTH_SIZE", "EGL_STENCIL_SIZE", "EGL_CONFIG_CAVEAT",
            "EGL_CONFIG_ID", "EGL_LEVEL", "EGL_MAX_PBUFFER_HEIGHT", "EGL_MAX_PBUFFER_PIXELS", "EGL_MAX_PBUFFER_WIDTH",
            "EGL_NATIVE_RENDERABLE", "EGL_NATIVE_VISUAL_ID", "EGL_NATIVE_VISUAL_TYPE", "EGL_PRESERVED_RESOURCES",
            "EGL_SAMPLES", "EGL_SAMPLE_BUFFERS", "EGL_SURFACE_TYPE", "EGL_TRANSPARENT_TYPE",
            "EGL_TRANSPARENT_RED_VALUE", "EGL_TRANSPARENT_GREEN_VALUE", "EGL_TRANSPARENT_BLUE_VALUE",
            "EGL_BIND_TO_TEXTURE_RGB", "EGL_BIND_TO_TEXTURE_RGBA", "EGL_MIN_SWAP_INTERVAL", "EGL_MAX_SWAP_INTERVAL",
            "EGL_LUMINANCE_SIZE", "EGL_ALPHA_MASK_SIZE", "EGL_COLOR_BUFFER_TYPE", "EGL_RENDERABLE_TYPE",
            "EGL_CONFORMANT", "EGL_COVERAGE_BUFFERS_NV", "EGL_COVERAGE_SAMPLES_NV"};
    /**
     * chooseConfig sets these targets. The four color sizes must match exactly, depth and stencil
     * are minimums, and minCoverageSamples is the sample count selectConfig aims for.
     */
    protected int alphaSize;
    protected int blueSize;
    protected int greenSize;
    /**
     * One-element out-buffer for eglGetConfigAttrib; each getConfigAttrib call overwrites it.
     */
    private final int[] mValue;
    protected int minCoverageSamples;
    protected int minDepthSize;
    protected int minStencilSize;
    protected int redSize;

    private GL2JNIView$ConfigChooser() {
        this.mValue = new int[1];
    }

    /**
     * The only non-private constructor. The byte argument is ignored and only selects this
     * overload.
     */
    GL2JNIView$ConfigChooser(byte unused) {
        this();
    }

    /**
     * Returns the queried attribute value, or 0 when the query fails.
     */
    private int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {
        if (egl.eglGetConfigAttrib(display, config, attribute, this.mValue)) {
            return this.mValue[0];
        }
        return 0;
    }

    /**
     * Keeps configs whose depth and stencil reach the minimums and whose red, green, blue and
     * alpha sizes equal the targets. Returns null if none remain.
     */
    private EGLConfig selectConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs, boolean coverage) {
        EGLConfig[] filteredConfigs = new EGLConfig[configs.length];
        int filteredCount = 0;
        for (EGLConfig config : configs) {
            int d = getConfigAttrib(egl, display, config, 12325, 0);
            int s = getConfigAttrib(egl, display, config, 12326, 0);
            if (d >= this.minDepthSize && s >= this.minStencilSize) {
                int r = getConfigAttrib(egl, display, config, 12324, 0);
                int g = getConfigAttrib(egl, display, config, 12323, 0);
                int b = getConfigAttrib(egl, display, config, 12322, 0);
                int a = getConfigAttrib(egl, display, config, 12321, 0);
                if (r == this.redSize && g == this.greenSize && b == this.blueSize && a == this.alphaSize) {
                    filteredConfigs[filteredCount] = config;
                    filteredCount++;
                }
            }
        }
        if (filteredCount == 0) {
            return null;
        }
        // Prefer the exact coverage sample count, else the closest positive one
        EGLConfig bestConfig = filteredConfigs[0];
        // bestSamples holds the smallest distance from the target seen so far. Totals of zero or
        // less never lower it, so if no total is positive, the first filtered config is returned.
        int bestSamples = Integer.MAX_VALUE;
        for (int i = 0; i < filteredCount; i++) {
            EGLConfig config2 = filteredConfigs[i];
            int totalSamples = 0;
            // coverage is whether the extension list named EGL_NV_coverage_sample. Without it
            // every total is 0, so a minCoverageSamples of 0 returns the first filtered config at
            // once.
            if (coverage) {
                totalSamples = getConfigAttrib(egl, display, config2, GL2JNIView.coverageBuffersNv, 0) * getConfigAttrib(egl, display, config2, GL2JNIView.coverageSamplesNv, 0);
            }
            if (this.minCoverageSamples == totalSamples) {
                return config2;
            }
            // Example with a target of 4 and totals 0, 2 and 8. The first config stays only as a
            // fallback. The config with 2 is 2 away and becomes best. The config with 8 is 4 away
            // and is skipped, so the config with 2 is returned.
            if (totalSamples <= 0 || Math.abs(totalSamples - this.minCoverageSamples) >= bestSamples) {
                config2 = bestConfig;
            } else {
                bestSamples = Math.abs(totalSamples - this.minCoverageSamples);
            }
            bestConfig = config2;
        }
        return bestConfig;
    }

    /**
     * Logs every attribute of every config. After a failed query it loops on eglGetError until
     * that returns 12288 before moving on.
     */
    private void logConfigs(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            int[] value = new int[1];
            for (int i = 0; i < attribIds.length; i++) {
                int attribId = attribIds[i];
                String name = attribNames[i];
                if (egl.eglGetConfigAttrib(display, config, attribId, value)) {
                    Log.w(GL2JNIView.logTag, String.format("  %s: %d\n", new Object[]{name, Integer.valueOf(value[0])}));
                } else {
                    do {
                    } while (egl.eglGetError() != 12288);
                }
            }
        }
    }

    /**
     * Static single-config form of logConfigs, with the same error loop after a failed query.
     */
    private static void printConfig(EGL10 egl, EGLDisplay display, EGLConfig config) {
        int[] value = new int[1];
        for (int i = 0; i < attribIds.length; i++) {
            int attribId = attribIds[i];
            String name = attribNames[i];
            if (egl.eglGetConfigAttrib(display, config, attribId, value)) {
                Log.w(GL2JNIView.logTag, String.format("  %s: %d\n", new Object[]{name, Integer.valueOf(value[0])}));
            } else {
                do {
                } while (egl.eglGetError() != 12288);
            }
        }
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        Display display1 = Game.instance.getWindowManager().getDefaultDisplay();
        // The native init, device-size and getViewSettings calls run before the GL2JNILib settings
        // are read below.
        GL2JNILib.initGL();
        GL2JNILib.initDeviceSize(display1.getWidth(), display1.getHeight());
        GL2JNILib.getViewSettings();
        Log.w(GL2JNIView.logTag, "EGL Vendor: " + egl.eglQueryString(display, 12371));
        Log.w(GL2JNIView.logTag, "EGL Version: " + egl.eglQueryString(display, 12372));
        String eglExtensions = egl.eglQueryString(display, 12373);
        Log.w(GL2JNIView.logTag, "EGL Extensions:");
        // StringTokenizer splits on whitespace. foundCoverage only decides whether selectConfig
        // reads coverage attributes, not which request list is used.
        StringTokenizer tokenizer = new StringTokenizer(eglExtensions);
        boolean foundCoverage = false;
        while (tokenizer.hasMoreTokens()) {
            String extension = tokenizer.nextToken();
            Log.w(GL2JNIView.logTag, "\t" + extension);
            if (extension.equals("EGL_NV_coverage_sample")) {
                foundCoverage = true;
            }
        }
        GL2JNIView.checkEglError("chooseConfig (init)", egl);
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A Nexus S on SDK 10 or lower is forced to 16 bits per pixel. This writes GL2JNILib's
        // shared field, so other readers see the change too.
        if (model.indexOf("Nexus S") != -1 && Build.VERSION.SDK_INT <= 10) {
            GL2JNILib.bitsPerPixel = 16;
        }
        // Matching Sony Ericsson models get 5/6/5 color with no alpha, whatever bitsPerPixel says.
        // Otherwise 24 gives 8/8/8/0, 32 gives 8/8/8/8, and any other value falls back to 5/6/5/0.
        if (manufacturer.indexOf("Sony Ericsson") != -1 && (model.indexOf("LT26i") != -1 || model.indexOf("IS12S") != -1)) {
            this.redSize = 5;
            this.greenSize = 6;
            this.blueSize = 5;
            this.alphaSize = 0;
        } else if (GL2JNILib.bitsPerPixel == 24) {
            this.redSize = 8;
            this.greenSize = 8;
            this.blueSize = 8;
            this.alphaSize = 0;
        } else if (GL2JNILib.bitsPerPixel == 32) {
            this.redSize = 8;
            this.greenSize = 8;
            this.blueSize = 8;
            this.alphaSize = 8;
        } else {
            this.redSize = 5;
            this.greenSize = 6;
            this.blueSize = 5;
            this.alphaSize = 0;
        }
        this.minDepthSize = GL2JNILib.depthBits;
        this.minStencilSize = GL2JNILib.stencilBits;
        this.minCoverageSamples = GL2JNILib.coverageSamples;
        boolean coverageEnabled = GL2JNILib.coverageEnabled == 1;
        int[] num_config = new int[1];
        // This first pass, with a null array, only counts matches; the count sizes the array for
        // the second pass.
        egl.eglChooseConfig(display, coverageConfigSpec, null, 0, num_config);
        GL2JNIView.checkEglError("chooseConfig (get)", egl);
        int numConfigs = num_config[0];
        // Falls back to the plain list when the coverage list matches nothing or coverage is not
        // enabled. The local flag then keeps the fetch below on the same list as the count.
        if (numConfigs <= 0 || !coverageEnabled) {
            coverageEnabled = false;
            egl.eglChooseConfig(display, configSpec, null, 0, num_config);
            GL2JNIView.checkEglError("chooseConfig (get)", egl);
            numConfigs = num_config[0];
        }
        if (numConfigs <= 0) {
            // Thrown when even the plain list matches nothing.
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] configs = new EGLConfig[numConfigs];
        if (coverageEnabled) {
            egl.eglChooseConfig(display, coverageConfigSpec, configs, numConfigs, num_config);
        } else {
            egl.eglChooseConfig(display, configSpec, configs, numConfigs, num_config);
        }
        GL2JNIView.checkEglError("chooseConfig (list)", egl);
        // Can be null when no config passes selectConfig's color, depth and stencil filter.
        EGLConfig config = selectConfig(egl, display, configs, foundCoverage);
        GL2JNIView.checkEglError("chooseConfig (end)", egl);
        return config;
    }
}
