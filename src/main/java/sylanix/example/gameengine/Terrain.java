package sylanix.example.gameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Sprite sheet scrolled by a pixel offset instead of whole frames, with size and wrap set by the
 * caller.
 */
public class Terrain {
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
    
    public Terrain (Bitmap bitmap, int x, int y, int width, int height, int fps, int framecount) {
    	currentframe = 0;
    	framenr = framecount;
    	this.bitmap = bitmap;
    	this.x = x;
    	this.y = y;
    	spritewidth = bitmap.getWidth();
    	spriteheight = bitmap.getHeight()/framecount;
    	// Band starts at column 0, one frame tall.
    	sourcerect = new Rect(0, 0, spritewidth, spriteheight);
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
    
	/**
	 * stepsize is pixels per tick and widthlimit the offset at which it wraps back to 0.
	 */
	public void update(long gameTime, int stepsize, int widthlimit){
        if(gameTime > frameticker + frameperiod){
               frameticker = gameTime;
             
               // Offset in pixels: step 4 moves the band down 4 rows per tick.
               currentframe += stepsize;
               if(currentframe >= widthlimit){
                      currentframe = 0;
               }
        }
       
        // Band begins one frame height below the offset, so offset 0 with 50 px frames shows rows
        // 50 to 100.
        sourcerect.top = currentframe + spriteheight;
        sourcerect.bottom = sourcerect.top + spriteheight;
 }
 
 public void draw(Canvas canvas){
        Rect destrect = new Rect(getX(),getY(), getX() + spritewidth, getY() + spriteheight);
        canvas.drawBitmap(bitmap, sourcerect, destrect, null);
 }
  
    
}
