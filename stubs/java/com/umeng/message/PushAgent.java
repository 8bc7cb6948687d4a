/**
 * Stand-in for the Umeng push SDK (com.umeng.message), a vendor push service that is not rebuilt:
 * registering hands back a device token made once on this device and kept; no push message is ever
 * delivered. Written from the app's calls (common.config.InitAppUtils).
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) instance = new PushAgent(context);
        return instance;
    }

    /** Registers this device and answers its token. */
    public void register(RegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        // Answers at once; the Umeng SDK answers only after its server replies.
        callback.onSuccess(token);
    }

    public interface RegisterCallback {
        void onSuccess(String deviceToken);

        void onFailure(String code, String message);
    }
}
