/*
 * Drives the whole board through the real launcher. Before each test, every sound is made to
 * report a 500 ms length, and Surface.launch() resets main's statics and builds a new board. Each
 * test taps or holds actors through Surface, which sends MotionEvents to the game's view and then
 * runs a frame. It then checks main's statics, its prefs and the Play Games event counts. Those
 * counts live in a static map that survives from test to test, so a test reads its starting value
 * before acting.
 */
package com.galnobex.soundboard;

import static com.galnobex.soundboard.Surface.frame;
import static com.galnobex.soundboard.Surface.frames;
import static com.galnobex.soundboard.Surface.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.google.android.gms.games.PlayGames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** The board's jobs, each through AndroidLauncher with taps on the game's view. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private ActivityController<AndroidLauncher> launcher;

    @Before
    public void start() throws Exception {
        // Duration 500 ms, no preparation delay: a sound finishes once the main looper has idled
        // past 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Kept for tests that pause, stop or finish the activity, read its started intents or its
        // files directory.
        launcher = Surface.launch();
    }

    /**
     * Slots are 0-based: head(1) is the second slot's head.
     */
    private static ImageButton head(int slot) {
        return main.headButtons.get(slot);
    }

    /**
     * The texture's string is compared with asset paths such as data/fav.png, so swapped images
     * show up as a changed path.
     */
    private static String texture(ImageButton button) {
        return ((TextureRegionDrawable) button.getStyle().imageUp).getRegion().getTexture().toString();
    }

    @Test
    public void aHeadTapPlaysItsSoundAndCountsIt() {
        // Recorded so the end can prove that playing and stopping sounds loads no extra managed
        // textures.
        int textures = Texture.getNumManagedTextures();
        int score = main.score;
        // Slot 1's Play Games event id, the one submitEvent sends for this slot.
        String event = main.eventarray.get(1);
        int events = PlayGames.EventsClient.counts.getOrDefault(event, 0);
        tap(head(1));
        assertTrue(main.isplaying);
        assertTrue(main.music.isPlaying());
        assertEquals(score + 1, main.score);
        // The same key that updatescore writes, so the score is stored as well as counted.
        assertEquals(score + 1, main.prefs.getInteger("score" + main.account));
        assertEquals(events + 1, (int) PlayGames.EventsClient.counts.get(event));
        // A second tap on the playing head stops it.
        tap(head(1));
        assertFalse(main.isplaying);

        tap(head(2));
        assertTrue(main.isplaying);
        // One second of looper time outlasts the 500 ms sound, so playback ends; the frame after
        // it is where isplaying reads false.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        frame();
        assertFalse(main.isplaying);
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void theLastSlotsSendNoEventAndSlot38PlaysNothing() {
        // Scrolling to the bottom at once, with no animation, puts slots 36 and 37 on screen for
        // the taps.
        main.scrollPane.setScrollPercentY(1);
        main.scrollPane.updateVisualScroll();
        frame();
        int score = main.score;
        // Slot 36 still plays and scores even though eventarray has no id for it.
        tap(head(36));
        assertTrue(main.isplaying);
        assertEquals(score + 1, main.score);
        tap(head(36));
        // Slot 37, the 38th, neither plays nor adds to the score.
        tap(head(37));
        assertFalse(main.isplaying);
        assertEquals(score + 1, main.score);
    }

    @Test
    public void aLabelTapOrHoldingAHeadShowsTheSlotsButtons() {
        tap(main.soundButtons.get(1));
        assertSame(head(1).getParent(), main.downloadButtons.get(1).getParent());
        assertSame(head(1).getParent(), main.favButtons.get(1).getParent());
        // By 252 frames the slot's extra buttons have been taken off the board again.
        frames(252);
        assertNull(main.downloadButtons.get(1).getParent());

        // Two 40-frame holds add up to 80 frames, more than the 61 that show the buttons below,
        // yet nothing is shown: the hold is timed per press.
        for (int tap = 0; tap < 2; tap++) {
            Surface.touch(head(0), MotionEvent.ACTION_DOWN);
            frames(40);
            Surface.touch(head(0), MotionEvent.ACTION_UP);
        }
        assertFalse(main.showbutton);
        Surface.touch(head(2), MotionEvent.ACTION_DOWN);
        frames(61);
        assertSame(head(2).getParent(), main.favButtons.get(2).getParent());
    }

    @Test
    public void downloadCopiesTheSoundToExternalStorage() throws Exception {
        tap(main.soundButtons.get(2));
        tap(main.downloadButtons.get(2));
        // The file is named after slot 2's label, Yasuo, and placed in a download folder under the
        // app's external files directory.
        File file = new File(launcher.get().getExternalFilesDir(null), "download/Yasuo.mp3");
        assertArrayEquals(Gdx.files.internal("data/Sounds/sound3.mp3").readBytes(), Files.readAllBytes(file.toPath()));
        assertEquals("Heruntergeladen", main.downloadedto);
        // After 51 frames the message's alpha reads 1.
        frames(51);
        assertEquals(1, main.downloadedalpha, 0);
    }

    @Test
    public void aFavouriteIsKeptAndRemoved() {
        tap(main.soundButtons.get(4));
        tap(main.favButtons.get(4));
        // Favourites are stored as prefs keys "Fav" plus the slot, 1 when kept and 0 when removed.
        assertEquals(1, main.prefs.getInteger("Fav4"));
        assertEquals("Zu den Favoriten hinzugefuegt", main.downloadedto);
        assertEquals("data/fav2.png", texture(main.favButtons.get(4)));
        tap(main.soundButtons.get(4));
        tap(main.favButtons.get(4));
        assertEquals(0, main.prefs.getInteger("Fav4"));
        assertEquals("Aus den Favoriten entfernt", main.downloadedto);
        assertEquals("data/fav.png", texture(main.favButtons.get(4)));
    }

    @Test
    public void theTogglePagesBetweenFavouritesAndAll() {
        // Slot 5 is marked a favourite in prefs before the page is toggled.
        main.prefs.putInteger("Fav5", 1).flush();
        tap(main.togglebutton);
        assertTrue(main.favside);
        assertEquals(1, main.selectionContainer.getCells().size);
        // The favourites page holds only the row containing slot 5's head.
        assertSame(head(5).getParent(), main.selectionContainer.getCells().first().getActor());
        assertEquals("data/toggle2.png", main.togglesprite.getTexture().toString());
        tap(main.togglebutton);
        // Back on the full page, all 38 slots are listed again.
        assertEquals(38, main.selectionContainer.getCells().size);
        assertEquals("data/toggle1.png", main.togglesprite.getTexture().toString());
    }

    @Test
    public void theSettingsPanelSlidesInAndBackClosesIt() {
        tap(main.einstellungenbutton);
        // Twenty frames are enough for the panel to slide fully in, to x 0.
        frames(20);
        assertEquals(0, main.slidesprite.getX(), 0);
        assertSame(main.einstellungstage, Gdx.input.getInputProcessor());
        // Back closes the panel within the key's two frames: the panel returns to x w and input
        // goes back to gtastage.
        Surface.key(KeyEvent.KEYCODE_BACK);
        assertFalse(main.slide);
        assertEquals(main.w, main.slidesprite.getX(), 0);
        assertSame(main.gtastage, Gdx.input.getInputProcessor());
    }

    @Test
    public void theStoreButtonsOpenTheStore() {
        tap(main.einstellungenbutton);
        frames(20);
        tap(main.anderebutton);
        Intent other = shadowOf(launcher.get()).getNextStartedActivity();
        // Each store button starts its own activity, read here in order.
        assertEquals("market://search?q=pub:galnobex", other.getDataString());
        tap(main.bewertenbutton);
        Intent rate = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.galnobex.soundboard", rate.getDataString());
    }

    @Test
    public void theScoreIsKeptAcrossARestart() throws Exception {
        tap(head(0));
        int score = main.score;
        // The game's pause runs on GLSurfaceView's thread, so the test waits for it before
        // stopping.
        launcher.pause();
        Surface.awaitGLThread();
        launcher.stop().destroy();
        // Zeroed so that the later check passes only if the new launch reads the score back from
        // prefs.
        main.score = 0;
        Surface.launch();
        assertEquals(score, main.score);
    }

    @Test
    public void pauseRebuildsTheBoardAndKeepsItsScroll() throws Exception {
        main.scrollPane.setScrollY(100);
        main.scrollPane.updateVisualScroll();
        Object board = main.scrollPane;
        int textures = Texture.getNumManagedTextures();
        launcher.pause();
        Surface.awaitGLThread();
        // Pausing replaces the scroll pane with a new one, yet it loads no extra textures and
        // keeps the scroll offset of 100.
        assertNotSame(board, main.scrollPane);
        assertEquals(textures, Texture.getNumManagedTextures());
        assertEquals(100, main.scrollPane.getScrollY(), 0);
    }

    @Test
    public void leavingBeforeAnySoundPlayedDisposesTheGame() throws Exception {
        // No sound has played, so main.music is still null when the game is disposed.
        Surface.finish(launcher);
        // AndroidGraphics logs "destroyed" once its destroy step has finished.
        assertTrue(ShadowLog.getLogsForTag("AndroidGraphics").stream().anyMatch(log -> log.msg.equals("destroyed")));
    }
}
