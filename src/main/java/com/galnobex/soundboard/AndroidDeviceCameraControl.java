/*
 * Adapts the game's DeviceCameraControl interface to the Android activity, so code holding only
 * the interface reaches score saving, Play Games event counts and the store links.
 */
package com.galnobex.soundboard;

/**
 * Forwards each DeviceCameraControl call to the AndroidLauncher; eventupdate maps to submitEvent.
 */
public class AndroidDeviceCameraControl implements DeviceCameraControl {
    /**
     * Every call runs on this one activity, set at construction.
     */
    private final AndroidLauncher app;
    public AndroidDeviceCameraControl(AndroidLauncher app) {
        this.app = app;
    }
    @Override
    public void updatescore() {
        app.updatescore();
    }

    @Override
    public void eventupdate() {
        app.submitEvent();
    }

    @Override
    public void andere() {
        app.andere();
    }

    @Override
    public void bewerten(){app.bewerten();}
}
