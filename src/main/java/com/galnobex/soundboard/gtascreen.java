/*
 * Renders the screen every frame: a blue clear, the background sprite, gtastage, the toggle
 * sprite, then two overlays driven by static flags from main. Buttons sets slide and resets the
 * fade values. While slide is true, this loop slides the settings panel in and gives input to
 * einstellungstage until BACK is pressed. While downloaded is true, it steps Favsprite through
 * fade-in, hold and fade-out.
 */
package com.galnobex.soundboard;

import static com.galnobex.soundboard.main.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

public class gtascreen implements Screen {
    final main game;

    public gtascreen(final main game) {
        this.game = game;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0.5f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The batch ends before gtastage draws, so the background lies under the stage and the
        // toggle sprite, drawn afterwards, lies on top.
        gtastage.act(Gdx.graphics.getDeltaTime());
        game.batch.begin();
        game.hintergrundsprite.draw(game.batch);
        game.batch.end();
        gtastage.draw();
        game.batch.begin();

        game.togglesprite.draw(game.batch);

        // While opening, the panel moves 60 units left per frame and the dark layer gains 0.04
        // alpha. From x = 1080 this takes 18 frames and ends near alpha 0.72.
        if (slide && slidesprite.getX() > 0) {

            Gdx.input.setInputProcessor(einstellungstage);
            Gdx.input.setCatchBackKey(true);

            slidesprite.setPosition(slidesprite.getX() - 60, slidesprite.getY());
            alpha += 0.04f;
            blacksprite.setAlpha(alpha);
            blacksprite.draw(game.batch);
            slidesprite.draw(game.batch);

        } else if (slide && slidesprite.getX() <= 0) {

            slidesprite.setPosition(0, slidesprite.getY());
            blacksprite.draw(game.batch);
            slidesprite.draw(game.batch);

            // BACK closes the panel: alpha and x return to their starting values and input goes
            // back to gtastage.
            if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
                alpha = 0;
                slidesprite.setPosition(w, slidesprite.getY());
                slide = false;
                Gdx.input.setCatchBackKey(false);
                Gdx.input.setInputProcessor(gtastage);
            }
        }

        // The fade is held while the panel is open. Fading in by 0.02 per frame takes about 50
        // frames. waittime then counts 120 held frames, during which the text shows, and fading
        // out takes about 50 more before the state resets.
        if (downloaded && !slide) {
            if (downloadedalpha < 1 && waittime != 120) {
                downloadedalpha += 0.02f;
                Favsprite.setAlpha(downloadedalpha);
            }
            if (downloadedalpha >= 1 && waittime != 120) {
                downloadedalpha = 1;
                Favsprite.setAlpha(downloadedalpha);
                waittime++;
            }
            if (downloadedalpha > 0 && waittime == 120) {
                downloadedalpha -= 0.02f;
                Favsprite.setAlpha(downloadedalpha);
            }
            if (downloadedalpha < 0 && waittime == 120) {
                downloadedalpha = 0;
                Favsprite.setAlpha(downloadedalpha);
                downloaded = false;
                waittime = 0;
            }
            Favsprite.draw(game.batch);
            if (downloadedalpha >= 1 && waittime != 120) {
                downloadedfont.draw(game.batch, downloadedlayout, w / 2 - downloadedlayout.width / 2, h / 15);
            }
        }


        // einstellungstage draws after the batch ends, so it appears above every sprite.
        game.batch.end();

        if (slide) {
            einstellungstage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
