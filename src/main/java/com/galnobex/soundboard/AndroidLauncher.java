package com.galnobex.soundboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.google.android.gms.games.PlayGames;

/**
 * The app's start: hosts the game in a GameFragment and does the platform work that
 * AndroidDeviceCameraControl forwards to it.
 */
public class AndroidLauncher extends FragmentActivity implements AndroidFragmentApplication.Callbacks {
    public static DeviceCameraControl cameraControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // GameFragment reads cameraControl when it creates its view, so it is set first.
        cameraControl = new AndroidDeviceCameraControl(this);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameFragment()).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlayGames.getPlayersClient(this).getCurrentPlayer()
                .addOnSuccessListener(player -> main.account = player.getPlayerId());
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Counts the slot just played on Play Games. eventarray holds fewer ids than there are slots,
     * so a slot past its end sends nothing.
     */
    public void submitEvent() {
        if (main.ausgewaehlt < main.eventarray.size) {
            PlayGames.getEventsClient(this).increment(main.eventarray.get(main.ausgewaehlt), 1);
        }
    }

    /** Keeps the score under the key that main.create() reads. */
    public void updatescore() {
        main.prefs.putInteger("score" + main.account, main.score);
        main.prefs.flush();
    }

    public void andere() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:galnobex")));
    }

    public void bewerten() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
