/*
 * Builds four invisible image buttons, sized and placed as fractions of w and h, and stores them
 * in main's static fields. Their handlers reach the render loop in gtascreen only through shared
 * statics. The settings button sets slide, and the two menu buttons call deviceCameraControl and
 * then zero the overlay and fade values. The toggle button swaps togglesprite's texture.
 */
package com.galnobex.soundboard;

import static com.galnobex.soundboard.main.*;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class Buttons {

    public void loadButtons() {

        //Einstellungenbutton laden und definieren

        einstellungenbutton = new ImageButton(transparent2TexRegionDrawable);
        // With w = 1080 and h = 1920, this puts the button near (939, 1730) with a size of 108 by
        // 192.
        einstellungenbutton.setPosition(w / 1.15f, h / 1.11f);
        einstellungenbutton.setSize(w / 10f, h / 10f);

        einstellungenbutton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                slide = true;
            }

        });


        //Andere Soundboards Button laden und definieren

        anderebutton = new ImageButton(transparent3TexRegionDrawable);
        anderebutton.setPosition(w / 3, h / 2.1f);
        anderebutton.setSize(w / 1.8f, h / 10f);

        anderebutton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                deviceCameraControl.andere();
                // Zeroing alpha, downloadedalpha, downloaded and waittime stops any fade gtascreen
                // is running, so the fade does not resume part way through.
                alpha = 0;
                downloadedalpha = 0;
                downloaded = false;
                waittime = 0;
            }

        });

        //Spiel bewerten Button laden und definieren

        bewertenbutton = new ImageButton(transparent3TexRegionDrawable);
        bewertenbutton.setPosition(w / 4f, h / 2.6f);
        bewertenbutton.setSize(w / 1.8f, h / 10f);

        bewertenbutton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                deviceCameraControl.bewerten();
                alpha = 0;
                downloadedalpha = 0;
                downloaded = false;
                waittime = 0;
            }

        });

        //Toggle Button
        togglebutton = new ImageButton(transparent3TexRegionDrawable);
        // The touch area is h/9 tall, higher than the h/12.5 toggle sprite drawn at the same
        // origin.
        togglebutton.setSize(w, h / 9);
        togglebutton.setPosition(0, 0);

        togglebutton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                change_favside();
                // The next image is chosen by comparing the texture's string form with the file
                // path. The old texture is disposed before it is replaced, and size and position
                // are set again because a new Sprite takes the texture's own size.
                if (togglesprite.getTexture().toString().equals("data/toggle1.png")) {
                    togglesprite.getTexture().dispose();
                    togglesprite = new Sprite(new Texture("data/toggle2.png"));
                    togglesprite.setSize(w, h / 12.5f);
                    togglesprite.setPosition(0, 0);
                }
                else {
                    togglesprite.getTexture().dispose();
                    togglesprite = new Sprite(new Texture("data/toggle1.png"));
                    togglesprite.setSize(w, h / 12.5f);
                    togglesprite.setPosition(0, 0);
                }
            }
        });

    }
}
