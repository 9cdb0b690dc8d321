/*
 * Runs a scrolling action game on a SurfaceView: the constructor loads every sprite, button and
 * sound at a fixed 480 by 840 layout, surfaceCreated starts the Mainthread, onTouchEvent turns
 * presses and releases into menu choices, jumps, attacks and pause, and onDraw both advances the
 * game state and paints a frame, while update advances sprite animation. Obstacles, projectiles,
 * pickups and enemies are single reused sprites that start below the bottom edge, move toward
 * smaller y and are parked below the screen again once past the top, each governed by a slot flag.
 * A counter held in distance's y drives level selection, spawn timing and speed-ups. The touch
 * handler and onDraw share state such as deflt, health, jump and attack; resetGame restores it,
 * and gameover also records the high score.
 */
package sylanix.example.gameengine;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.File;
import java.util.Random;

/**
 * Registers itself as the callback of its own SurfaceHolder, so surface creation and destruction
 * start and stop the loop thread.
 */
public class Gamepanel extends SurfaceView implements SurfaceHolder.Callback{
	

	
	/**
	 * Created in the constructor and started in surfaceCreated; onTouchEvent reads its running
	 * flag and exitGame clears it with setrunning(false).
	 */
	public Mainthread thread;
	/**
	 * deflt is the pose used for drawing and for every collision test; onDraw points it at the
	 * run, jump, attack, damage, dying or dead sprite, so comparing deflt against these references
	 * is how the code asks what the player is doing.
	 */
	private Kakashi kakashi,kakashistance,kakdied,kakdead,deflt;
	Paint l1,l2,p1;
	Display display;
	Terrain grass,snow,metal,defterr;

	/**
	 * delay counts game-over frames before the result screen and its buttons appear; basex and
	 * basey are the player's resting position, set in the constructor with basex just past the
	 * right edge of the terrain bitmap.
	 */
	int delay=100,basex=0,basey=0;
	int sspd=10;
	boolean toch=true,jump=false;
	/**
	 * jvalue and avalue count jump and attack frames down; a press loads them from defjvalue and
	 * defavalue, and onDraw tests avalue==defavalue to detect the first frame of an attack.
	 */
	int jvalue=0,avalue=0,javalue=0,defavalue=84,defjvalue=64,defjavalue=10,kills=0;
	boolean abo=false,regame=false;
	/**
	 * istile, istile2, shur, itemno, healno and ene are spawn slots: 0 means idle and ready to
	 * roll, a nonzero value selects what is moving, and the slot returns to 0 when its object
	 * leaves the top. n is the distance spacing between enemy rolls.
	 */
	int jumpx=0,istile=0,istile2=0,shur=0,itemno=0,healno=0,n=40,tiletype=0,tiletype2=0;
	int score=0,ene=0,enemytype=0;
	
	//opt
	int dgx=12,gx=dgx,dfx=20,fx=dfx,pspeed=15,dpspeed=pspeed,dtilespeed=12,tilespeed=dtilespeed,tot;
	//health
	int health=100,healtype=0,hiscore;
	
	// random nr
	int random;
	/**
	 * xangle doubles as the thunder enemy's sideways offset; radians and f hold that enemy's sine
	 * phase, and sangle is derived from f as well.
	 */
	int xangle=2;
	double f=0;
	float radians=0;
	int a=0,paja=xangle+a;
	float sradians=0;
	double sf=0;
	/**
	 * enemy, defaultproj, hitem and ditem are aliases rather than separate sprites: pointing one
	 * at a preloaded Enemy decides which sprite is moved, tested and drawn, and sprites not
	 * currently aliased keep their last position.
	 */
	Enemy fire,explo,dragon,waterdrag,thunder,zabu,fox,foxfire,sasattack,jaiatk,csatk,item,heal,scroll,app,foxattack,foxnotattack,samme,sammeattack,kabu,kabu2,kimi,kimiattack,smoke,star,wcrow,enemy,defaultproj,hitem,ditem;
	private Kakashi kakdamage,kakattack;
	/**
	 * defbak and deflvl alias one background and one level banner, picked from the distance
	 * counter in onDraw.
	 */
	Seebis seebis,over,help,menu,name,grassbak,head1,head2,head3,head4,head5,defbak,snowbak,nightbak;
	Seebis lvl1,lvl2,lvl3,deflvl;
	Buttons play,about,pause,onstart,onexit,exit,exit2,again,abutton;

 	/**
 	 * lskip is true while the splash is up and mskip while the main menu is up; onDraw runs the
 	 * game only when both are false.
 	 */
 	boolean xy=false, stopjump=false,fall=false,attack=false,jattack=false;boolean damage=false;boolean lskip=true,mskip=false;
 	int jumpspeed=5;
	//status
	boolean godown=false,decol=false,icol=false,menuready=false,hcol=false,isattacked=false;
	int sangle=2;
	/**
	 * Set to a fixed 480 by 840 in the constructor; all layout uses these values rather than the
	 * display size.
	 */
	int screenWidth,current,screenHeight;
	/**
	 * startagain is cleared by onDraw while paused, which switches a release on the pause button
	 * from pausing to resuming.
	 */
	boolean foxx=false,doublebackpress=false,paused,gameover=false,level=false,level1=false,gotitem=false,startagain=true;
	
	/**
	 * One player per effect, created in the constructor and released in surfaceDestroyed or on
	 * exit.
	 */
	MediaPlayer mmenu,hit,seal,zap,bomb,tele,whoosh,punch,shock,slice,ballfire,birds;
	File gfile;
	/**
	 * tile and tile2 alias the pair for the current terrain. distance is a Tiles used as a
	 * counter: its y grows by one per gameplay frame and its x by one per attack started.
	 */
	Tiles shuriken,grasstile1,grasstile2,tile,mettile1,mettile2,tile2,distance,snotile1,snotile2;
	
	/**
	 * Order matters here: the terrain sprites are built first because most spawn positions use
	 * grass's x plus its bitmap width, and screenWidth and screenHeight are set before any button
	 * is laid out.
	 */
	public Gamepanel(Context context){
		super(context);
		getHolder().addCallback(this);
		
		// The thread is only built here; it is started in surfaceCreated once there is a surface
		// to draw on.
		thread=new Mainthread(getHolder(),this);
		current=getResources().getConfiguration().orientation;
		grass=new Terrain(BitmapFactory.decodeResource(getResources(), R.drawable.rock),-25,0,55,3000,25,3);
		snow=new Terrain(BitmapFactory.decodeResource(getResources(), R.drawable.snowground),-25,0,55,3000,25,3);
		metal=new Terrain(BitmapFactory.decodeResource(getResources(), R.drawable.ttile),-25,0,55,3000,25,3);
		defterr=grass;
		kakashi=new Kakashi(BitmapFactory.decodeResource(getResources(), R.drawable.kakrun),0,70,15,15,fx,6);
		kakashistance=new Kakashi(BitmapFactory.decodeResource(getResources(), R.drawable.kakjump),0,70,15,15,2,4);
		kakdied=new Kakashi(BitmapFactory.decodeResource(getResources(), R.drawable.died),0,70,15,15,1,1);
		kakdead=new Kakashi(BitmapFactory.decodeResource(getResources(), R.drawable.dead),0,70,15,15,1,1);
		
	
	     l1 = new Paint();
	     l2 = new Paint();
	     p1 = new Paint();
	   
	     

	     display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();


	     
	   
	     a=0;sspd=10;
	     screenWidth=480;screenHeight=840;
	    
	     hitem=heal;
	     
	    kakdamage=new Kakashi(BitmapFactory.decodeResource(getResources(), R.drawable.damage),0,70,15,15,5,2);
	    fire=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.jai),basex,screenHeight+20,15,15,12,4);
	    explo=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.explo),0,70,15,15,10,5);
	    // Enemies start just past the terrain edge and 20 px below the bottom of the 840 px
	    // screen, out of view until their slot moves them up.
	    dragon=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.dragon),grass.getX()+grass.getBitmap().getWidth(),screenHeight+20,15,15,20,8);
	    waterdrag=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.waterdrag),grass.getX()+grass.getBitmap().getWidth(),screenHeight+20,15,15,20,1);
	    thunder=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.css),grass.getX()+grass.getBitmap().getWidth(),380,15,15,20,6);
	    zabu=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.saso),grass.getX()+grass.getBitmap().getWidth(),screenHeight+20,15,15,5,2);
	    fox=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.rasen),grass.getX()+grass.getBitmap().getWidth(),screenHeight+20,15,15,10,3);
	    foxfire=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.ballfire),grass.getX()+grass.getBitmap().getWidth(),380,15,15,25,8);
	    sasattack=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.sasattak),grass.getX()+grass.getBitmap().getWidth(),380,15,15,25,3);
	    jaiatk=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.jaiattk),grass.getX()+grass.getBitmap().getWidth(),380,15,15,9,4);
	    csatk=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.csattck),grass.getX()+grass.getBitmap().getWidth(),380,15,15,9,3);
	    item=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.sym),grass.getX()+grass.getBitmap().getWidth(),screenHeight+20,15,15,1,1);
	    heal=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.healt),grass.getX()+grass.getBitmap().getWidth(),500,15,15,1,1);
	    scroll=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.scroll),grass.getX()+grass.getBitmap().getWidth(),screenHeight+20,15,15,9,1);
	    app=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.app1),0,-30,15,15,9,1);
	    foxattack=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.foxfly),grass.getX()+grass.getBitmap().getWidth(),380,15,15,4,2);
	    foxnotattack=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.foxfly2),grass.getX()+grass.getBitmap().getWidth(),380,15,15,4,2);
	    samme=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.samme),grass.getX()+grass.getBitmap().getWidth(),380,15,15,2,2);
	    sammeattack=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.sammeattk),grass.getX()+grass.getBitmap().getWidth(),380,15,15,4,2);
	    kabu=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.kabu),grass.getX()+grass.getBitmap().getWidth(),380,15,15,6,3);
	    kabu2=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.kabu),grass.getX()+grass.getBitmap().getWidth(),380,15,15,6,3);
	    kimi=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.kimi),grass.getX()+grass.getBitmap().getWidth(),380,15,15,6,4);
	    kimiattack=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.kimiattack),grass.getX()+grass.getBitmap().getWidth(),380,15,15,2,2);
	    smoke=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.smok),grass.getX()+grass.getBitmap().getWidth(),380,15,15,6,2);
	    star=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.wwcrow),-40,screenHeight+20,15,15,12,6);
	    wcrow=new Enemy(BitmapFactory.decodeResource(getResources(), R.drawable.wwcrow),-40,screenHeight+20,15,15,18,6);
	    
		kakattack=new Kakashi(BitmapFactory.decodeResource(getResources(), R.drawable.lightstrike),0,70,15,15,25,5);
	    seebis=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.seebizz),10,0);
	    // The splash starts shown; the first press hides it in onTouchEvent.
	    seebis.setstart(true);
	    over=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.kogame),0,0);
	    help=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.help),0,-30);
	    play=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.playy),0,0,15,15,10,1);
	    // Centred on the screen using the play bitmap's own size; name is placed right after it
	    // below.
	    play.setX(screenWidth/2-play.getBitmap().getWidth()/2);
	    play.setY(screenHeight/2-play.getBitmap().getHeight()/2);
	    about=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.helpc),0,0,15,15,10,1);
	    pause=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.pause),screenWidth-50,0,15,15,1,1);
	    onstart=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.unpause),screenWidth/2,screenHeight/4,50,50,1,1);
	    onexit=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.exitc),screenWidth/2,screenHeight/4*3,50,50,1,1);
	    exit=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.exitc),0,0,15,15,10,1);
	    exit.setY(screenHeight-exit.getBitmap().getHeight());
	    exit2=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.exiiit),0,0,15,15,10,1);
	    again=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.playagain),5,30,15,15,10,1);
	    again.setX(0);
	    again.setY(screenHeight/2);
	    // exit2 sits directly under the play-again button, whose y is half the screen height.
	    exit2.setY(again.getY()+again.getBitmap().getHeight());
	    exit2.setX(0);
	    
	    name=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.sin),0,0);
	    name.setX(play.getX()+play.getBitmap().getWidth());
	    name.setY(screenHeight/2-name.getBitmap().getHeight()/2);
	    name.setstart(false);
	    
	    // The attack button sits on the bottom edge; dividing by getframenr() gives one animation
	    // frame's height, and the touch test uses the same height.
	    abutton=new Buttons(BitmapFactory.decodeResource(getResources(), R.drawable.redeye),0,0,15,15,sspd,5);
	    abutton.setY(screenHeight-abutton.getBitmap().getHeight()/abutton.getframenr());
	    grassbak=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.smallbak),0,0);
	    
	    head1=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.head),0,0);
	    head2=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.head),0,0);
	    head3=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.head),0,0);
	    head4=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.head),0,0);
	    head5=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.head),0,0);
	    // Five copies of one head image stacked upward from the bottom right; onDraw shows one per
	    // 20 health, e.g. health 55 shows three.
	    head1.setX(screenWidth-head1.getBitmap().getWidth()-10);
	    head2.setX(screenWidth-head1.getBitmap().getWidth()-10);
	    head3.setX(screenWidth-head1.getBitmap().getWidth()-10);
	    head4.setX(screenWidth-head1.getBitmap().getWidth()-10);
	    head5.setX(screenWidth-head1.getBitmap().getWidth()-10);
	    head1.setY(screenHeight-head1.getBitmap().getHeight()*1);
	    head2.setY(screenHeight-head1.getBitmap().getHeight()*2);
	    head3.setY(screenHeight-head1.getBitmap().getHeight()*3);
	    head4.setY(screenHeight-head1.getBitmap().getHeight()*4);
	    head5.setY(screenHeight-head1.getBitmap().getHeight()*5);
	    defbak=grassbak;
	    
	    snowbak=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.levelm),0,0);
	    nightbak=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.leveln),0,0);
	    
	    lvl1=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.lvlne),0,screenHeight/2);
	    lvl2=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.lvlto),0,screenHeight/2);
	    lvl3=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.lvltre),0,screenHeight/2);
	    deflvl=lvl1;
	    
	    // lvl2 and lvl3 are positioned from lvl1's size, so all three banners share one anchor.
	    deflvl.setX(screenWidth-deflvl.getBitmap().getWidth());
	    deflvl.setY(screenHeight/2-deflvl.getBitmap().getHeight());
	    lvl2.setX(screenWidth-deflvl.getBitmap().getWidth());
	    lvl2.setY(screenHeight/2-deflvl.getBitmap().getHeight());
	    lvl3.setX(screenWidth-deflvl.getBitmap().getWidth());
	    lvl3.setY(screenHeight/2-deflvl.getBitmap().getHeight());
	    enemy=fire;
	    mmenu=MediaPlayer.create(context,R.raw.konohamusic);
	    hit=MediaPlayer.create(context,R.raw.hit);
	    seal=MediaPlayer.create(context,R.raw.click);
	    zap=MediaPlayer.create(context,R.raw.zap);
	    bomb=MediaPlayer.create(context,R.raw.bomb);
	    tele=MediaPlayer.create(context,R.raw.smoke);
	    whoosh=MediaPlayer.create(context,R.raw.whoosh);
	    punch=MediaPlayer.create(context,R.raw.punch);
	    shock=MediaPlayer.create(context,R.raw.lightning);
	    slice=MediaPlayer.create(context,R.raw.slice);
	    ballfire=MediaPlayer.create(context,R.raw.lightning);
	    
	   
	    // Each terrain has two obstacle tiles parked below the screen; onDraw points tile and
	    // tile2 at the pair of the current level.
	    grasstile1=new Tiles(BitmapFactory.decodeResource(getResources(), R.drawable.rocktle),grass.getY()-10,screenHeight+20,80,10);
	    grasstile2=new Tiles(BitmapFactory.decodeResource(getResources(), R.drawable.rocktle),grass.getY()+70,screenHeight+20,80,10);
	    mettile1=new Tiles(BitmapFactory.decodeResource(getResources(), R.drawable.mettile),grass.getY()-10,screenHeight+20,80,10);
	    mettile2=new Tiles(BitmapFactory.decodeResource(getResources(), R.drawable.mettile),grass.getY()+70,screenHeight+20,80,10);
	    
	    snotile1=new Tiles(BitmapFactory.decodeResource(getResources(), R.drawable.snotile),grass.getY()-10,screenHeight+20,80,10);
	    snotile2=new Tiles(BitmapFactory.decodeResource(getResources(), R.drawable.snotile),grass.getY()+70,screenHeight+20,80,10);
	    
	    
	    tile=grasstile1;
	    tile2=grasstile2;
	    distance=new Tiles(BitmapFactory.decodeResource(getResources(), R.drawable.abutton),-200,0,80,10);
	    
	    defaultproj=wcrow;
	    menu=new Seebis(BitmapFactory.decodeResource(getResources(), R.drawable.mainmenu),-5,0);
	    menu.setstart(false);
	    deflt=kakashi;
	    // Any player x smaller than this counts as being on the ground in jumping.
	    basex=grass.getX()+grass.getBitmap().getWidth();
	    basey=90;
	    // Fixed seeds give the same number sequence after every construction or reset; resetGame
	    // recreates the three generators with these seeds.
	    rand=new Random(50);
	    rand2=new Random(10);
	    rand3=new Random(3);tiletype=randfn(2);
	    
	    
	    p1.setColor(Color.parseColor("#000000"));
	    p1.setTextSize(25);
	   
	    l1.setColor(Color.parseColor("#ffffff"));
	    l1.setTextSize(20);
	    Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
	    
	    l1.setTypeface(font);  
	    l1.setAntiAlias(true);
	    
	    
	    // Chosen once, while health is still 100, so this takes the green branch.
	    if(health <= 100 && health >70 ) {   
	    	// between medium and high health: green
	    	l2.setColor(Color.parseColor("#00ff00"));
	    } else if(health <= 70 && health > 30) {
	    	l2.setColor(Color.parseColor("#ffff00"));
	    } else { 
	    	// between low health
	    	l2.setColor(Color.parseColor("#ff0000"));
	}
	    l2.setTextSize(24);
	    Typeface fon = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
	    l2.setTypeface(fon);  
	    l2.setAntiAlias(true);
	    
	    
		System.gc();
	    
	    // Focusable so the view can receive input events.
	    setFocusable(true);
	}
	
	/**
	 * Nothing depends on the surface size, since layout uses the fixed screenWidth and
	 * screenHeight.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		
	}

	/**
	 * Starts the loop once the surface exists, so the thread has a surface to draw on.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		thread.setrunning(true);
		thread.start();
		
	}

	/**
	 * Clears the running flag and finishes the activity, then waits for the thread to end,
	 * retrying the join if interrupted; the remaining sound players are released after the join,
	 * once the loop thread has ended and can no longer start them.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		exitGame();
		mmenu.release();
		while(retry){
			try{
				thread.join();
				retry=false;
			}catch(InterruptedException e){
				
			}
		}
		hit.release();seal.release();zap.release();bomb.release();tele.release();
		whoosh.release();punch.release();shock.release();slice.release();ballfire.release();
		
	}
	/**
	 * Presses handle the splash, menu buttons, attack and jump; releases handle pause, resume,
	 * exit and the game-over buttons, and end any attack. Every event is consumed by returning
	 * true.
	 */
	public boolean onTouchEvent(MotionEvent event){
		// Once exitGame has stopped the loop the game is closing and its sounds may be released.
		if(!thread.running)return true;
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// The press position is stored in touchx and touchy; onDraw does not read them.
			touchx=(int)event.getX();
			touchy=(int)event.getY();
			fall=false;
			mmenu.start();
			
			
			// The first press only dismisses the splash and switches to the menu.
			if(lskip){
				seebis.setstart(false);mskip=true;lskip=false;
			}
			// Menu buttons respond only after menuready is set, and menuready is set on the release
			// of an earlier touch, so the same tap that dismisses the splash cannot also press a
			// menu button.
			if(mskip&&menuready){
				name.setstart(true);
				//play button
				if(event.getX()<=play.getX()+play.getBitmap().getWidth()&&
			    event.getY()>=play.getY()&&
			    event.getX()>=play.getX()&&
			    event.getY()<play.getY()+play.getBitmap().getHeight()){//start
					
					seal.start();
					// Hiding the menu and clearing mskip makes onDraw run the game from the next
					// frame.
					menu.setstart(false);mskip=false;
				}else if(event.getX()<=exit.getX()+exit.getBitmap().getWidth()&&
					    event.getY()>=exit.getY()&&
					    event.getX()>=exit.getX()&&
					    event.getY()<exit.getY()+exit.getBitmap().getHeight()){//exit
					seal.start();
						mmenu.release();exitGame();
						
					}else if(event.getX()<=about.getX()+about.getBitmap().getWidth()&&
						    event.getY()>=about.getY()&&
						    event.getX()>=about.getX()&&
						    event.getY()<about.getY()+about.getBitmap().getHeight()){
						seal.start();
							// abo is cleared on the next release, so the help image shows only
							// while the finger is held.
							abo=true;
							
						}
				
			}
			//attack button
			
			if(event.getX()<=abutton.getX()+abutton.getBitmap().getWidth()&&
		    event.getY()>=abutton.getY()&&
		    event.getX()>=abutton.getX()&&
		    event.getY()<abutton.getY()+abutton.getBitmap().getHeight()/abutton.getframenr()){
				// The attack starts when idle, or whenever the run or jump pose is shown; && binds
				// tighter than ||, so !attack&&!jump&&!jattack is a single alternative here.
				if(!attack&&!jump&&!jattack||deflt==kakashi||deflt==kakashistance){
					attack=true;
					avalue=defavalue;
					jattack=true;javalue=defjavalue;
				}
				// While the jump pose is shown, jattack is reloaded on every press of the button.
				if(deflt==kakashistance){
					jattack=true;javalue=defjavalue;
				}
			}else if(!jump&&!attack||deflt==kakashi){
				if(deflt.getX()+deflt.getBitmap().getWidth()<screenWidth)jump=true;
				jvalue=defjvalue;
			
			}
			else toch=false;
		}else{
			// Any non-press event, moves included, restores toch, so the idle reset in onDraw
			// resumes after a press that did nothing.
			toch=true;
		}
		if(event.getAction()==MotionEvent.ACTION_UP){
			// Releasing starts the fall: onDraw then lowers jvalue by screenWidth/60 per frame,
			// 480/60 = 8, while the player's right edge is inside the screen.
			fall=true;
			// The same button toggles: with startagain true a release pauses, onDraw then clears
			// startagain, and the next release on pause or on onstart resumes.
			if(startagain&&event.getX()<=pause.getX()+pause.getBitmap().getWidth()&&
				    event.getY()>=pause.getY()&&
				    event.getX()>=pause.getX()&&
				    event.getY()<pause.getY()+pause.getBitmap().getHeight()){paused=true;}
			
			if(!startagain&&event.getX()<=pause.getX()+pause.getBitmap().getWidth()&&
				    event.getY()>=pause.getY()&&
				    event.getX()>=pause.getX()&&
				    event.getY()<pause.getY()+pause.getBitmap().getHeight()){seal.start();paused=false;startagain=true;}
			
			if(!startagain&&event.getX()<=onstart.getX()+onstart.getBitmap().getWidth()&&
				    event.getY()>=onstart.getY()&&
				    event.getX()>=onstart.getX()&&
				    event.getY()<onstart.getY()+onstart.getBitmap().getHeight()){
				seal.start();
					paused=false;startagain=true;
				}
				// onexit responds only while paused.
				if(paused&&
						event.getX()<=onexit.getX()+onexit.getBitmap().getWidth()&&
					    event.getY()>=onexit.getY()&&
					    event.getX()>=onexit.getX()&&
					    event.getY()<onexit.getY()+onexit.getBitmap().getHeight()){
						seal.start();exitGame();mmenu.release();}
					if(!menuready&&!lskip)menuready=true;
					
					// The game-over buttons work only after delay has counted down; the reset
					// holds the monitor of thread.surfaceholder, so it cannot interleave with code
					// synchronized on that same object.
					if(gameover()&&delay<=0){
						if(event.getX()<=again.getX()+again.getBitmap().getWidth()&&
							    event.getY()>=again.getY()&&
							    event.getX()>=again.getX()&&
							    event.getY()<again.getY()+again.getBitmap().getHeight())synchronized(thread.surfaceholder){resetGame();}
						else if(event.getX()<=exit2.getX()+exit2.getBitmap().getWidth()&&
							    event.getY()>=exit2.getY()
							    &&event.getX()>=exit2.getX()
							    &&event.getY()<exit2.getY()+exit2.getBitmap().getHeight()){exitGame();mmenu.release();}
					}
			
		
		
			
			if(abo)abo=false;
			
			
			// A release ends an attack at once, whatever avalue still holds; onDraw then restores
			// the base speeds.
			attack=false;
			if(kakashi.istouched())kakashi.settouched(false);
			if(kakashistance.istouched())kakashi.settouched(false);
			if(kakattack.istouched())kakattack.settouched(false);
		}
		return true;
	}
	/**
	 * Stops the loop by clearing its running flag and finishes the hosting activity; the context
	 * must be a Mandroid or the cast throws ClassCastException.
	 */
	void exitGame(){
		thread.setrunning(false);
		((Mandroid)getContext()).finish();
		
	}
	
	
	
	 /**
	  * Only the four base speed values are saved.
	  */
	 public Bundle saveState() {
		    // Keys match the field names, so a restore must read the same four names.
		    Bundle map = new Bundle();
		 
		    map.putInt("dtilespeed", dtilespeed);
		  
		    map.putInt("dpspeed", dpspeed);
		    map.putInt("dgx", dgx);
		    map.putInt("dfx", dfx);
		   
		    return map;
		  }
	 int touchx,touchy,attackmeasure3,attackmeasure4,jaja;
	
	 
	
	/**
	 * Advances the game and paints it in one pass: pick the level by distance, apply fall and
	 * pause state, apply distance-based speed-ups, then draw the splash, menu, help or a gameplay
	 * frame. Gameplay moves each active object, resolves hits and pickups, then draws ground, HUD,
	 * player and pause overlay on top.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		
		// Level by distance: below 1000 snow with lvl1, 1000 to 1999 metal with lvl2, above 2000
		// grass with lvl3; at exactly 2000 no branch matches and the previous frame's choice
		// stays.
		if(distance.getY()<1000){
			defbak=snowbak;
			defterr=snow;
			tile=snotile1;
			tile2=snotile2;
			deflvl=lvl1;
		}else if(distance.getY()<2000){ 
			defbak=nightbak;
			defterr=metal;
			deflvl=lvl2;
			tile=mettile1;
			tile2=mettile2;
		}else if(distance.getY()>2000){
			defbak=grassbak;
			defterr=grass;
			tile=grasstile1;
			tile2=grasstile2;
			deflvl=lvl3;
		}
		
		
		//fall
		if(fall&&deflt.getX()+deflt.getBitmap().getWidth()<screenWidth){
			jvalue=jvalue-screenWidth/60;
		}
		
		// Crossing the right edge forces a fall even while the finger is down.
		if(deflt.getX()+deflt.getBitmap().getWidth()>screenWidth){
			fall=true;
		}
		
		if(paused){
			startagain=false;
		}

		 canvas.drawColor(Color.WHITE);
		
		// n drops by one at each multiple of 50 while it is at least 5, so it bottoms out at 4;
		// from 40 that takes 36 drops, reached at distance 1800. level starts false, so distance 0
		// on the menu does not trigger a drop.
		if(distance.getY()%50==0&&n>=5&&level){n--;level=false;}
		// Every 500 steps the base speeds rise: dfx, dgx and dtilespeed by 1 and dpspeed by 2, so
		// dpspeed goes 15, 17, 19 at 500 and 1000. level1 starts false and is re-armed only off
		// multiples of 500, so distance 0 does not trigger and each multiple fires once.
		if(distance.getY()%500==0&&level1){
			
			dfx++;
			dgx++;
			dtilespeed++;
			dpspeed=dpspeed+2;
			level1=false;
			
		}
		if(distance.getY()%100!=0)level=true;
		if(distance.getY()%500!=0)level1=true;

	     // Screens are exclusive: splash first, then the menu with its buttons, and the game runs
	     // only after both are dismissed.
	     if(lskip)seebis.draw(canvas);
		 else if(!lskip&&mskip){
			 menu.draw(canvas);
			 play.draw(canvas);
			 exit.draw(canvas);
			 about.draw(canvas);
			 name.draw(canvas);
			 
		}
		 // The help image replaces the gameplay frame while abo is set.
		 if(abo){	
			
			help.draw(canvas);
		}else if(!lskip&&!mskip){
			
		
		// When idle, the running sprite is reset to the base position basex, basey.
		if(toch&&!jump&&!attack){
			kakashi.setY(basey);kakashi.setX(basex);deflt=kakashi;}
		 
			else if(jump){
				// Each jump frame adds 10 to jumpx; because || short-circuits, jumping(tile2) runs
				// only when tile gave no landing, and each call lowers jvalue, so a frame consumes
				// one or two jump steps.
				jumpx=jumpx+10;
				if(jumping(tile)||jumping(tile2)){
					// Standing on a tile draws the running pose at the raised x; otherwise the
					// jump pose is shown.
					kakashi.setY(basey);kakashi.setX(basex+jumpx);deflt=kakashi;
				}else deflt=kakashistance;
				
				kakashistance.setX(basex+jumpx);
				kakashistance.setY(basey);
				
			}
			else {
				// When not jumping, jvalue keeps counting down and jumpx returns to 0, putting the
				// player back at basex.
				jvalue--;if(jvalue==0)jump=false;
				jumpx=0;
			}
		
			
			if(attack){
				
				zap.start();
				// Only on the first attack frame, while avalue still equals defavalue, are the
				// speeds tripled, e.g. tilespeed 12 to 36, so they are not multiplied again each
				// frame; distance's x counts the attacks started.
				if(avalue==defavalue){
				tilespeed=tilespeed*3;
				gx*=3;fx*=3;pspeed*=3;distance.setX(distance.getX()+1);
				
				}
				// The attack lasts defavalue frames unless a release or a collision clears attack
				// sooner.
				avalue--;
				if(avalue==0)attack=false;
				deflt=kakattack;
				kakattack.setX(basex+jumpx);
				kakattack.setY(basey);
			}
			// Base speeds are copied back on every non-attack frame, which also picks up any
			// increase from the 500-step speed-up.
			if(!attack){
				tilespeed=dtilespeed;
				gx=dgx;
				fx=dfx;
				pspeed=dpspeed;
			}
			// The background is drawn first so moving objects, terrain and HUD paint over it.
			defbak.draw(canvas); 
			// tile rolls 0 or 1 only at multiples of 100 in distance, while tile2 rolls on every
			// idle frame, so tile2 can spawn far more often.
			if(istile==0&&distance.getY()%100==0){istile=randfn(2);}
			if(istile==1){
				
				// Moves up by tilespeed; once its bottom edge passes y 0 the slot frees and the
				// tile is parked 20 px below the screen at one of two offsets from the terrain
				// edge. tiletype is re-rolled every frame, so only the value on the recycle frame
				// matters.
				tile.setY(tile.getY()-tilespeed);
				tiletype=randfn(2);
				if(tile.getY()+tile.getBitmap().getHeight()<0){istile=0;if(tiletype==1){tile.setX(grass.getX()+grass.getBitmap().getWidth()+20);tile.setY(screenHeight+20);}else 
					if(tiletype==0){tile.setX(grass.getX()+grass.getBitmap().getWidth()+90);tile.setY(screenHeight+20);}}
											
												
												tile.draw(canvas);
												}
											
							if(istile2==0){istile2=rand2fn(2);}
							if(istile2==1){
								
								// Same scheme as tile, with offsets of 60 or 30 past the terrain
								// edge.
								tile2.setY(tile2.getY()-tilespeed);
								tiletype2=rand2fn(2);
								if(tile2.getY()+tile2.getBitmap().getHeight()<0){istile2=0;
								
								if(tiletype2==1){tile2.setX(grass.getX()+grass.getBitmap().getWidth()+60);tile2.setY(screenHeight+20);}else 
									if(tiletype2==0){tile2.setX(grass.getX()+grass.getBitmap().getWidth()+30);tile2.setY(screenHeight+20);}}
														
										
										tile2.draw(canvas);
										}
								
							
			// One distance step per gameplay frame, taken after the tile checks so those saw the
			// previous value.
			distance.setY(distance.getY()+1);
			
			//shuriken star
			sradians=sradians+0.1f;
			sf=Math.sin(sradians);
			// The star's sideways step comes from f, the thunder enemy's sine, scaled by 10.
			sangle=(int) (f*10);
			
			// The projectile slot rolls at distances ending in 7 mod 10: randfn(3) gives 1 for the
			// star, 2 for the crow, and 0 leaves the slot idle until the next check.
			if(shur==0&&distance.getY()%10==7){shur=randfn(3);decol=false;}
				// A projectile counts only while the attack pose is shown: a hit costs 20 health,
				// shows the damage pose and sets decol so the explosion is drawn instead.
				if(shur==1){defaultproj=star;if(deflt==kakattack&&collided(defaultproj)){health=health-20;deflt=kakdamage;decol=true;}
				defaultproj.setY(defaultproj.getY()-pspeed);defaultproj.setX(defaultproj.getX()+sangle);
				tiletype=randfn(2);
							// On leaving the top the projectile is parked 50 px below the screen.
							if(defaultproj.getY()+defaultproj.getBitmap().getHeight()<0){shur=0;if(tiletype==1){defaultproj.setX(grass.getX()+110);defaultproj.setY(screenHeight+50);}else 
								if(tiletype==0){defaultproj.setX(grass.getX()+160);defaultproj.setY(screenHeight+50);}else if(tiletype==2){defaultproj.setX(grass.getX()+60);defaultproj.setY(screenHeight+50);}}
				
								
								// While decol is set the explosion sprite is drawn in the
								// projectile's place and bomb is restarted each frame.
								if(decol){defaultproj=explo;bomb.start();}if(!decol){defaultproj=star;}defaultproj.draw(canvas);
										
												}
								
								// explo tracks the projectile one pspeed step ahead on every
								// frame, so it appears where the projectile is when swapped in.
								explo.setX(defaultproj.getX());explo.setY(defaultproj.getY()-pspeed);
								
								// The crow moves straight up, without the star's sideways drift.
								if(shur==2){defaultproj=wcrow;if(deflt==kakattack&&collided(defaultproj)){health=health-20;deflt=kakdamage;decol=true;}
								defaultproj.setY(defaultproj.getY()-pspeed);defaultproj.setX(defaultproj.getX());
								tiletype=randfn(2);
											if(defaultproj.getY()+defaultproj.getBitmap().getHeight()<0){shur=0;if(tiletype==1){defaultproj.setX(grass.getX()+110);defaultproj.setY(screenHeight+50);}else 
												if(tiletype==0){defaultproj.setX(grass.getX()+160);defaultproj.setY(screenHeight+50);}else if(tiletype==2){defaultproj.setX(grass.getX()+60);defaultproj.setY(screenHeight+50);}}
								
												
												if(decol){defaultproj=explo;bomb.start();}if(!decol){defaultproj=wcrow;}defaultproj.draw(canvas);star.draw(canvas);
														
								}
			//health
								if(healno==0&&distance.getY()%150==5){healno=randfn(2);hcol=false;}
									// Each frame of overlap adds 2 health while health is below
									// 100 and plays the click; hcol then swaps the drawn sprite to
									// app while heal keeps moving and frees the slot after leaving
									// the top.
									if(healno==1){hitem=heal;if(collided(hitem)&&!gameover()){seal.start();hcol=true;if(health<100)health=health+2;}
									hitem.setY(hitem.getY()-tilespeed);hitem.setX(hitem.getX());
									healtype=randfn(2);
												if(hitem.getY()+hitem.getBitmap().getHeight()<0){healno=0;if(healtype==1){hitem.setX(grass.getX()+110);hitem.setY(screenHeight+20);}else 
													if(healtype==0){hitem.setX(grass.getX()+160);hitem.setY(screenHeight+20);}else if(tiletype==2)
													{hitem.setX(grass.getX()+grass.getBitmap().getWidth()+80);hitem.setY(screenHeight+20);}}
													
													
													if(hcol){hitem=app;}if(!hcol){hitem=heal;}hitem.draw(canvas);
															
														}
								
				// The item slot rolls at distances ending in 5 mod 100: 1 is the symbol worth 5, 2
				// the scroll worth 7. gotitem limits scoring to once per pass and is cleared when
				// the object is recycled.
				if(itemno==0&&distance.getY()%100==5){itemno=randfn(3);icol=false;}
					if(itemno==1){ditem=item;if(collided(ditem)&&!gotitem&&!gameover()){seal.start();icol=true;score=score+5;gotitem=true;}
					ditem.setY(ditem.getY()-tilespeed);ditem.setX(ditem.getX());
						tiletype=randfn(2);
									if(ditem.getY()+ditem.getBitmap().getHeight()<0){itemno=0;gotitem=false;if(tiletype==1){ditem.setX(grass.getX()+110);ditem.setY(screenHeight+20);}else 
										if(tiletype==0){ditem.setX(grass.getX()+160);ditem.setY(screenHeight+20);}else if(tiletype==2){ditem.setX(grass.getX()+grass.getBitmap().getWidth()+80);ditem.setY(screenHeight+20);}}
										
										
										// After pickup, app is drawn in the item's place until the
										// slot frees.
										if(icol){ditem=app;}if(!icol){ditem=item;}ditem.draw(canvas);
																}
									if(itemno==2){ditem=scroll;if(collided(ditem)&&!gotitem&&!gameover()){seal.start();icol=true;score=score+7;gotitem=true;}//scroll
									ditem.setY(ditem.getY()-tilespeed);ditem.setX(ditem.getX());
										tiletype=randfn(2);
													if(ditem.getY()+ditem.getBitmap().getHeight()<0){itemno=0;gotitem=false;if(tiletype==1){ditem.setX(grass.getX()+160);ditem.setY(screenHeight+20);}else 
														if(tiletype==0){ditem.setX(grass.getX()+120);ditem.setY(screenHeight+20);}else if(tiletype==2){ditem.setX(grass.getX()+140);ditem.setY(screenHeight+20);}}
														
														
														if(icol){ditem=app;}if(!icol){ditem=scroll;}ditem.draw(canvas);
																						}
							
										
							
							
							//enemy
										if(a<0){
											xangle=-xangle; a=a+1;
										}
										if(a>10){
											xangle=-xangle; a=a-1;
										}
								
								// Follow sprites copy the current enemy's position each frame, so
								// when a hit swaps enemy to one of them it continues from where
								// the enemy was; sammeattack and kabu2 take the player's x, and
								// kakdamage tracks the player.
								smoke.setY(enemy.getY());smoke.setX(enemy.getX());
								foxfire.setX(enemy.getX());foxfire.setY(enemy.getY());
								sasattack.setX(enemy.getX());sasattack.setY(enemy.getY());
								jaiatk.setX(enemy.getX());jaiatk.setY(enemy.getY());
								csatk.setY(enemy.getY());csatk.setY(enemy.getY());
								dragon.setX(enemy.getX());dragon.setY(enemy.getY());
								foxnotattack.setX(enemy.getX());foxnotattack.setY(enemy.getY());
								kimiattack.setX(enemy.getX());kimiattack.setY(enemy.getY());
								samme.setX(enemy.getX());samme.setY(enemy.getY());
								sammeattack.setX(deflt.getX());sammeattack.setY(enemy.getY());
								kabu2.setX(deflt.getX());kabu2.setY(enemy.getY());
								kakdamage.setX(deflt.getX());kakdamage.setY(deflt.getY());
								// Enemies roll when distance is a multiple of n: ene is 0 or 1 and
								// enemytype 0 to 8. enemytype is used only when the current enemy
								// leaves the top, so it chooses the enemy parked for the next
								// activation.
								if(ene==0&&distance.getY()%n==0){ene=rand3fn(2);enemytype=rand2fn(9);}
									// Every collided call that returns true also sets attack
									// false, so contact ends an attack in progress.
									if(ene==1){
										//collision
										
										if(collided(enemy)&&deflt==kakattack&&enemy!=waterdrag){tele.start();enemy=smoke;kills=kills+1;}
										if(collided(enemy)&&enemy==fox&&deflt==kakashi){punch.start();health=health-25;enemy=foxfire;}
										if(collided(enemy)&&deflt!=kakattack&&enemy!=smoke){deflt=kakdamage;}
										// These hits need the enemy's top above the player's
										// vertical midpoint, e.g. a 60 px tall player at y 90
										// needs enemy y below 120. Each swaps enemy to an attack
										// sprite the checks do not match, so health is taken once
										// per encounter.
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&enemy==zabu&&deflt!=kakattack){health=health-15;enemy=sasattack;slice.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&enemy==fire&&deflt!=kakattack){health=health-10;enemy=jaiatk;punch.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&enemy==kabu&&deflt!=kakattack){health=health-10;enemy=kabu2;punch.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&enemy==thunder&&deflt!=kakattack){health=health-30;enemy=csatk;shock.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&enemy==waterdrag&&deflt!=kakattack){health=health-20;enemy=dragon;shock.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&
										enemy.getX()<deflt.getX()	&&enemy==foxattack&&deflt!=kakattack){health=health-15;enemy=foxnotattack;punch.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&
										enemy.getX()<deflt.getX()	&&enemy==samme&&deflt!=kakattack){health=health-15;enemy=sammeattack;slice.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&
										enemy==kimi	&&deflt!=kakattack){health=health-25;enemy=kimiattack;punch.start();}
										if(collided(enemy)&&enemy.getY()<deflt.getY()+deflt.getBitmap().getHeight()/2&&
										enemy.getX()<deflt.getX()&&enemy==kimi	&&deflt!=kakattack){health=health-15;punch.start();}
										else if(collided(enemy)){}
										
									// Movement is upward by pspeed unless noted: thunder sways by
									// sin(radians)*30 around 30 px past the terrain edge, radians
									// stepping 0.25 per frame, so f = 1 puts it 60 px past; zabu
									// and sasattack hold x 80; foxattack moves up-left by
									// pspeed+3, foxnotattack up-right; samme moves 23 up and 3
									// left; csatk follows the player's x.
									if(enemy==thunder){radians=radians+0.25f;f=Math.sin(radians);xangle=(int) (f*30);enemy.setX(grass.getX()+grass.getBitmap().getWidth()+xangle+30);
									enemy.setY(enemy.getY()-pspeed);}
									else if(enemy==zabu){enemy.setY(enemy.getY()-pspeed);enemy.setX(80);}
									else if(enemy==foxattack){whoosh.start();enemy.setY(enemy.getY()-(pspeed+3));enemy.setX(enemy.getX()-(pspeed+3));}
									else if(enemy==samme){enemy.setY(enemy.getY()-23);enemy.setX(enemy.getX()-3);}
									else if(enemy==foxnotattack){enemy.setY(enemy.getY()-(pspeed+3));enemy.setX(enemy.getX()+(pspeed+3));}
									else if(enemy==smoke){smoke.setX(enemy.getX());smoke.setY(enemy.getY()-pspeed);}
									else if(enemy==foxfire){foxfire.setX(enemy.getX());foxfire.setY(enemy.getY()-pspeed);}
									else if(enemy==jaiatk){jaiatk.setX(enemy.getX());jaiatk.setY(enemy.getY()-pspeed);}
									else if(enemy==kimi){kimi.setX(enemy.getX());kimi.setY(enemy.getY()-pspeed);}
									else if(enemy==csatk){enemy.setX(deflt.getX());enemy.setY(enemy.getY()-pspeed);}
									else if(enemy==dragon){enemy.setX(enemy.getX());enemy.setY(enemy.getY()-pspeed);}
									else if(enemy==sasattack){enemy.setY(enemy.getY()-pspeed);enemy.setX(80);}
									else{enemy.setX(grass.getX()+grass.getBitmap().getWidth());enemy.setY(enemy.getY()-pspeed); }
									
									
									
									// Off the top, measured with one frame's height: the slot
									// frees and enemytype picks the next enemy, parked below the
									// screen.
									if(enemy.getY()+enemy.getBitmap().getHeight()/enemy.getframenr()<0){
										ene=0;
									
									//enemy randomizer
									if(enemytype==0){enemy=waterdrag;enemy.setY(screenHeight+20);enemy.setX(grass.getX()+grass.getBitmap().getWidth());}
									if(enemytype==1){enemy=fire;enemy.setY(screenHeight+20);enemy.setX(grass.getX()+grass.getBitmap().getWidth());}
									if(enemytype==2){enemy=zabu;enemy.setY(screenHeight+20);enemy.setX(80);}
									if(enemytype==3){enemy=thunder;enemy.setY(screenHeight+20);enemy.setX(grass.getX()+grass.getBitmap().getWidth());}
									if(enemytype==4){enemy=fox;enemy.setY(screenHeight+20);enemy.setX(grass.getX()+grass.getBitmap().getWidth());}
									if(enemytype==5){enemy=foxattack;enemy.setY(740);enemy.setX(700);}
									if(enemytype==6){enemy=kimi;enemy.setY(screenHeight);enemy.setX(grass.getX()+grass.getBitmap().getWidth());}
									if(enemytype==7){enemy=samme;enemy.setY(screenHeight);enemy.setX(grass.getX()+grass.getBitmap().getWidth()+100);}
									if(enemytype==8){enemy=kabu;enemy.setY(screenHeight+100);enemy.setX(grass.getX()+grass.getBitmap().getWidth());}
									
									
									
									// If the new enemy already overlaps the player, it is replaced
									// by smoke.
									if(collided(enemy)){tele.start();enemy=smoke;}
									
									}
									// The enemy is drawn only while its slot is active.
									enemy.draw(canvas);}
														
								
							
							
							// The star is drawn on every gameplay frame, whether or not its slot
							// is active.
							star.draw(canvas);
							
							//ground
							
							defterr.draw(canvas);
							// Terrain, level banner and attack button are drawn after the moving
							// objects so they overlap them.
							deflvl.draw(canvas);
							abutton.draw(canvas);
							// At zero health the player shows the dying pose while above basex and
							// the dead pose once at basex, where dtilespeed and dgx are zeroed;
							// delay drops by one in each such frame from 100.
							if(gameover()){
								if(deflt.getX()>basex){deflt=kakdied;deflt.setX(basex+jumpx);delay--;}
								else if(deflt.getX()==basex){dtilespeed=0;dgx=0;deflt=kakdead;deflt.setX(basex);delay--;}
								if(jumping(tile)||jumping(tile2)){jumpx--;}
								
								// Results appear once delay is below zero; the touch handler
								// accepts the buttons from delay 0.
								if(delay<0){
								over.draw(canvas);again.draw(canvas);exit2.draw(canvas);
								// The score text is drawn on a canvas rotated 90 degrees about
								// (100,10), hence the negative y values.
								canvas.save();
								canvas.rotate(90f, 100f, 10f); 
							    canvas.drawText("SCROLLS :"+score, 450, -200, l1);
						        canvas.drawText("KILLS : "+kills, 450, -170, l1);
						        canvas.drawText("TOTAL : "+tot, 450, -140, l1);
						        canvas.drawText("HIGHSCORE : "+hiscore, 450, -50, l1);
						        canvas.restore();
								}
								// Objects still on screen are parked above the top behind the
								// result screen.
								if(defaultproj.getY()<0||enemy.getY()<0){
									defaultproj.setY(-500);enemy.setY(-400);tile.setY(-200);tile2.setY(-200);
								}
							}
							
							
							// After the delay the player is moved off-screen to x -100; while
							// alive its x is basex+jumpx, which overrides any x set earlier in the
							// frame.
							if(gameover()&&delay<=0)deflt.setX(-100);
							else if(!gameover())deflt.setX(basex+jumpx);
							
							deflt.draw(canvas);
							//head
									if(health>80){head1.draw(canvas);head2.draw(canvas);head3.draw(canvas);head4.draw(canvas);head5.draw(canvas);}
									else if(health>60){head1.draw(canvas);head2.draw(canvas);head3.draw(canvas);head4.draw(canvas);}
									else if(health>40){head1.draw(canvas);head2.draw(canvas);head3.draw(canvas);}
									else if(health>20){head1.draw(canvas);head2.draw(canvas);}
									else if(health>0){head1.draw(canvas);}
						    
							// The pause button is drawn on every gameplay frame; resume and exit
							// appear only while paused.
							pause.draw(canvas);
							if(paused){
							
								onstart.draw(canvas);
								onexit.draw(canvas);
							}
							
							// tot is computed at the end of the frame, so gameover and the result
							// text use the previous frame's total; e.g. 12 scroll points and 3
							// kills give 12 + 15 = 27.
							tot=score+kills*5;
							
		}
	}
					
	
	/**
	 * Advances sprite animation with the current time on each call; the three terrains also
	 * receive gx, the value onDraw triples during an attack.
	 */
	public void update(){
		
		kakashi.update(System.currentTimeMillis());
		kakashistance.update(System.currentTimeMillis());
		kakattack.update(System.currentTimeMillis());
		kakdamage.update(System.currentTimeMillis());grass.update(System.currentTimeMillis(),gx,1000);
		
		play.update(System.currentTimeMillis());exit.update(System.currentTimeMillis());
		dragon.update(System.currentTimeMillis());
		fire.update(System.currentTimeMillis());fox.update(System.currentTimeMillis());thunder.update(System.currentTimeMillis());
		
		zabu.update(System.currentTimeMillis());
		star.update(System.currentTimeMillis());
		smoke.update(System.currentTimeMillis());
		snow.update(System.currentTimeMillis(),gx,1000);
		
		
		foxattack.update(System.currentTimeMillis());
		wcrow.update(System.currentTimeMillis());
		abutton.update(System.currentTimeMillis());
		explo.update(System.currentTimeMillis());foxfire.update(System.currentTimeMillis());
		sasattack.update(System.currentTimeMillis());csatk.update(System.currentTimeMillis());
		item.update(System.currentTimeMillis());jaiatk.update(System.currentTimeMillis());metal.update(System.currentTimeMillis(),gx,1000);about.update(System.currentTimeMillis());
		samme.update(System.currentTimeMillis());sammeattack.update(System.currentTimeMillis());
		kimi.update(System.currentTimeMillis());kimiattack.update(System.currentTimeMillis());
		kabu.update(System.currentTimeMillis());kabu2.update(System.currentTimeMillis());
		
	}
	/**
	 * Restores start-of-run values without touching lskip or mskip, so play resumes directly in
	 * the game rather than the menu. Generators are reseeded, and moving objects are parked above
	 * the top so the first active frame of each slot re-places them below the screen.
	 */
	public void resetGame(){
		
		toch=true; jump=false;
		jvalue=0;avalue=0;javalue=0;kills=0;
		delay=100;distance.setY(0);
		abo=false;startagain=true;
		jumpx=0;istile=0;istile2=0;shur=0;itemno=0;healno=0;n=40;tiletype=0;tiletype2=0;
		xy=false;score=0;paused=false; stopjump=false;fall=false;attack=false;
		jattack=false;damage=false;jumpspeed=5;godown=false;
		health=100;decol=false;icol=false;menuready=false;ene=0;enemytype=0;dgx=10;gx=dgx;dfx=20;fx=dfx;
		pspeed=15;dpspeed=pspeed; dtilespeed=12;tilespeed=dtilespeed;hcol=false;healtype=0;
		isattacked=false;xangle=3;foxx=false;
	
		f=0;radians=0;a=0;paja=xangle+a;sradians=0;
		sf=0;sangle=2;doublebackpress=false;gameover=false;level=false;level1=false;
		gotitem=false;a=0;
		deflt=kakashi;
		 
		rand=new Random(50);
		 rand2=new Random(10);
		 rand3=new Random(3);tiletype=randfn(2);
		 // items that never spawned yet are still unset
		 enemy.setY(-100);if(ditem!=null)ditem.setY(-100);
		 defaultproj.setY(-100);if(hitem!=null)hitem.setY(-100);
		 tile.setY(-tile.getBitmap().getWidth()-10);tile2.setY(-tile.getBitmap().getWidth()-10);
	}

//random number
Random rand,rand2,rand3;
	
	
	/**
	 * Returns 0 to bound-1 from rand; bound must be positive or nextInt throws
	 * IllegalArgumentException.
	 */
	int randfn(int bound){
		return rand.nextInt(bound);
		
	}
	/**
	 * Same as randfn but drawing from rand2, which tile2 and enemytype use.
	 */
	int rand2fn(int bound){
		return rand2.nextInt(bound);
		
	}int rand3fn(int bound){
		return rand2.nextInt(bound);
		
	}
	
	/**
	 * Steps one jump frame against tile jt and reports a landing. Each call lowers jvalue; left of
	 * the terrain edge the jump ends. While jvalue is at least defjvalue/2 (32 of 64) jumpx gains
	 * 1; after that, or past the right edge, it loses 10, cancelling onDraw's +10. Landing needs x
	 * in the tile's right third plus vertical overlap; it snaps jumpx so basex+jumpx is the tile's
	 * right edge and undoes this call's jvalue decrement.
	 */
	boolean jumping(Tiles jt){
		boolean landed=false;
		jvalue--;
		 if(deflt.getX()<grass.getX()+grass.getBitmap().getWidth()){jump=false;jumpx=0;}//ground
		else if(jvalue>=defjvalue/2){jumpx++;}
		else if(jvalue<defjvalue/2||deflt.getX()+deflt.getBitmap().getWidth()>screenWidth){
			jumpx=jumpx-10;
			// landing on the tile
			if(deflt.getX()<=jt.getX()+jt.getBitmap().getWidth()&&
			   deflt.getX()>=jt.getX()+jt.getBitmap().getWidth()-jt.getBitmap().getWidth()/3&&
			   deflt.getY()+deflt.getBitmap().getHeight()/deflt.getframenr()>=jt.getY()&&
			   deflt.getY()<=jt.getY()+jt.getBitmap().getHeight())
			{if(deflt.getX()<=jt.getX()+jt.getBitmap().getWidth()){
				jumpx=(jt.getX()+jt.getBitmap().getWidth())-basex;
			}
			landed=true;jvalue++;}
		}
		return landed;
	}
	/**
	 * Zero or less health means game over; each such call clamps health to 0 and raises hiscore to
	 * tot when tot is higher. It is called from both onDraw and onTouchEvent, so these side
	 * effects happen on every call.
	 */
	public boolean gameover(){
		boolean ended=false;
		if(health<=0){
			health=0;
			ended=true;
			if(tot>hiscore)hiscore=tot;
		}
		
		return ended;
	}
	/**
	 * True when the player's top-left corner lies inside target's full bitmap rectangle, x edges
	 * included on both sides and the bottom edge excluded.
	 */
	public boolean collided(Tiles target){
		if(deflt.getX()<=target.getX()+target.getBitmap().getWidth()&&deflt.getY()>=target.getY()&&deflt.getX()>=target.getX()&&
				deflt.getY()<target.getY()+target.getBitmap().getHeight()
				){return true;}else return false;
						
	}
	/**
	 * Box overlap between player and target, each using one animation frame's height; touching
	 * edges count. A hit also clears attack, which is how contact ends an attack.
	 */
	public boolean collided(Enemy target){
		
		if(target.getX()+target.getBitmap().getWidth()>=deflt.getX()&&
		    deflt.getX()+deflt.getBitmap().getWidth()>=target.getX()&&
		    target.getY()<=deflt.getY()+deflt.getBitmap().getHeight()/deflt.getframenr()&&
		    deflt.getY()<=target.getY()+target.getBitmap().getHeight()/target.getframenr()
		    ){attack=false;return true;}else return false;
						
	}
}
