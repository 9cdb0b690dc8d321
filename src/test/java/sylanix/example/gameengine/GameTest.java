/*
 * Drives the game panel of a Robolectric-built Mandroid activity by hand: each frame calls update
 * and then onDraw on a 480x840 bitmap, and synthetic touches and key presses stand in for the
 * player. Assertions read the panel's fields, its runner sprites through reflection, player states
 * through Robolectric shadows, and screen pixels compared with decoded drawables. Most tests first
 * reach a running game through startRun, so their tap points and frame counts assume that
 * sequence. die builds on startRun to reach the game over screen.
 */
package sylanix.example.gameengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The jobs, through Mandroid as the host builds it, with frames driven as Mainthread drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    ActivityController<Mandroid> controller;
    Mandroid m;
    Gamepanel gp;
    /**
     * A fresh target for every test; frames draw here and shows reads pixels back, so the
     * coordinates in the assertions are in this bitmap's space.
     */
    Bitmap screen = Bitmap.createBitmap(480, 840, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(screen);

    @Before
    public void setUp() {
        // Gives every media source a 1000 ms duration and no preparation delay, so the game's
        // sound players can be prepared and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup runs the activity through create, start and resume, so the layout has sizes before
        // the launch test reads them.
        controller = Robolectric.buildActivity(Mandroid.class).setup();
        m = controller.get();
        gp = m.gp;
    }

    /**
     * No clock runs between steps, so anything the game counts per frame advances exactly n times.
     */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            gp.update();
            gp.onDraw(canvas);
        }
    }

    /**
     * Events carry zero times and meta state and go straight to onTouchEvent, skipping the view's
     * dispatch.
     */
    void touch(int action, int x, int y) {
        gp.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * No frame runs between the down and the up.
     */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Splash, menu, then play; the jump that the play tap starts is over after 20 frames. */
    void startRun() {
        tap(240, 200);
        tap(240, 420);
        frames(20);
    }

    /**
     * The tests use this for the runner sprites, comparing them with assertSame to see which one
     * is current.
     */
    Object field(String name) throws Exception {
        java.lang.reflect.Field f = Gamepanel.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(gp);
    }

    /** True when the screen at (x, y) shows the drawable's pixel at (ax, ay). */
    boolean shows(int id, int x, int y, int ax, int ay) {
        // Exact ARGB equality, with the drawable decoded again on each call; a flat-coloured area
        // can match by chance, so the sample points are chosen inside distinct parts of each
        // image.
        return screen.getPixel(x, y) == BitmapFactory.decodeResource(m.getResources(), id).getPixel(ax, ay);
    }

    boolean playing(android.media.MediaPlayer player) {
        // STARTED holds only while a player is playing; a stopped, paused or completed player
        // reports another state.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    @Test
    public void launchShowsSplashFullScreenWithAds() {
        ViewGroup lo = m.findViewById(R.id.linearLayout);
        assertSame(lo, gp.getParent());
        assertSame(lo, m.adView.getParent());
        assertNotNull(m.adView.getBackground());
        assertEquals(gp.getWidth(), m.adView.getWidth());
        // 50 dp converted with the display density and rounded, the same way the banner computes
        // its height.
        assertEquals(Math.round(50 * m.getResources().getDisplayMetrics().density), m.adView.getHeight());
        // The panel has the full height of the layout even with the banner in the same layout.
        assertEquals(lo.getHeight(), gp.getHeight());
        // The interstitial is requested during launch and shows up as the toast text the ad class
        // posts once it is installed.
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
        assertTrue(m.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, m.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, m.getRequestedOrientation());
        // The screen holds nothing until one frame has been drawn.
        frames(1);
        assertTrue(shows(R.drawable.seebizz, 240, 700, 230, 700));
    }

    @Test
    public void firstTouchShowsMenuWhoseButtonsWaitForARelease() {
        // Any first down leaves the splash; no up follows it here.
        touch(MotionEvent.ACTION_DOWN, 240, 420);
        frames(1);
        assertTrue(shows(R.drawable.mainmenu, 240, 700, 240, 700));
        assertTrue(shows(R.drawable.playy, 200, 400, 20, 10));
        assertTrue(shows(R.drawable.exitc, 60, 830, 60, 50));
        assertTrue(shows(R.drawable.helpc, 60, 10, 60, 10));
        assertTrue(shows(R.drawable.sin, 370, 400, 70, 10));
        // A second down that comes before any up sets mskip; the up in between clears that, so the
        // next down leaves mskip false.
        touch(MotionEvent.ACTION_DOWN, 240, 420);
        assertTrue(gp.mskip);
        touch(MotionEvent.ACTION_UP, 240, 420);
        touch(MotionEvent.ACTION_DOWN, 240, 420);
        assertFalse(gp.mskip);
    }

    @Test
    public void playStartsTheRun() throws Exception {
        startRun();
        // 20 frames leave the distance at 20, one unit per frame.
        assertEquals(20, gp.distance.getY());
        assertSame(gp.snowbak, gp.defbak);
        assertSame(gp.snow, gp.defterr);
        assertSame(field("kakashi"), field("deflt"));
        assertTrue(shows(R.drawable.levelm, 240, 700, 240, 700));
    }

    @Test
    public void helpShowsWhileHeld() {
        tap(240, 200);
        // The help image stays only while the finger is held on the help button; releasing it
        // brings the menu back.
        touch(MotionEvent.ACTION_DOWN, 60, 30);
        frames(1);
        assertTrue(shows(R.drawable.help, 240, 700, 240, 730));
        touch(MotionEvent.ACTION_UP, 60, 30);
        frames(1);
        assertTrue(shows(R.drawable.mainmenu, 240, 700, 240, 700));
    }

    @Test
    public void exitInMenuStopsLoopAndFinishes() {
        tap(240, 200);
        // Lets the menu player answer calls made in an invalid state the way a device player
        // would, since exiting acts on that player.
        shadowOf(gp.mmenu).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Exit acts on the down alone; no up is sent before the checks.
        touch(MotionEvent.ACTION_DOWN, 60, 810);
        assertFalse(gp.thread.running);
        assertTrue(m.isFinishing());
        // A tap after exiting must not throw.
        tap(240, 420);
    }

    @Test
    public void stageFollowsDistance() {
        startRun();
        // 1500 gives stage two: night background, metal terrain and tiles, level two banner.
        gp.distance.setY(1500);
        frames(1);
        assertSame(gp.nightbak, gp.defbak);
        assertSame(gp.metal, gp.defterr);
        assertSame(gp.mettile1, gp.tile);
        assertSame(gp.lvl2, gp.deflvl);
        // At 2000 the terrain is still metal after one frame; the grass stage appears on the frame
        // after that.
        gp.distance.setY(2000);
        frames(1);
        assertSame(gp.metal, gp.defterr);
        frames(1);
        assertSame(gp.grassbak, gp.defbak);
        assertSame(gp.grass, gp.defterr);
        assertSame(gp.grasstile1, gp.tile);
        assertSame(gp.lvl3, gp.deflvl);
        assertTrue(shows(R.drawable.lvltre, 450, 390, 30, 10));
    }

    @Test
    public void spawnIntervalShrinksEvery50AndSpeedsRiseEvery500() {
        startRun();
        // Two frames from 49 carry the distance past 50, and n drops from its starting 40 to 39; a
        // third frame leaves it at 39, so each multiple of 50 counts once.
        gp.distance.setY(49);
        frames(2);
        assertEquals(39, gp.n);
        frames(1);
        assertEquals(39, gp.n);
        // Passing 500 raises each speed once: dfx to 21, dgx and tilespeed to 13, pspeed to 17;
        // the next frame leaves dfx at 21.
        gp.distance.setY(499);
        frames(2);
        assertEquals(21, gp.dfx);
        assertEquals(13, gp.dgx);
        assertEquals(13, gp.tilespeed);
        assertEquals(17, gp.pspeed);
        frames(1);
        assertEquals(21, gp.dfx);
    }

    @Test
    public void tapJumpsAndComesBack() throws Exception {
        startRun();
        tap(300, 300);
        frames(1);
        assertSame(field("kakashistance"), field("deflt"));
        // The runner's x leaves its resting 30 during the jump and is back at exactly 30 once 30
        // more frames have ended it.
        assertTrue(((Kakashi) field("deflt")).getX() > 30);
        frames(30);
        assertFalse(gp.jump);
        assertSame(field("kakashi"), field("deflt"));
        assertEquals(30, ((Kakashi) field("deflt")).getX());
    }

    @Test
    public void attackTriplesSpeedsAndTurnsAHitEnemyToSmoke() throws Exception {
        startRun();
        // A down at the lower left starts the attack: tilespeed goes from 12 to 36 and pspeed from
        // 15 to 45, three times each.
        touch(MotionEvent.ACTION_DOWN, 50, 800);
        frames(1);
        assertSame(field("kakattack"), field("deflt"));
        assertEquals(36, gp.tilespeed);
        assertEquals(45, gp.pspeed);
        assertTrue(playing(gp.zap));
        // Places a fire enemy at y 90 so the next frame overlaps it; during the attack it becomes
        // smoke, counts a kill and costs no health.
        gp.ene = 1;
        gp.enemy = gp.fire;
        gp.fire.setY(90);
        frames(1);
        assertSame(gp.smoke, gp.enemy);
        assertEquals(1, gp.kills);
        assertEquals(100, gp.health);
        assertTrue(playing(gp.tele));
        frames(1);
        // The hit clears the attack flag, so the next frame is back at the base tilespeed of 12.
        assertEquals(12, gp.tilespeed);
    }

    @Test
    public void enemyHitCostsHealthByTypeAndHeadsShowIt() throws Exception {
        startRun();
        gp.ene = 1;
        gp.enemy = gp.thunder;
        gp.thunder.setY(100);
        frames(1);
        // A thunder hit costs 30 health, 100 to 70, and shows the damage sprite.
        assertEquals(70, gp.health);
        assertSame(gp.csatk, gp.enemy);
        assertSame(field("kakdamage"), field("deflt"));
        assertTrue(playing(gp.shock));
        // After the loss the head drawn at y 735 is still there and the one at y 705 is gone.
        assertTrue(shows(R.drawable.head, 455, 735, 15, 15));
        assertFalse(shows(R.drawable.head, 455, 705, 15, 15));
    }

    @Test
    public void pickupsGiveHealthAndScore() {
        startRun();
        gp.health = 50;
        gp.healno = 1;
        gp.heal.setY(90);
        // A heal pickup raises health from 50 to 54 over these two frames.
        frames(2);
        assertEquals(54, gp.health);
        gp.itemno = 1;
        gp.item.setY(90);
        frames(1);
        // An item pickup adds 5 to the score and plays the seal sound.
        assertEquals(5, gp.score);
        assertTrue(playing(gp.seal));
    }

    @Test
    public void scrollScoresOncePerPass() {
        startRun();
        gp.itemno = 2;
        gp.scroll.setY(90);
        // Two frames of overlap score 7 only once; gotitem is cleared after the scroll has passed,
        // and a second pass scores another 7, giving 14.
        frames(2);
        assertEquals(7, gp.score);
        frames(15);
        assertFalse(gp.gotitem);
        gp.itemno = 2;
        gp.scroll.setX(30);
        gp.scroll.setY(90);
        frames(1);
        assertEquals(14, gp.score);
    }

    @Test
    public void pauseShowsResumeAndExitAndToggles() {
        startRun();
        // The button at the top right toggles pause and draws resume and exit buttons; resume at
        // (300, 240) also unpauses.
        tap(455, 25);
        frames(1);
        assertTrue(gp.paused);
        assertTrue(shows(R.drawable.unpause, 300, 264, 60, 54));
        assertTrue(shows(R.drawable.exitc, 300, 684, 60, 54));
        tap(455, 25);
        frames(1);
        assertFalse(gp.paused);
        tap(455, 25);
        frames(1);
        tap(300, 240);
        assertFalse(gp.paused);
        // Back pauses, and any other key resumes.
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(gp.paused);
        m.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(gp.paused);
        tap(455, 25);
        frames(1);
        // Exit on the pause screen finishes the activity.
        tap(300, 660);
        assertTrue(m.isFinishing());
    }

    /** Dies with 7 scrolls and 2 kills, then lets the death animation run out. */
    void die() throws Exception {
        startRun();
        gp.score = 7;
        gp.kills = 2;
        // Health 0 turns the runner into the dead sprite on the next frame; the 101 frames after
        // that let the death animation end before the game over checks.
        gp.health = 0;
        frames(1);
        assertSame(field("kakdead"), field("deflt"));
        frames(101);
    }

    @Test
    public void gameOverShowsScoresAndPlayAgainResets() throws Exception {
        die();
        assertTrue(shows(R.drawable.kogame, 240, 700, 240, 700));
        assertTrue(shows(R.drawable.playagain, 60, 474, 60, 54));
        int white = 0;
        // More than 100 pure white pixels in the middle box show that the totals were drawn.
        for (int x = 140; x < 330; x++) for (int y = 360; y < 600; y++) if (screen.getPixel(x, y) == 0xffffffff) white++;
        assertTrue(white > 100);
        // 7 scrolls and 2 kills give a high score of 17.
        assertEquals(17, gp.hiscore);
        // Play again at (60, 450) resets health and distance, keeps the high score and does not
        // finish.
        tap(60, 450);
        assertEquals(100, gp.health);
        assertEquals(0, gp.distance.getY());
        assertEquals(17, gp.hiscore);
        assertFalse(m.isFinishing());
    }

    @Test
    public void gameOverExitQuits() throws Exception {
        die();
        tap(60, 510);
        assertTrue(m.isFinishing());
    }

    @Test
    public void touchAndMenuButtonsPlayTheirSounds() {
        // On the splash a down starts the menu music without the seal sound; after an up, the play
        // button's down plays seal.
        touch(MotionEvent.ACTION_DOWN, 240, 200);
        assertTrue(playing(gp.mmenu));
        assertFalse(playing(gp.seal));
        touch(MotionEvent.ACTION_UP, 240, 200);
        touch(MotionEvent.ACTION_DOWN, 240, 420);
        assertTrue(playing(gp.seal));
    }

    @Test
    public void saveStateKeepsBaseSpeedsDuringAnAttack() {
        startRun();
        touch(MotionEvent.ACTION_DOWN, 50, 800);
        frames(1);
        // During the attack the saved state holds the base speeds 12, 15, 12 and 20, not the
        // tripled ones.
        Bundle state = gp.saveState();
        assertEquals(12, state.getInt("dtilespeed"));
        assertEquals(15, state.getInt("dpspeed"));
        assertEquals(12, state.getInt("dgx"));
        assertEquals(20, state.getInt("dfx"));
    }

    @Test
    public void closeDestroysTheAdView() {
        // Destroying the activity destroys the banner, which clears its background.
        controller.pause().stop().destroy();
        assertNull(m.adView.getBackground());
    }

    @Test
    public void collidedWithEnemyOverlapsOneFrameAndClearsAttack() throws Exception {
        // With the runner at (30, 90), fire at y 150 overlaps and y 151 misses; y 29 and x -31
        // also miss. A miss leaves attack set, and a hit clears it.
        Kakashi runner = (Kakashi) field("deflt");
        runner.setX(30);
        runner.setY(90);
        gp.attack = true;
        gp.fire.setX(30);
        gp.fire.setY(151);
        assertFalse(gp.collided(gp.fire));
        assertTrue(gp.attack);
        gp.fire.setY(29);
        assertFalse(gp.collided(gp.fire));
        gp.fire.setX(-31);
        gp.fire.setY(100);
        assertFalse(gp.collided(gp.fire));
        gp.fire.setX(30);
        gp.fire.setY(150);
        assertTrue(gp.collided(gp.fire));
        assertFalse(gp.attack);
    }

    @Test
    public void collidedWithTileTestsTheTopLeftCorner() throws Exception {
        // With the runner at (30, 90), a tile at x -50 overlaps while x -51 and x 31 miss; a tile
        // at y -30 misses.
        Kakashi runner = (Kakashi) field("deflt");
        runner.setX(30);
        runner.setY(90);
        gp.tile.setX(-50);
        gp.tile.setY(80);
        assertTrue(gp.collided(gp.tile));
        gp.tile.setX(31);
        assertFalse(gp.collided(gp.tile));
        gp.tile.setX(-51);
        assertFalse(gp.collided(gp.tile));
        gp.tile.setX(-50);
        gp.tile.setY(90 - 120);
        assertFalse(gp.collided(gp.tile));
    }

    @Test
    public void jumpingRisesThenLandsOnlyOnATilesRightThird() throws Exception {
        Kakashi runner = (Kakashi) field("deflt");
        runner.setY(90);
        gp.tile.setX(100);
        gp.tile.setY(80);
        runner.setX(140);
        // With jvalue 50 the jump is still rising and jumpx is 1; with jvalue 10, jvalue steps to
        // 9 and jumpx turns to -9.
        gp.jvalue = 50;
        assertFalse(gp.jumping(gp.tile));
        assertEquals(1, gp.jumpx);
        gp.jvalue = 10;
        assertFalse(gp.jumping(gp.tile));
        assertEquals(-9, gp.jumpx);
        assertEquals(9, gp.jvalue);
        // At runner x 160 the runner lands on the tile at x 100, which x 140 did not: jumpx
        // becomes 150 and jvalue stays 9.
        runner.setX(160);
        assertTrue(gp.jumping(gp.tile));
        assertEquals(150, gp.jumpx);
        assertEquals(9, gp.jvalue);
        gp.jump = true;
        // Below the resting x of 30 the jump ends, with jump false and jumpx 0.
        runner.setX(29);
        assertFalse(gp.jumping(gp.tile));
        assertFalse(gp.jump);
        assertEquals(0, gp.jumpx);
    }

    @Test
    public void gameoverClampsHealthAndKeepsTheHighestTotal() {
        gp.health = 1;
        assertFalse(gp.gameover());
        // Negative health is clamped to 0 at game over; the high score takes the larger of its
        // value and tot, so 30 stays when tot drops to 20.
        gp.tot = 30;
        gp.health = -15;
        assertTrue(gp.gameover());
        assertEquals(0, gp.health);
        assertEquals(30, gp.hiscore);
        gp.tot = 20;
        gp.gameover();
        assertEquals(30, gp.hiscore);
    }

    @Test
    public void resetGameRestartsTheRunButKeepsHiscore() {
        startRun();
        gp.distance.setY(700);
        gp.hiscore = 40;
        gp.health = 0;
        gp.paused = true;
        gp.n = 20;
        gp.dtilespeed = 0;
        // Resets health, distance, n, the base speeds and pause, and keeps the high score.
        gp.resetGame();
        assertEquals(100, gp.health);
        assertEquals(0, gp.distance.getY());
        assertEquals(40, gp.n);
        assertEquals(12, gp.dtilespeed);
        assertEquals(10, gp.dgx);
        assertFalse(gp.paused);
        assertEquals(40, gp.hiscore);
    }
}
