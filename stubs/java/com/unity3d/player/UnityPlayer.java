package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine player (com.unity3d.player.UnityPlayer): written from the app's calls.
 * A plain stand-in that lets the project's code run: an empty black view, no engine, no scene; it consumes no input.
 */
public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Would call method on the Unity object gameObject; here it is only logged. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", "stand-in UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void quit() {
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
