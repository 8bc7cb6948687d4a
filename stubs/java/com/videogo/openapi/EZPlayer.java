package com.videogo.openapi;

import android.view.SurfaceHolder;

/**
 * Stand-in for the EZVIZ SDK's player (com.videogo.openapi.EZPlayer): written from the app's calls.
 * A plain stand-in: it keeps the device, channel, token, surface and whether it is playing; no
 * stream is fetched or drawn.
 */
public class EZPlayer {
    private final String deviceSerial;
    private final int cameraNo;
    private final String accessToken;
    private SurfaceHolder holder;
    private boolean playing;

    EZPlayer(String deviceSerial, int cameraNo, String accessToken) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
        this.accessToken = accessToken;
    }

    /** The surface the live picture is drawn on. */
    public void setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
    }

    /** Starts the live picture; refused without a token or a surface. */
    public boolean startRealPlay() {
        playing = accessToken != null && !accessToken.isEmpty() && holder != null;
        return playing;
    }

    public boolean stopRealPlay() {
        boolean was = playing;
        playing = false;
        return was;
    }

    public void release() {
        playing = false;
        holder = null;
    }
}
