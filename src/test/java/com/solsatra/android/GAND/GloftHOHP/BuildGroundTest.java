package com.solsatra.android.GAND.GloftHOHP;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's ground: aapt's table keeps the code's numbers, and the engine stand-ins load and answer. */
@RunWith(RobolectricTestRunner.class)
public class BuildGroundTest {

    @Test
    public void pinnedResourceNumbersAndNativeStandInsWork() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.app_name), app.getString(0x7F06021C));
        assertEquals(app.getPackageName() + ":layout/toast_layout", app.getResources().getResourceName(0x7F030012));
        System.loadLibrary("glf");
        System.loadLibrary("GLiveIAP_HOHP");
        PortingJNI.Init(app); // calls the engine's initMethods through the stand-in
        assertEquals(app, getField(PortingJNI.class, "appContext"));
    }

    private static Object getField(Class<?> c, String name) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
