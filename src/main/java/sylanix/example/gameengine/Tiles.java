package sylanix.example.gameengine;

import android.graphics.Bitmap;

/**
 * Still tile image drawn at its top left corner; width and height are taken from the bitmap.
 */
public class Tiles extends Seebis {

    /**
     * The width and height arguments are not used; only bitmap, x and y reach super.
     */
    public Tiles(Bitmap bitmap, int x, int y, int width, int height) {
    	super(bitmap, x, y);
    }
}
