/*
 * Registers KeyProvider under its authority and runs one "player" row through insert, query and
 * delete by the ContentResolver, checking the MIME type and the row URI on the way.
 */
package com.solsatra.android.GAND.GloftHOHP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key store other apps reach through KeyProvider. */
@RunWith(RobolectricTestRunner.class)
public class KeyProviderTest {

    @Test
    public void insertQueryAndDeleteThroughTheResolver() {
        // The resolver finds the provider by the URI's authority, so this name must match the one
        // in KeyProvider.CONTENT_URI.
        Robolectric.setupContentProvider(KeyProvider.class, "com.solsatra.android.GAND.GloftHOHP.KeyProvider");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        assertEquals("vnd.android.cursor.dir/mt-key", resolver.getType(KeyProvider.CONTENT_URI));

        ContentValues values = new ContentValues();
        values.put("key", "player");
        values.put("value", "v1");
        Uri row = resolver.insert(KeyProvider.CONTENT_URI, values);
        // The new row's URI is CONTENT_URI followed by "/" and the row's id.
        assertTrue(row.toString(), row.toString().startsWith(KeyProvider.CONTENT_URI + "/"));

        try (Cursor cursor = resolver.query(KeyProvider.CONTENT_URI, new String[] { "value" }, "key = ?", new String[] { "player" }, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("v1", cursor.getString(0));
        }
        // Exactly one row is deleted, and the unfiltered query after it must find none.
        assertEquals(1, resolver.delete(KeyProvider.CONTENT_URI, "key = ?", new String[] { "player" }));
        try (Cursor cursor = resolver.query(KeyProvider.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }
}
