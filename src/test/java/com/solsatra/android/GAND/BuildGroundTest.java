/*
 * Checks that the resource IDs the code writes as raw numbers still resolve to the expected
 * entries in the generated resource table, and that both native libraries load under the test
 * runtime.
 */
package com.solsatra.android.GAND;

import com.solsatra.android.GAND.GloftHOHP.R;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's ground: aapt's table keeps the code's numbers, and the native stand-ins load. */
@RunWith(RobolectricTestRunner.class)
public class BuildGroundTest {

    @Test
    public void pinnedResourceNumbersAndNativeStandInsWork() {
        Context app = RuntimeEnvironment.getApplication();
        // The raw ID must give the same string as R.string.app_name; if the table's numbering
        // shifted, this would differ.
        assertEquals(app.getString(R.string.app_name), app.getString(0x7F06021C));
        assertEquals(app.getPackageName() + ":layout/toast_layout", app.getResources().getResourceName(0x7F030012));
        // Either load throws if its library is not on the test's library path.
        System.loadLibrary("glf");
        System.loadLibrary("GLiveIAP_HOHP");
    }
}
