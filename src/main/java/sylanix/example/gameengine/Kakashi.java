/*
 * Holds an animated sprite cut from a vertical strip of frames, plus a touched flag. Construction
 * requests garbage collection, then slices the strip. update(gameTime) wraps the frame index back
 * to 0 after the last frame and moves sourcerect to the current band. draw uses source and
 * destination boxes of the same one-frame size, placed at (x, y). Touch state is written only by
 * handleActionDown or settouched, so read istouched after the down event is handled.
 */
package sylanix.example.gameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Kakashi {
	private Bitmap bitmap;// animation sequence
	private int x; // x coordinate of object (top left of image)
    private int y; // y coordinate of object (top left of image)
    private int spritewidth; //width of sprite bitmap
    private int spriteheight; //height of sprite bitmap
    private Rect sourcerect; //section of larger bitmap to be used
    private int framenr; //number of frames in animation
    private int currentframe;// number frame to be displayed
    private long frameticker; //time of last frame update
    private int frameperiod; //milliseconds between each frame (1000/fps)
    boolean touched; 
    
    public Kakashi (Bitmap bitmap, int x, int y, int width, int height, int fps, int framecount) {
    	// System.gc() is only a hint to the VM, and it runs before any field is set.
    	System.gc(); 
    	currentframe = 0;
    	framenr = framecount;
    	this.bitmap = bitmap;
    	this.x = x;
    	this.y = y;
    	spritewidth = bitmap.getWidth();
    	// A 96x384 strip with framecount 6 gives 64-pixel frames. A framecount of 0 throws
    	// ArithmeticException.
    	spriteheight = bitmap.getHeight()/framecount;
    	sourcerect = new Rect(0, 0, spritewidth, spriteheight);
    	// Integer milliseconds: fps 25 gives 40. fps 0 throws, and fps over 1000 gives 0.
    	frameperiod = 1000/fps;
    	frameticker = 1;
    }
    
    //setters and getters
    public Bitmap getBitmap() {
    	return bitmap;
    }
    
    public void setBitmap(Bitmap bitmap) {
    	this.bitmap = bitmap;
    }
    
    /**
     * Returns the flag that handleActionDown or settouched last set.
     */
    public boolean istouched() {
    	return touched;
    }
    
    public void settouched(boolean touched) {
    	this.touched = touched;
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
    
    public Rect getsourcerect() {
    	return sourcerect;
    }
    
    public void setsourcerect(Rect sourcerect) {
    	this.sourcerect = sourcerect;
    }

    public int getframenr() {
        return framenr;
    }

    public void setframenr(int framenr) {
        this.framenr = framenr;
    }

    public int getCurrentFrame() {
        return currentframe;
    }

    public void setcurrentframe(int currentFrame) {
        this.currentframe = currentFrame;
    }

    public int getframeperiod() {
        return frameperiod;
    }

    public void setframeperiod(int framePeriod) {
        this.frameperiod = framePeriod;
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
    
	public void update(long gameTime){
        if(gameTime > frameticker + frameperiod){
               frameticker = gameTime;
              
               currentframe++;
               // With framenr 6 the index runs 0 to 5. A larger value set through setcurrentframe
               // is also reset to 0 on the next advance.
               if(currentframe >= framenr){
                      currentframe = 0;
               }
        }
       
        sourcerect.top = currentframe * spriteheight;
        sourcerect.bottom = sourcerect.top + spriteheight;
 }
 
	public void handleActionDown(int eventX, int eventY) {
		// The hit box is centred on (x, y) and sized from the whole strip, not one frame. Bounds
		// are strict, so with y 200 and a 384-pixel strip only eventY 9 to 391 counts.
		if (eventX > (x - bitmap.getWidth()/2) && eventX < (x + bitmap.getWidth()/2)){
			if (eventY > (y - bitmap.getHeight()/2) && eventY < (y + bitmap.getHeight()/2)) {
				// your touch events
				settouched(true);
			} else {
			settouched(false);
			}
		} else {
					settouched(false);
			}
		}
		
	
 public void draw(Canvas canvas){
        Rect destrect = new Rect(getX(),getY(), getX() + spritewidth, getY() + spriteheight);
        canvas.drawBitmap(bitmap, sourcerect, destrect, null);
 }
    
}
