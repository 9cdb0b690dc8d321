package sylanix.example.gameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Static image drawn at its top left corner with no animation.
 */
public class Seebis {
     
    // Objects state
    private Bitmap bitmap; //image
    private int x; // x coordinate of object (top left of image)
    private int y; // y coordinate of object (top left of image)
    private int spritewidth; //width of sprite bitmap
    private int spriteheight; //height of sprite bitmap
    private boolean start;
    
    public Seebis(Bitmap bitmap, int x, int y) {
    	// Only a hint to the collector; nothing here waits for it.
    	System.gc(); 
    	this.bitmap = bitmap;
    	this.x = x;
    	this.y = y;
    	spritewidth = bitmap.getWidth();
    	// Whole bitmap is one frame, so height is not divided.
    	spriteheight = bitmap.getHeight();
    	// Starts true until setstart changes it.
    	start = true;
    }
    
    //setters and getters
    public Bitmap getBitmap() {
    	return bitmap;
    }
    
    public void setBitmap(Bitmap bitmap) {
    	this.bitmap = bitmap;
    }
    
    public int getX() {
        return x;
    }
    
    public int getY() {
        return y;
    }
    
    public void setX(int x) {
        this.x= x;
    }
    
    public void setY(int y) {
        this.y= y;
    }
    
    public int getspritewidth() {
        return spritewidth;
    }

    public void setspritewidth(int spriteWidth) {
       this.spritewidth = spriteWidth;
    }

    public int getspriteheight() {
        return spriteheight;
    }

    public void setspriteheight(int spriteheight) {
        this.spriteheight = spriteheight;
    }
 
    public boolean getstart() {
    	return start;
    }
    
    public void setstart(boolean start) {
    	this.start = start;
    }
    
 public void draw(Canvas canvas){
        
        // Drawn at its natural size with no source or destination rectangle.
        canvas.drawBitmap(bitmap, x, y, null);
 }
}
