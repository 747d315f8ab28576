/*
 * Front menu of fact categories: each category handler starts the matching facts activity and
 * finishes this one. A background bitmap is decoded on every resume, recycled when replaced and
 * released in onDestroy. A full-screen interstitial ad is requested in onCreate and shown when
 * back is pressed, and a banner ad is requested on every start.
 */
package telnenex.unbelievable.facts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.io.IOException;
import java.io.InputStream;

public class FrontActivity extends Activity {

	Button btFood,btAnimal,btHistory,btHealth,btPeople,btUserCreatedFacts,btAwesome,btWierd,btPlaces,btFun;
	private BitmapDrawable bg;
	private Bitmap background;
	private RelativeLayout layout1;
	private int bgid = R.drawable.background;
	private int layoutid = R.id.layout;
	int backPressedCount = 0;
    /**
     * Loaded once in onCreate; shown by onBackPressed or displayInterstitial.
     */
    private PublisherInterstitialAd interstitial;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_front);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		layout1 = (RelativeLayout)findViewById(layoutid);
		btPlaces = (Button)findViewById(R.id.btPlaces);
		btHistory = (Button)findViewById(R.id.btHistory);
		btFood = (Button)findViewById(R.id.btFood);
		btWierd = (Button)findViewById(R.id.btWeird);
		btPeople = (Button)findViewById(R.id.btPeople);
		btAwesome = (Button)findViewById(R.id.btAwesome);
		btHealth = (Button)findViewById(R.id.btHealth);
		btAnimal = (Button)findViewById(R.id.btAnimal);
		btFun = (Button)findViewById(R.id.btFun);
		Toast.makeText(getApplicationContext(), "Scroll for more facts type", Toast.LENGTH_LONG).show();
	    
	    interstitial = new PublisherInterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
	    // Loading runs asynchronously; the ad can be shown only once isLoaded reports true.
	    interstitial.loadAd(adRequest);
	}


	  public void displayInterstitial() {
		    // If Ads are loaded, show Interstitial else show nothing.
		    if (interstitial.isLoaded()) {
		    	interstitial.show();
		    }
		  }
	  
	/**
	 * Decodes the raw resource into a new bitmap and sets it on layout1; callers use setBackground
	 * so the previous bitmap is recycled first.
	 */
	public void loadBackground(int resid)
    {    
        try (InputStream in = this.getResources().openRawResource(resid)) {
            background = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Only closing the stream can throw here, and the bitmap is already decoded.
        }
        bg = new BitmapDrawable(background);
        layout1.setBackgroundDrawable(bg);
    	}

    /**
     * Clears the view's background before recycling the bitmap, and clears bg so a repeated call
     * leaves the bitmap alone.
     */
    public void unloadBackground(){
    	if (layout1 != null)
    	{
        layout1.setBackgroundDrawable(null);
    	}
    	if (bg != null)
    	{
            background.recycle();
    	}
    	bg = null;
    	}
    
    public void setBackground(RelativeLayout base, int resid){
        unloadBackground();
        layout1 = base;
        loadBackground(resid);
    	}
    
    @Override
 	protected void onResume() {
         super.onResume();
         // Each resume re-finds the layout and swaps in a freshly decoded background.
         layout1 = (RelativeLayout)findViewById(layoutid);
         setBackground(layout1,bgid);
 	}
    
	/**
	 * Each category handler starts its facts activity and finishes this menu, so the menu does not
	 * stay on the back stack beneath it.
	 */
	public void animal(View v){
		
		Intent iAnimal = new Intent (this,FactsAnimal.class);
		 startActivity(iAnimal);
		 finish();		 
	}
	
	public void health(View v){
		
		Intent iHealth = new Intent (this,FactsHealth.class);
		 startActivity(iHealth);
		 finish();		 
	}
	
	public void awesome(View v){
		
		Intent iAwesome = new Intent (this,FactsAwesome.class);
		 startActivity(iAwesome);
		 finish();		 
	}
	
	
	public void places(View v){
		
		Intent iPlace = new Intent (this,FactsPlaces.class);
		 startActivity(iPlace);
		 finish();		 
	}
	
	
	public void history(View v){
		
		Intent iHistory = new Intent (this,FactsHistory.class);
		 startActivity(iHistory);
		 finish();		 
	}
	
	public void food(View v){
		
		Intent iFood = new Intent (this,FactsFood.class);
		 startActivity(iFood);
		 finish();		 
	}
	
	public void wierd(View v){
		
		Intent iWierd = new Intent (this,FactsWierd.class);
		 startActivity(iWierd);
		 finish();		 
	}
	
	public void people(View v){
		
		Intent iPeople = new Intent (this,FactsPeople.class);
		 startActivity(iPeople);
		 finish();		 
	}
	
	public void fun (View v){
		Intent iFun = new Intent (this,FactsFun.class);
		 startActivity(iFun);
		 finish();	
	}
	
	@Override
	    protected void onDestroy() {
	        super.onDestroy();
	        // Releases the last background bitmap.
	        unloadBackground();
	        }
	  
	  @Override
	    protected void onStart() {
		  super.onStart();
		  	AdView adView = (AdView)this.findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  // A new banner request is made on every start.
		  adView.loadAd(adRequest);
	}
	  
	  @Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after the default back handling, which finishes this activity.
		interstitial.show();
	}
}
