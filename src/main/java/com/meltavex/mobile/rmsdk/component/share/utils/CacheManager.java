/*
 * Stores byte arrays as files in a subdirectory of the app's cache directory, and turns friend
 * lists into a JSON string and back again. The first getInstance call creates the single instance
 * and keeps that call's Context. The constructor decides once whether the subdirectory is usable;
 * if it is not, saveCache and removeCache do nothing and getCache returns null. serializeFriends
 * and deserializeFriends use the same three JSON keys, so each reads what the other writes.
 * saveCache, getCache and removeCache address files by name inside the subdirectory.
 */
package com.meltavex.mobile.rmsdk.component.share.utils;

import android.content.Context;

import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse$FriendItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CacheManager {
    private static CacheManager instance;

    /**
     * Null when the subdirectory could not be created, and every file method checks it before
     * touching the disk.
     */
    private File cacheDir;

    private Context context;

    private static final String cacheDirName = "renren_cache";

    private CacheManager(Context context) {
        this.context = context;
        cacheDir = context.getCacheDir();
        cacheDir = new File(cacheDir.getAbsoluteFile() + "/" + cacheDirName);
        if (!cacheDir.exists()) {
            // If creation fails, the field is cleared, which turns every later cache operation
            // into a no-op.
            if (!cacheDir.mkdir()) {
                cacheDir = null;
            }
        }
    }

    public static void closeQuietly(InputStream in) {
        try {
            if (null != in) {
                in.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void closeQuietly(OutputStream out) {
        try {
            if (null != out) {
                out.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the instance on first use; later calls ignore their context argument and return the
     * first instance.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * 将InputStream转换为字节数组
     *
     * @param in
     *            输入流
     * @return 转换后的字节数组
     * @throws IOException
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        // Returns null for a null stream. Otherwise it reads to end of stream in 100 KB chunks, so
        // an empty stream yields a zero-length array. The finally block closes both streams even
        // when a read throws, and the IOException still reaches the caller.
        byte[] result = null;

        if (null != in) {
            ByteArrayOutputStream out = null;
            try {
                out = new ByteArrayOutputStream();
                byte[] buffer = new byte[100 * 1024];
                int size = -1;
                while ((size = in.read(buffer)) != -1) {
                    out.write(buffer, 0, size);
                }
                result = out.toByteArray();
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        }

        return result;
    }

    private static final String uidKey = "friend_uid";

    private static final String nameKey = "friend_name";

    private static final String headUrlKey = "friend_head_url";

    /**
     * Missing keys give an empty string or 0 through the opt getters. Malformed text, or any
     * element that is not an object, makes the whole call return null rather than a partial array.
     */
    public GetFriendsResponse$FriendItem[] deserializeFriends(String friendsInfo) {
        try {
            JSONArray friendArray = new JSONArray(friendsInfo);
            GetFriendsResponse$FriendItem[] fItems = new GetFriendsResponse$FriendItem[friendArray.length()];

            for (int i = 0; i < friendArray.length(); i++) {
                JSONObject friendItem = friendArray.getJSONObject(i);
                String headUrl = friendItem.optString(headUrlKey);
                String userName = friendItem.optString(nameKey);
                // Narrowing the long to int keeps only its low 32 bits.
                int userID = (int) friendItem.optLong(uidKey);
                // Only uid, name and head URL survive a round trip; the other constructor
                // arguments are always 1, 1 and null.
                fItems[i] = new GetFriendsResponse$FriendItem(userID, userName, headUrl, 1, 1, null, null, null);
            }

            return fItems;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Returns the whole file as bytes, or null when the cache is disabled, the file is absent or
     * reading fails; every exception is swallowed here.
     */
    public byte[] getCache(String fileName) {
        byte[] cache = null;
        if (cacheDir != null) {
            File file = new File(cacheDir.getAbsolutePath() + "/" + fileName);
            FileInputStream fis = null;
            if (file.exists()) {
                try {
                    fis = new FileInputStream(file);
                    // 不在这里和fis关系 下层的方法会进行关闭
                    cache = toByteArray(fis);
                } catch (FileNotFoundException e) {

                } catch (Exception e) {

                }
            }
        }
        return cache;
    }

    public void removeCache(String fileName) {
        if (cacheDir != null) {
            File file = new File(cacheDir.getAbsolutePath() + "/" + fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void saveCache(String fileName, byte[] data) {
        if (cacheDir != null) {
            File file = new File(cacheDir.getAbsolutePath() + "/" + fileName);

            FileOutputStream fos = null;

            try {
                // createNewFile does nothing for an existing file, and FileOutputStream then
                // truncates it, so a successful write leaves the file holding exactly data.
                file.createNewFile();
                fos = new FileOutputStream(file);
                fos.write(data);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fos);
            }
        }
    }

    /**
     * friends must not be null. An item whose put throws is left out, while the other items are
     * still written.
     */
    public String serializeFriends(GetFriendsResponse$FriendItem[] friends) {
        JSONArray friendArray = new JSONArray();

        for (GetFriendsResponse$FriendItem item : friends) {
            JSONObject friendItem = new JSONObject();

            try {
                friendItem.put(headUrlKey, item.getHeadUrl());
                friendItem.put(nameKey, item.getUserName());
                friendItem.put(uidKey, item.getUserId());

                friendArray.put(friendItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return friendArray.toString();
    }
}
