/*
 * Hosts the libGDX game inside an Android fragment by handing a new main, built around
 * AndroidLauncher.cameraControl, to initializeForView.
 */
package com.galnobex.soundboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public class GameFragment extends AndroidFragmentApplication
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // cameraControl is read here, so it must be set before this fragment's view is created.
        return initializeForView(new main(AndroidLauncher.cameraControl));
    }

    @Override
    public void startActivity(Intent intent) {

    }

}
