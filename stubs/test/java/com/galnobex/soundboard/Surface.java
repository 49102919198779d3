package com.galnobex.soundboard;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL renderer and the display surface, which Robolectric lacks. It draws
 * nothing: shadows of GLES20 and AndroidGraphics let libGDX's Android backend run, and the
 * methods below play the surface's part (create, frames, taps and keys on the game's view, and the
 * frames that the app's pause and end wait for).
 */
public class Surface {

    @Implements(GLES20.class)
    public static class ShadowGLES20 {
        private static int handles;

        @Implementation
        protected static String glGetString(int name) {
            return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
        }

        @Implementation
        protected static int glCreateShader(int type) {
            return ++handles;
        }

        @Implementation
        protected static void glGenTextures(int n, int[] textures, int offset) {
            textures[offset] = ++handles;
        }

        @Implementation
        protected static int glCreateProgram() {
            return ++handles;
        }

        @Implementation
        protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
            params.put(0, name == GLES20.GL_COMPILE_STATUS ? 1 : 0);
        }

        @Implementation
        protected static void glGetProgramiv(int program, int name, IntBuffer params) {
            params.put(0, name == GLES20.GL_LINK_STATUS ? 1 : 0);
        }
    }

    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    static final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0]) : null);

    static AndroidGraphics graphics() {
        return (AndroidGraphics) Gdx.graphics;
    }

    /** Starts AndroidLauncher as Android does, then creates the surface, which runs main.create(). */
    static ActivityController<AndroidLauncher> launch() throws Exception {
        // A new process has main's statics fresh; an earlier launch in this JVM has left them set.
        main.favside = main.slide = main.showbutton = main.isplaying = main.downloaded = false;
        main.KoepfeCount = 1;
        main.columncount = main.longpresscount = 0;
        main.music = null;
        ActivityController<AndroidLauncher> launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // onSurfaceCreated without its first line, EGLContext.getEGL(), which cannot load here.
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics(), gl);
        View view = graphics().getView();
        graphics().onSurfaceChanged(gl, view.getWidth(), view.getHeight());
        frame();
        return launcher;
    }

    static void frame() {
        graphics().onDrawFrame(gl);
        shadowOf(getMainLooper()).idle();
    }

    static void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** Touches the actor's centre on the game's view with a MotionEvent action. */
    static void touch(Actor actor, int action) {
        Vector2 point = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        graphics().getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point.x, point.y, 0));
        frame();
    }

    static void tap(Actor actor) {
        touch(actor, MotionEvent.ACTION_DOWN);
        touch(actor, MotionEvent.ACTION_UP);
    }

    static void key(int keyCode) {
        graphics().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        frame();
        graphics().getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /**
     * Waits until GLSurfaceView's thread has run what it was sent: AndroidGraphics hands it the
     * game's pause.
     */
    static void awaitGLThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) graphics().getView()).queueEvent(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("GLSurfaceView's thread has stopped");
    }

    /**
     * Finishes the activity. AndroidGraphics.destroy() waits for a frame of the render loop, which
     * never runs here: GLSurfaceView's thread is sent that frame.
     */
    static void finish(ActivityController<AndroidLauncher> launcher) throws Exception {
        AndroidGraphics graphics = graphics();
        Field destroy = AndroidGraphics.class.getDeclaredField("destroy");
        destroy.setAccessible(true);
        Thread render = new Thread(() -> {
            try {
                while (!destroy.getBoolean(graphics)) Thread.onSpinWait();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            ((GLSurfaceView) graphics.getView()).queueEvent(() -> graphics.onDrawFrame(gl));
        });
        render.start();
        launcher.get().finish();
        launcher.pause();
        render.join();
        awaitGLThread();
    }
}
