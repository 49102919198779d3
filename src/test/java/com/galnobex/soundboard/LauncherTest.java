/*
 * Checks the launcher's wiring and the built board: the camera control shared with main, the
 * player id taken from Play Games, 38 labelled slots in 13 rows, and head images cycling through
 * four files.
 */
package com.galnobex.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void theLauncherBuildsTheBoard() throws Exception {
        Surface.launch();
        assertTrue(main.deviceCameraControl instanceof AndroidDeviceCameraControl);
        assertSame(AndroidLauncher.cameraControl, main.deviceCameraControl);
        assertEquals("local", main.account);
        assertEquals(38, main.soundButtons.size);
        assertEquals(13, main.selectionContainer.getRows());
        // Head images repeat every four slots: slot 5 gives 5 % 4 + 1 = 2, so its head is
        // data/koepfe/sola2.2.png.
        for (int slot = 0; slot < 38; slot++) {
            assertEquals(main.stringarray.get(slot), main.soundButtons.get(slot).getText().toString());
            ImageButton head = main.headButtons.get(slot);
            assertEquals("data/koepfe/sola" + (slot % 4 + 1) + ".2.png",
                    ((TextureRegionDrawable) head.getStyle().imageUp).getRegion().getTexture().toString());
        }
        assertEquals("Yasuo", main.stringarray.get(2));
    }
}
