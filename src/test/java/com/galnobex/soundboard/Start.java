/*
 * Prints the started board rather than checking it: each slot's label on one line, followed by its
 * head image only when that head is on the board. It also reports whether the settings and toggle
 * buttons sit on the main stage, and which texture lies under the toggle.
 */
package com.galnobex.soundboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start in its host, Robolectric (README): not one of the tests. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Surface.launch();
        // Ten frames let the board lay out before its actors are read.
        Surface.frames(10);
        for (int slot = 0; slot < main.soundButtons.size; slot++) {
            ImageButton head = main.headButtons.get(slot);
            String image = ((TextureRegionDrawable) head.getStyle().imageUp).getRegion().getTexture().toString();
            System.out.println((slot + 1) + ": " + main.soundButtons.get(slot).getText().toString().replace('\n', ' ')
                    + (head.getParent() != null ? " [head " + image + "]" : ""));
        }
        for (Actor actor : main.gtastage.getActors()) {
            if (actor == main.einstellungenbutton) System.out.println("settings button");
            if (actor == main.togglebutton) System.out.println("toggle button over " + main.togglesprite.getTexture());
        }
    }
}
