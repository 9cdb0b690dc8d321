package sylanix.example.gameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The device's screen for the host, whose SurfaceView gives no canvas: a 480x840 bitmap that the
 * game loop locks and draws on; each unlockCanvasAndPost counts a frame and keeps it as shown.
 */
class Screen implements SurfaceHolder {
    /**
     * drawn is reused across frames, so whatever a frame does not paint over stays from earlier
     * ones.
     */
    final Bitmap drawn = Bitmap.createBitmap(480, 840, Bitmap.Config.ARGB_8888);
    final Bitmap shown = Bitmap.createBitmap(480, 840, Bitmap.Config.ARGB_8888);
    /**
     * Written by the game loop and read by the test thread; increments happen under the lock.
     */
    volatile int posted;

    /**
     * No lock is taken here; only the post is synchronized.
     */
    public Canvas lockCanvas() {
        return new Canvas(drawn);
    }

    /**
     * The dirty rectangle is ignored and the whole bitmap is given.
     */
    public Canvas lockCanvas(Rect dirty) {
        return lockCanvas();
    }

    /**
     * Synchronized with Play's shot step, so a PNG never holds a half-copied frame.
     */
    public synchronized void unlockCanvasAndPost(Canvas canvas) {
        new Canvas(shown).drawBitmap(drawn, 0, 0, null);
        posted++;
    }

    public void addCallback(Callback callback) {}
    public void removeCallback(Callback callback) {}
    public boolean isCreating() { return false; }
    public void setType(int type) {}
    public void setFixedSize(int width, int height) {}
    public void setSizeFromLayout() {}
    public void setFormat(int format) {}
    public void setKeepScreenOn(boolean screenOn) {}
    public Rect getSurfaceFrame() { return new Rect(0, 0, 480, 840); }
    public Surface getSurface() { return null; }
}
