/*
 * Runs the game loop on its own thread. Each pass locks the surface canvas, has Gamepanel update
 * and draw while holding a lock on the holder, sleeps to fill a 40 ms frame, and posts the canvas
 * in finally. When a pass overruns, extra update and draw calls run on the same locked canvas to
 * catch up. The loop stops at its first check after setrunning(false).
 */
package sylanix.example.gameengine;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class Mainthread extends Thread {
    
    // flag to hold game state 
    volatile boolean running;
    SurfaceHolder surfaceholder; 
    Gamepanel gamepanel;

    // desired fps
    private static final int FPS = 25;         
    // maximum number of frames to be skipped
    private static final int MAX_FRAME_SKIPS = 5;  
    private static final int FRAME_PERIOD = 1000/FPS;   
    
    public Mainthread(SurfaceHolder surfaceholder, Gamepanel gamepanel){
        this.running = true;
        this.surfaceholder = surfaceholder;
        this.gamepanel = gamepanel;
    }
   
    /**
     * Called from another thread. The volatile field makes the change visible, but the frame in
     * progress still finishes first.
     */
    public void setrunning(boolean running){
        this.running = running;
    }
 
    
    
    @Override
    public void run() {
        Canvas canvas;
        
        long begintime;//the time when the cycle begun
        long cycletime;// includes update and draw
        int frameskipped;
        int sleeptime = 0;

        while (running) {
               canvas = null; 
               
               //lock the canvas and draw the game
               try {
                      canvas = this.surfaceholder.lockCanvas();
                synchronized (surfaceholder) {
                        begintime = System.currentTimeMillis();
                        frameskipped = 0;
                                      
                        this.gamepanel.update();

                        this.gamepanel.onDraw(canvas);
                        
                        cycletime = (System.currentTimeMillis() - begintime);
                        
                        //sleeptimedur cykeltiden
                        sleeptime = (int) (FRAME_PERIOD - cycletime);
                        if (sleeptime > 0){
                               try {
                                      Thread.sleep(sleeptime);
                               }catch(InterruptedException e){}
                        }
                        // if we are behing, we need to update anyways
                        while (sleeptime < 0 && frameskipped < MAX_FRAME_SKIPS){
                               // Example: a 100 ms pass leaves sleeptime at -60. Catch-up passes
                               // raise it to -20 and then 20, so two extra updates run, with at
                               // most five per frame.
                               gamepanel.update();
                               gamepanel.onDraw(canvas);
                               sleeptime += FRAME_PERIOD;
                               frameskipped++;
                        }
                        
                 }                             
        
               }         
        
         finally{
                         // Posting happens even when update or draw throws, so the surface is not
                         // left locked.
                         if (canvas != null){
                          surfaceholder.unlockCanvasAndPost(canvas);
                         }         
         }         
       }                    
    }
}
