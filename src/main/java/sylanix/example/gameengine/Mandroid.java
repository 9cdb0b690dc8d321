/*
 * Sets up a full-screen activity that hosts Gamepanel and a banner ad in a RelativeLayout, starts
 * the ChartBoost shared instance, shows an interstitial, then requests portrait orientation. The
 * back key sets the panel's paused flag. Any other key clears the flag and is passed on to the
 * default handling. The ad view is destroyed before the activity finishes tearing down.
 */
package sylanix.example.gameengine;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.chartboost.sdk.ChartBoost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Mandroid extends Activity {
	Gamepanel gp;
	AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which runs later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        gp = new Gamepanel(this);
               
        adView = new AdView(this, AdSize.SMART_BANNER, "YOUR_AD_UNIT_ID");
        
        ChartBoost cb = ChartBoost.getSharedChartBoost(this);
        cb.setAppId("YOUR_APP_ID");
        cb.setAppSignature("YOUR_APP_SIGNATURE");
        
        // The layout must contain a RelativeLayout with id linearLayout, or the findViewById below fails.
        setContentView(R.layout.activity_mandroid);
        
        RelativeLayout layout=findViewById(R.id.linearLayout);
        // The ad view is added after the panel, so RelativeLayout draws it on top of the game.
        layout.addView(gp);
        layout.addView(adView);
       
            AdRequest adRequest=new AdRequest();
            
            adView.loadAd(adRequest);
            
            cb.install();
            // The interstitial is requested only after install() on the same shared instance.
            cb.showInterstitial();
        
        
        int current = getResources().getConfiguration().orientation;
        // All three branches request portrait, so the current orientation does not change the
        // outcome.
        switch (current) {
        case Configuration.ORIENTATION_LANDSCAPE:
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);         
        break;

        case Configuration.ORIENTATION_PORTRAIT:
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
              
        break;
              
        default:
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        	
        
        }
 
    }
    
    @Override
    protected void onStop(){
        super.onStop();
   }
    
    @Override
	protected void onStart()
	    {
	        ChartBoost.getSharedChartBoost(this);
	        super.onStart();
	    }
    
    @Override
    protected void onDestroy(){
            //release the ad view
            if (adView != null) {
                   adView.destroy();
            }
            super.onDestroy();
  }
      
   @Override
   	 public boolean onKeyDown(int keyCode, KeyEvent event) {
   		boolean handled = false;
   		
   		// back pauses the game without consuming the event
   		if (keyCode == KeyEvent.KEYCODE_BACK){
        gp.paused = true;
	   		}
   		
   		else
   	    { 
   	      // Any non-back key resumes the game before the default handling decides the return
   	      // value.
   	      gp.paused = false;
   	    	handled =  super.onKeyDown(keyCode, event);
   	    }
    return handled;
        
   }
   
}
