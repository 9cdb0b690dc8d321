/*
 * Animates a sprite whose frames are stacked top to bottom in one bitmap and records whether a
 * touch hit it. The constructor cuts the bitmap height into equal frame bands. update(gameTime)
 * steps the frame index once frameperiod milliseconds have passed and points sourcerect at that
 * band. draw copies the band into a one-frame box with its top left at (x, y), and
 * handleActionDown sets the flag that istouched returns.
 */
package sylanix.example.gameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Buttons {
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
    
    public Buttons (Bitmap bitmap, int x, int y, int width, int height, int fps, int framecount) {
    	currentframe = 0;
    	framenr = framecount;
    	this.bitmap = bitmap;
    	this.x = x;
    	this.y = y;
    	spritewidth = bitmap.getWidth();
    	// Integer division: a 64x256 strip with framecount 4 gives 64-pixel frames. A framecount
    	// of 0 throws ArithmeticException, and rows left over past the last whole frame are never
    	// shown.
    	spriteheight = bitmap.getHeight()/framecount;
    	sourcerect = new Rect(0, 0, spritewidth, spriteheight);
    	// fps 10 gives 100 ms and fps 30 truncates to 33. fps 0 throws ArithmeticException.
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
               if(currentframe >= framenr){
                      currentframe = 0;
               }
        }
       
        // Runs on every call, not only when the frame changes, and writes into the sourcerect
        // object itself, so a Rect passed to setsourcerect is modified here. Frame 2 of 64-pixel
        // frames gives rows 128 to 192.
        sourcerect.top = currentframe * spriteheight;
        sourcerect.bottom = sourcerect.top + spriteheight;
 }
 
	public void handleActionDown(int eventX, int eventY) {
		// Treats (x, y) as the centre of a box the size of the whole bitmap, with strict bounds:
		// with x 100 and width 64, only eventX 69 through 131 passes.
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
