/*
 * Checks that the runner, enemy and button sprites step through a 10x40 sheet at 10 fps in 10x10
 * bands. Also checks the touch hit test, the flags a new sprite starts with, and Terrain's
 * scrolling of its band by less than a frame.
 */
package sylanix.example.gameengine;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.function.LongConsumer;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frame cycling and the source band of the sprite sheets: 10x40, four frames of 10, 10 fps. */
@RunWith(RobolectricTestRunner.class)
public class SpritesTest {
    Bitmap sheet = Bitmap.createBitmap(10, 40, Bitmap.Config.ARGB_8888);

    /**
     * The band moves on only once more than 100 ms have passed since the last step: 100 still
     * shows frame 0, 102 shows frame 1, and 150 does not move it. 203 and 304 reach frame 3, and
     * 405 wraps back to frame 0.
     */
    void cycles(LongConsumer update, Supplier<Rect> band) {
        update.accept(100);
        assertEquals(new Rect(0, 0, 10, 10), band.get());
        update.accept(102);
        assertEquals(new Rect(0, 10, 10, 20), band.get());
        update.accept(150);
        assertEquals(new Rect(0, 10, 10, 20), band.get());
        update.accept(203);
        update.accept(304);
        assertEquals(new Rect(0, 30, 10, 40), band.get());
        update.accept(405);
        assertEquals(new Rect(0, 0, 10, 10), band.get());
    }

    @Test
    public void sheetsStepOneFrameAPeriodAndWrap() {
        Kakashi kakashi = new Kakashi(sheet, 0, 0, 15, 15, 10, 4);
        cycles(kakashi::update, kakashi::getsourcerect);
        Enemy enemy = new Enemy(sheet, 0, 0, 15, 15, 10, 4);
        cycles(enemy::update, enemy::getsourcerect);
        Buttons button = new Buttons(sheet, 0, 0, 15, 15, 10, 4);
        cycles(button::update, button::getsourcerect);
    }

    @Test
    public void touchAndCollisionFlagsFollowTheLastHitTestOrSetter() {
        Buttons button = new Buttons(sheet, 100, 100, 15, 15, 10, 4);
        Kakashi kakashi = new Kakashi(sheet, 100, 100, 15, 15, 10, 4);
        // The flag reflects only the latest hit test: (102, 115) hits both, then (106, 100) and
        // (100, 121) clear them.
        button.handleActionDown(102, 115);
        kakashi.handleActionDown(102, 115);
        assertTrue(button.istouched() && kakashi.istouched());
        button.handleActionDown(106, 100);
        kakashi.handleActionDown(100, 121);
        assertFalse(button.istouched() || kakashi.istouched());
        Terrain terrain = new Terrain(sheet, 0, 0, 15, 15, 10, 4);
        Enemy enemy = new Enemy(sheet, 0, 0, 15, 15, 10, 4);
        assertFalse(terrain.istouched() || enemy.iscollided());
    }

    @Test
    public void terrainScrollsByStepBelowOneFrameAndWraps() {
        Terrain terrain = new Terrain(sheet, 0, 0, 15, 15, 10, 4);
        // A step of 4 at 102 moves the band's top to 14; the next period brings it back to 10
        // within the 40 px sheet.
        terrain.update(102, 4, 8);
        assertEquals(new Rect(0, 14, 10, 24), terrain.getsourcerect());
        terrain.update(203, 4, 8);
        assertEquals(new Rect(0, 10, 10, 20), terrain.getsourcerect());
    }
}
