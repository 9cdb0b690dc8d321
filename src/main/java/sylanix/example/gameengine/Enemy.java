package sylanix.example.gameengine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Vertically stacked sprite sheet cycled over time; frames advance only in update().
 */
public class Enemy {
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
    boolean collided; 
    
    public Enemy (Bitmap bitmap, int x, int y, int width, int height, int fps, int framecount) {
    	currentframe = 0;
    	framenr = framecount;
    	this.bitmap = bitmap;
    	this.x = x;
    	this.y = y;
    	spritewidth = bitmap.getWidth();
    	// Frame height is the sheet height split evenly, such as 200 px over 5 frames giving 40
    	// px; framecount 0 throws.
    	spriteheight = bitmap.getHeight()/framecount;
    	sourcerect = new Rect(0, 0, spritewidth, spriteheight);
    	// fps 0 throws ArithmeticException; 20 fps gives 50 ms per frame.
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
     * Returns the flag that setcollided last set.
     */
    public boolean iscollided() {
    	return collided;
    }
    
    public void setcollided(boolean collided) {
    	this.collided = collided;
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
        // Frame advances only when strictly more than frameperiod ms have passed since the last
        // change, so at most one frame per call.
        if(gameTime > frameticker + frameperiod){
               frameticker = gameTime;
              
               currentframe++;
               // Keeps currentframe below framenr so the source band stays inside the bitmap.
               if(currentframe >= framenr){
                      currentframe = 0;
               }
        }
       
        // Source band follows currentframe: frame 2 at 40 px starts at row 80.
        sourcerect.top = currentframe * spriteheight;
        sourcerect.bottom = sourcerect.top + spriteheight;
 }
 
	
 public void draw(Canvas canvas){
        // A new destination Rect is allocated on every draw.
        Rect destrect = new Rect(getX(),getY(), getX() + spritewidth, getY() + spriteheight);
        canvas.drawBitmap(bitmap, sourcerect, destrect, null);
 }
    
}
