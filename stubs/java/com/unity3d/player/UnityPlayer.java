package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Unity engine player (com.unity3d.player.UnityPlayer): written from the app's calls.
 * A plain stand-in that lets the project's code run: an empty black view, no engine, no scene; it consumes no input.
 * <p>
 * It plays the engine's side of the app's message protocol ("command" or "command#@params"): the engine
 * calls the public method {@code _ExecuteCommand(String)} of {@link #currentActivity} by name, on its own
 * thread, and the app answers through {@link #UnitySendMessage}, which records what it was sent.
 * Once started ({@link #resume()}), the engine asks for the server ("0"); given the server it reports
 * that it is ready ("1"); given the user ("3") it asks for the scene to open ("6"); given a scene
 * command with a unit ("2000#@id", "4000#@id") it reports that unit as the one shown. What the user
 * does inside the 3D view is sent with {@link #sendToActivity}.
 */
public class UnityPlayer extends FrameLayout {
    /** The activity the engine talks to: the one the player was made for. */
    public static Activity currentActivity;

    /** Every message the app sent to the engine (the third argument of UnitySendMessage), in order. */
    public static final List<String> sentMessages = Collections.synchronizedList(new ArrayList<>());

    /** The engine's thread: its calls into the app run there, one after the other. */
    private static final ExecutorService engine = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "UnityMain");
        t.setDaemon(true);
        return t;
    });

    /** What the app handed the engine: the server URL, the user JSON and the scene command. */
    public static String serverUrl;
    public static String userData;
    public static String scene;

    private boolean started;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (context instanceof Activity) currentActivity = (Activity) context;
    }

    /** Delivers the message to the engine's RootManager and lets the engine answer as the protocol goes. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", "stand-in UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
        sentMessages.add(message);
        int at = message.indexOf("#@");
        String command = at < 0 ? message : message.substring(0, at);
        String params = at < 0 ? null : message.substring(at + 2);
        // Only the message is read here, while Unity would hand it to the named game object's
        // named method.
        switch (command) {
            case "0":
                serverUrl = params;
                sendToActivity("1");
                break;
            case "3":
                userData = params;
                sendToActivity("6");
                break;
            case "1000":
            case "6000":
                scene = message;
                break;
            case "2000":
            case "4000":
                scene = message;
                if (params != null) sendToActivity(command + "#@" + params);
                break;
            default:
                break;
        }
    }

    /** The engine calls {@code _ExecuteCommand(message)} on the current activity, by name, on its thread. */
    public static void sendToActivity(final String message) {
        final Activity activity = currentActivity;
        if (activity == null) return;
        engine.execute(() -> {
            try {
                activity.getClass().getMethod("_ExecuteCommand", String.class).invoke(activity, message);
            } catch (ReflectiveOperationException e) {
                Log.e("UnityPlayer", "stand-in _ExecuteCommand(" + message + ") failed", e);
            }
        });
    }

    /** The first resume starts the engine, which then asks the app for its server. */
    public void resume() {
        if (!started) {
            started = true;
            sendToActivity("0");
        }
    }

    /**
     * Does nothing in this stub; the Unity player pauses its engine here and passes low memory,
     * configuration changes and window focus on to it the same way.
     */
    public void pause() {
    }

    public void quit() {
        if (currentActivity == getContext()) currentActivity = null;
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration config) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** No engine to take the event: always false. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
