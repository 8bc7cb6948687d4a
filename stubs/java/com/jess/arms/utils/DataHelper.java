/** Stand-in for MVPArms (com.jess.arms): stored settings in SharedPreferences, written from the app's calls. */
package com.jess.arms.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * Everything lives in the SharedPreferences file "config". Objects saved with {@link #saveDeviceData}
 * are kept there too (Java serialization, Base64), so {@link #removeSF} removes them as well; they must
 * be {@link Serializable}.
 */
public final class DataHelper {
    public static final String SP_NAME = "config";
    private static final String TAG = "DataHelper";

    private DataHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The stored int, or -1 when there is none. */
    public static int getIntergerSF(Context context, String key) {
        return prefs(context).getInt(key, -1);
    }

    public static void setIntergerSF(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The stored string, or null when there is none. */
    public static String getStringSF(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setStringSF(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void removeSF(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clearShareprefrence(Context context) {
        prefs(context).edit().clear().apply();
    }

    /** Stores a Serializable object (null removes the key). */
    public static <T> void saveDeviceData(Context context, String key, T data) {
        if (data == null) {
            removeSF(context, key);
            return;
        }
        if (!(data instanceof Serializable)) {
            throw new IllegalArgumentException("saveDeviceData needs a java.io.Serializable object: " + data.getClass().getName());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot serialize " + data.getClass().getName(), e);
        }
        prefs(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }

    /** The object saved under the key, or null when there is none or it can no longer be read. */
    @SuppressWarnings("unchecked")
    public static <T> T getDeviceData(Context context, String key) {
        String text = prefs(context).getString(key, null);
        if (text == null) return null;
        final ClassLoader loader = context.getClassLoader();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, loader);
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        }) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.w(TAG, "Cannot read stored object " + key, e);
            return null;
        }
    }
}
