/*
 * Runs the real loop thread for one second against an in-memory SurfaceHolder, counts the frames
 * posted to check a rate near 25 per second, then destroys the surface.
 */
package sylanix.example.gameengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainthreadTest {

    @Test
    public void loopDrawsAbout25FramesASecondUntilTheSurfaceIsDestroyed() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Mandroid m = Robolectric.buildActivity(Mandroid.class).setup().get();
        Gamepanel gp = m.gp;
        Screen screen = new Screen();
        gp.thread = new Mainthread(screen, gp);
        gp.surfaceCreated(screen);
        Thread.sleep(1000);
        int posted = screen.posted;
        // 10 to 27 frames leaves room for scheduler delays around 25.
        assertTrue("frames: " + posted, posted >= 10 && posted <= 27);
        gp.surfaceDestroyed(screen);
        // isAlive is read right after, so surfaceDestroyed returns only after the loop thread has
        // ended.
        assertFalse(gp.thread.isAlive());
        assertTrue(m.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(gp.mmenu).getState());
    }
}
