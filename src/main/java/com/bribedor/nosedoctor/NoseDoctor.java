/*
 * Hosts the cocos2d-x game, loading the native "game" library, and layers Android views over it: a
 * banner ad added at creation, an optional full-screen web page with a close button, and an exit
 * confirmation dialog. Static fields hold the current activity so that static entry points such as
 * getInstance and onKeyDown can reach it. They need onCreate to have run first, because that is
 * where these fields are set. m_webcheck stops openWebview from stacking pages until removeWebView
 * clears it. onStart and onStop bracket analytics tracking for the activity's visible lifetime.
 */
package com.bribedor.nosedoctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class NoseDoctor extends Cocos2dxActivity{
	/**
	 * Set in onCreate and null until then, so static callers that use it need the activity to
	 * exist first.
	 */
	static NoseDoctor instance = null;
	static {
        // Runs once when the class loads, before any instance exists, so the native code is
        // available before onCreate.
        System.loadLibrary("game");
    }
	/**
	 * Same object as instance; onKeyDown builds and posts its dialog through this reference.
	 */
	public static Activity popup;
	/**
	 * Holds the last dialog built by onKeyDown so hide_alertbox can dismiss it; each call to
	 * onKeyDown replaces it.
	 */
	static AlertDialog alertDialog;
    /**
     * True while a web page is shown or being built; guards openWebview against repeat calls.
     */
    boolean m_webcheck = false;
    boolean m_exitpopup= false;
    WebView m_webView;
    ImageView m_imageView;
    Button m_backButton;
    RelativeLayout m_webLayout;
    RelativeLayout m_topLayout;
    
    
    @Override  
    protected void onCreate(Bundle savedInstanceState)  
    {  
       super.onCreate(savedInstanceState); 
       popup = this;
        instance = this;
        // Full-screen container above the game view; the web layer is added here and cleared by
        // removeWebView.
        m_topLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams lytp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
        this.addContentView(m_topLayout, lytp);
        // Any exception from ad setup is swallowed, so a failing ad leaves the game running
        // without a banner.
        try {
  		  adView = new AdView(this);
  		  adView.setAdSize(AdSize.BANNER);
  		  adView.setAdUnitId(AD_UNIT_ID);

  		  RelativeLayout rl = new RelativeLayout(this);
  		  
  		  rl.setGravity(Gravity.CENTER_HORIZONTAL);
  		  RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,      RelativeLayout.LayoutParams.WRAP_CONTENT);

  		  AdRequest adRequest = new AdRequest.Builder()
  		      .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // emulator
  		      .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
  		      .build();

  		// Add the AdView to the view hierarchy. The view will have no size
  		  // until the ad is loaded.
  		  rl.addView(adView,lay);

  		// Start loading the ad in the background.
  		  adView.loadAd(adRequest);

  		  // The ad container is added after m_topLayout, so the banner draws above the web layer.
  		  this.addContentView(rl, lay);
  	  } catch (Exception e) {
  	  }

    }
    /**
     * Besides returning the activity, this calls onKeyDown, so each call also shows the exit
     * dialog.
     */
    public static NoseDoctor getInstance(){
    	Log.e("Sam", "getInstance");
    	onKeyDown();
    	return instance;
    }
    public void openWebview(){
    	// Only the first call after creation or after removeWebView builds views; the flag is set
    	// before posting, so later calls return at once.
    	if(!m_webcheck){
	    	m_webcheck =true;
	    	Log.e("cocos2dx", "openWebView");
	    	 // The views are built on the UI thread, while the flag is set on the calling thread.
	    	 runOnUiThread(new Runnable() {  
	             @Override  
	             public void run() { 
	            	 m_webView = new WebView(instance);
	                 m_webView.getSettings().setJavaScriptEnabled(true);
	                 m_webView.getSettings().setSupportZoom(true); 
	                 m_webView.getSettings().setBuiltInZoomControls(true); 
	                 m_webView.getSettings().setAppCacheEnabled(true);
	                 m_webView.getSettings().setAppCacheMaxSize(99999999L);
	                 // Cached content is used when present; the network is used only when nothing
	                 // is cached.
	                 m_webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	                 m_webView.loadUrl("https://games.example/AndroidApps.aspx");
	        		 m_webView.requestFocus(); 
	        		 
	        		 m_imageView = new ImageView(instance);
	        		 m_imageView.setImageResource(R.drawable.black_bg);
	        		 m_imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        		 
	        		 m_backButton = new Button(instance);
	        		 m_backButton.setBackgroundResource(R.drawable.btn_close);
	        		 // These zero-size params are replaced by lypt2 when the button is added to
	        		 // the layout.
	        		 RelativeLayout.LayoutParams lypt = new RelativeLayout.LayoutParams(0,0);
	        		 m_backButton.setLayoutParams(lypt);
	        		 m_backButton.setOnClickListener(new View.OnClickListener() {
	     				
	     				@Override
	     				public void onClick(View v) {
	     					 Log.e("onClick", "Remove Web View");
	     					 removeWebView();
	     				}
	     			});
	        		 
	        		 
	                 m_webLayout = new RelativeLayout(NoseDoctor.this);
	                 RelativeLayout.LayoutParams lypt1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
	                 // The background image is added first, then the page, then the button, so
	                 // each later child draws on top.
	                 m_webLayout.addView(m_imageView,lypt1);
	                 m_webLayout.addView(m_webView,lypt1);
	                 RelativeLayout.LayoutParams lypt2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	                 lypt2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	                 m_webLayout.addView(m_backButton,lypt2);
	                 
	                 m_topLayout.addView(m_webLayout);
	             }  
	     	}); 
    	}
    }
    public void removeWebView(){
    	Log.e("removeWebView", "Remove Web View");
    	 // Clearing m_topLayout drops the whole web layer, and resetting the flag lets openWebview
    	 // build a fresh one.
    	 m_webcheck =false;
		 m_topLayout.removeAllViews();
		 m_webLayout.removeView(m_imageView);
		 m_webLayout.removeView(m_topLayout);
		 m_topLayout.destroyDrawingCache();
    }
    public void hide_alertbox(){
    	runOnUiThread(new Runnable() {
    		public void run() {
    			if (alertDialog != null) alertDialog.dismiss();
    		}
    	});
    }
    /**
     * A static helper, not an override: it posts the exit dialog to the UI thread and returns
     * false at once, before the dialog appears.
     */
    public static boolean onKeyDown() {
    		Log.e("KeyEvent", "KEYCODE_BACK");
            Log.e("Exit PopUp", "Display");
            popup.runOnUiThread(new Runnable() {
            	
               public void run() {
    		    AlertDialog.Builder builder = new AlertDialog.Builder(popup);
    			builder.setTitle("Alert!!!").setMessage("Are you sure you want to exit?");
    			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
    	  		{						                  		
    	  		public void onClick(DialogInterface dialog,int which) 
    	  		   {
    	  			  System.exit(0);
    	  			instance.finish();
    	  		   }
    	  	    });
               builder.setNegativeButton("No", new DialogInterface.OnClickListener()
    	  		{
    	  		    @Override
    	  	            public void onClick(DialogInterface dialog, int which) 
    	  		    {
    	  		    	dialog.dismiss();
    	  		    	
    	  		    }						                  		
    	  		});
    	  	    // Back presses and outside taps do not close the dialog; only its two buttons do.
    	  	    builder.setCancelable(false);
    	  	    alertDialog = builder.create();
    	  	    alertDialog.show();
               }
    		});
    	return false;
    }
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    
    
    private AdView adView;


    /** Starts Google Analytics activity tracking. */
    @Override
    protected void onStart() {
      super.onStart();
      Log.e("hello", "in start");
     
      // Paired with activityStop in onStop.
      EasyTracker.getInstance(this).activityStart(this);
      
    }

    @Override
    public void onStop() {
      super.onStop();
      // Stop the analytics tracking
      EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
    protected void onPause() {
      super.onPause();
    }
}
