/*
 * Links the game's native code with Android: the native methods are implemented outside Java,
 * while the static Java methods act on Game.instance and its views. Most of the Java methods wrap
 * a request in a Message and queue it on Game.instance.mainHandler, so the UI work runs later on
 * the main thread and the call returns at once. cbGetEditTextMsg is the exception and reads the
 * view directly on the caller's thread. The view settings written by setViewSettings are read by
 * GL2JNIView$ConfigChooser when it picks an EGL config.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class GL2JNILib {
    /**
     * Framebuffer settings default to 16-bit color, 16-bit depth, no stencil and no coverage
     * sampling. setViewSettings overwrites them and GL2JNIView$ConfigChooser.chooseConfig reads
     * them. Coverage is used only when coverageEnabled is exactly 1.
     */
    public static int bitsPerPixel = 16;
    public static int depthBits = 16;
    public static int stencilBits = 0;
    public static int coverageSamples = 0;
    public static int coverageEnabled = 0;
    static String resourcePath;
    // Last id handed out to an edit text; ids are not reused
    private static int lastEditTextId = 0;

    public static native void accelerometerEvent(float x, float y, float z);

    public static native void destroy();

    public static native void getViewSettings();

    public static native void init();

    public static native void initDeviceSize(int w, int h);

    public static native void initGL();

    static native void nativeGetInfo(String str, String str2, String str3, String str4);

    public static native void orientationChanged(int i);

    public static native void resize(int i, int i2);

    public static native void setPaths(String str, String str2, String str3);

    public static native void stateChanged(boolean z);

    public static native void step();

    public static native void touchEvent(int i, int i2, int i3, int i4);

    public static void setResourcePath(String path) {
        resourcePath = path;
    }

    /**
     * Returns the whole resource as bytes, or null when it is missing or reading throws
     * IOException. A leading "." is dropped, so "./a.bin" is looked up as "/a.bin" from the class
     * path root.
     */
    public static byte[] getResource(String fileName) {
        byte[] retval = null;
        if (fileName.startsWith(".")) {
            fileName = fileName.substring(1);
        }
        try {
            InputStream stream = GL2JNILib.class.getResourceAsStream(fileName);
            if (stream == null) {
                return null;
            }
            DataInputStream in = new DataInputStream(stream);
            // available() is only logged. The loop below reads until end of stream, so the result
            // does not depend on it.
            System.out.print("getResource " + fileName + ": " + in.available() + " bytes");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in chunks of up to 4096 bytes until read returns -1; for example, a
            // 10000-byte resource is read as 4096, 4096 and 1808 bytes.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            retval = out.toByteArray();
            in.close();
        } catch (IOException execption) {
            execption.printStackTrace();
            retval = null;
        }
        return retval;
    }

    public static native int getNumExtraContext();

    /**
     * Delegates to the view's makeCurrent. A negative index releases the current context, and an
     * index beyond the view's context arrays yields false.
     */
    public static boolean setCurrentContext(int index) {
        return Game.instance.glView.makeCurrent(index);
    }

    /**
     * Creates the directory and any missing parents. An existing directory or a false result from
     * mkdirs passes silently; only thrown exceptions are printed.
     */
    private static void ensurePathExists(String sPath) {
        try {
            new File(sPath).mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The SD folder is the installer's (SUtils.getSDFolder).
     * All three directories are created before native code gets the paths.
     */
    public static void setupPaths() {
        String sFiles = Game.instance.getFilesDir().getAbsolutePath();
        String sCache = Game.instance.getCacheDir().getAbsolutePath();
        String sRoot = SUtils.getSDFolder();
        ensurePathExists(sRoot);
        ensurePathExists(sFiles);
        ensurePathExists(sCache);
        // Native code receives the paths in the order root, files, cache.
        setPaths(sRoot, sFiles, sCache);
    }

    private static Handler getUIThreadHandler() {
        return Game.instance.mainHandler;
    }

    public static void enableAccelerometer(boolean enable, float sensitivity) {
        Game.instance.enableAccelerometer(enable, sensitivity);
    }

    /**
     * Queues an ad request with the caller's id in arg1. Like the other senders, it returns before
     * the main thread acts. Any exception, such as a null handler, is printed instead of reaching
     * the caller.
     */
    public static void showAds(int id) {
        try {
            Message msgObj = new Message();
            // The message type is the enum constant's ordinal, so it follows the constant's
            // position in MainThreadMsgType.
            msgObj.what = Game.MainThreadMsgType.MSG_SHOW_ADS.ordinal();
            msgObj.arg1 = id;
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideAds() {
        try {
            Message msgObj = new Message();
            msgObj.what = Game.MainThreadMsgType.MSG_HIDE_ADS.ordinal();
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadFreeCash(int id) {
        try {
            Message msgObj = new Message();
            msgObj.what = Game.MainThreadMsgType.MSG_LOAD_FREE_CASH.ordinal();
            msgObj.arg1 = id;
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFreeCash() {
        try {
            Message msgObj = new Message();
            msgObj.what = Game.MainThreadMsgType.MSG_SHOW_FREE_CASH.ordinal();
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInterstitial() {
        try {
            Message msgObj = new Message();
            msgObj.what = Game.MainThreadMsgType.MSG_SHOW_INTERSTITIAL.ordinal();
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reserves the next id (1 on the first call) before queuing the creation request. The id is
     * returned even if queuing fails, and the view exists only after the main thread handles the
     * message.
     */
    public static int cbCreateEditText(int w, int h, int x, int y, boolean password) {
        try {
            lastEditTextId++;
            Bundle data = new Bundle(6);
            data.putInt("w", w);
            data.putInt("h", h);
            data.putInt("x", x);
            data.putInt("y", y);
            data.putInt("id", lastEditTextId);
            data.putBoolean("psd", password);
            Message msgObj = new Message();
            msgObj.what = Game.MainThreadMsgType.MSG_CREATE_EDIT.ordinal();
            msgObj.setData(data);
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastEditTextId;
    }

    public static void cbRemoveEditText(int id) {
        try {
            Message msgObj = new Message();
            msgObj.arg1 = id;
            msgObj.what = Game.MainThreadMsgType.MSG_REMOVE_EDIT.ordinal();
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a text change carrying the view id under key id and the text under key msg.
     */
    public static void cbSetEditTextMsg(int id, String content) {
        try {
            Bundle data = new Bundle(2);
            data.putInt("id", id);
            data.putString("msg", content);
            Message msgObj = new Message();
            msgObj.what = Game.MainThreadMsgType.MSG_SET_TEXT.ordinal();
            msgObj.setData(data);
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other edit-text calls, this looks the view up by id synchronously in
     * Game.additionalLayout. It returns null when the layout is absent, when no view has that id
     * (for example, while the creation message is still queued), or when the lookup throws, as it
     * does for a view that is not an EditText.
     */
    public static String cbGetEditTextMsg(int id) {
        if (Game.additionalLayout != null) {
            try {
                EditText mEditText = (EditText) Game.additionalLayout.findViewById(id);
                if (mEditText != null) {
                    return mEditText.getText().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * arg1 holds the view id and arg2 the maximum length.
     */
    public static void cbSetEditTextLengthLimit(int id, int max) {
        try {
            Message msgObj = new Message();
            msgObj.arg1 = id;
            msgObj.arg2 = max;
            msgObj.what = Game.MainThreadMsgType.MSG_SET_EDIT_MAX.ordinal();
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues showing or hiding the field with new bounds. This bundle uses the keys show and
     * isPassword, where cbCreateEditText uses psd.
     */
    public static void cbSetEditTextActive(int id, int w, int h, int x, int y, boolean active, boolean psd) {
        try {
            Bundle data = new Bundle(6);
            data.putInt("id", id);
            data.putInt("w", w);
            data.putInt("h", h);
            data.putInt("x", x);
            data.putInt("y", y);
            data.putBoolean("show", active);
            data.putBoolean("isPassword", psd);
            Message msgObj = new Message();
            msgObj.what = Game.MainThreadMsgType.MSG_EDIT_ON_OFF.ordinal();
            msgObj.setData(data);
            getUIThreadHandler().sendMessage(msgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter named coverageEnabled hides the field, which is why the last assignment
     * qualifies it with the class name. The values matter when chooseConfig next reads them.
     */
    public static void setViewSettings(int bpp, int depth, int stencil, int coverageCount, int coverageEnabled) {
        bitsPerPixel = bpp;
        depthBits = depth;
        stencilBits = stencil;
        coverageSamples = coverageCount;
        GL2JNILib.coverageEnabled = coverageEnabled;
    }

    public static native void setNumExtraContext(int i);

    /**
     * Replaces the activity's content with a new translucent GL2JNIView built on the application
     * context. It stores the view as Game.instance.glView, which setCurrentContext relies on, then
     * shows the welcome, ad and splash layouts in that order.
     */
    public static void createView() {
        Game.instance.glView = new GL2JNIView(Game.instance.getApplication(), true);
        Game.instance.setContentView(Game.instance.glView);
        Game.instance.showWelcomeLayout();
        Game.instance.showAdLayout();
        Game.instance.showSplashScreen();
    }
}
