/*
 * Four callbacks the game calls; Buttons uses andere and bewerten.
 */
package com.galnobex.soundboard;

public interface DeviceCameraControl {

    void eventupdate();
    void updatescore();
    void bewerten();
    void andere();

}
