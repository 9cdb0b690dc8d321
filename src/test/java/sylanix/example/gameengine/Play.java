/*
 * Runs the game loop on its own thread against an in-memory screen while the test thread replays
 * the script, so frames advance in real time and only wait steps give the loop time. After each
 * step the main looper is drained and one line of game counters is printed, which makes each run a
 * readable log. At the end the surface is destroyed and the activity is torn down.
 */
package sylanix.example.gameengine;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the game in the host and plays the script in the system property "play": steps such as
 * "down X Y", "up X Y", "tap X Y", "key CODE", "wait MS" and "shot NAME" (a PNG in
 * target/screens), split by ';'. It is the device's screen, finger, keys and speaker only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    @Test
    public void play() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<Mandroid> controller = Robolectric.buildActivity(Mandroid.class).setup();
        Mandroid mandroid = controller.get();
        Gamepanel gp = mandroid.gp;
        Screen screen = new Screen();
        // The panel's thread is replaced by one bound to the in-memory screen before
        // surfaceCreated, so the loop locks that bitmap.
        gp.thread = new Mainthread(screen, gp);
        gp.surfaceCreated(screen);
        File shots = new File("target/screens");
        shots.mkdirs();
        // An unset property gives a single empty step; a missing coordinate or number throws, and
        // an unknown word fails the run.
        for (String step : System.getProperty("play", "").split(";")) {
            String[] w = step.trim().split("\\s+");
            switch (w[0]) {
                case "down": touch(gp, MotionEvent.ACTION_DOWN, w); break;
                case "up": touch(gp, MotionEvent.ACTION_UP, w); break;
                case "tap": touch(gp, MotionEvent.ACTION_DOWN, w); touch(gp, MotionEvent.ACTION_UP, w); break;
                case "key":
                    int code = Integer.parseInt(w[1]);
                    mandroid.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    break;
                case "wait": Thread.sleep(Long.parseLong(w[1])); break;
                case "shot":
                    // Holds the screen's lock, so the synchronized unlockCanvasAndPost cannot copy
                    // a new frame into shown while it is compressed.
                    synchronized (screen) {
                        try (FileOutputStream out = new FileOutputStream(new File(shots, w[1] + ".png"))) {
                            screen.shown.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                    }
                    break;
                // Blank steps skip the looper drain and the log line.
                case "": continue;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            // Runs work posted to the main thread, such as toasts or finishing, so the printed
            // state reflects the step.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(step.trim() + " -> health=" + gp.health + " score=" + gp.score + " kills=" + gp.kills
                    + " tot=" + gp.tot + " hiscore=" + gp.hiscore + " distance=" + gp.distance.getY()
                    + " paused=" + gp.paused + " finishing=" + mandroid.isFinishing());
        }
        gp.surfaceDestroyed(screen);
        controller.pause().stop().destroy();
    }

    private static void touch(Gamepanel gp, int action, String[] w) {
        // Real uptime stamps, then dispatch through the view's own path; recycle returns the event
        // to the pool.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
        gp.dispatchTouchEvent(event);
        event.recycle();
    }
}
