/*
 * Shows one fun fact at a time from the fun array, with the same flow as the food screen: onCreate
 * restores the saved index, goNext and goPrevious wrap it from buttons or horizontal flings, a tap
 * shares the current fact, and home stores the index before switching to FrontActivity. It keeps
 * its position in a separate preferences file. No onKeyDown is defined here, so the back key takes
 * the default path without saving. The background bitmap is decoded on resume and recycled on
 * destroy, and an ad is requested on start.
 */
package telnenex.unbelievable.facts;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class FactsFun extends Activity {

	/**
	 * Separate preferences file so this screen's index under "Array" does not overwrite the food
	 * screen's.
	 */
	public static String filename = "MySharedFunInt"; 
	SharedPreferences factsData;
	protected GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	Animation myAnim;
	int arrayFunData;
	int savedFunData;
	private int bgid = R.drawable.background;
	/**
	 * Same layout id as the food screen, since both inflate activity_facts.
	 */
	private int layoutid = R.id.layoutFood;
	private BitmapDrawable bg;
	private Bitmap background;
	private RelativeLayout layout1;
	Button btNext, btHome, btBack;
	TextView tvFun;
	/**
	 * Current position in fun; shared by display, sharing, navigation and the save in home.
	 */
	int arrayCount = 0;
	int total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation
		(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.activity_facts);

		gestureDetector = new GestureDetector(this,
				new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		layout1 = (RelativeLayout) findViewById(layoutid);
		layout1.setOnTouchListener(gestureListener);

		btNext = (Button) findViewById(R.id.btNext);
		btHome = (Button) findViewById(R.id.btHome);
		btBack = (Button) findViewById(R.id.btBack);

		tvFun = (TextView) findViewById(R.id.tvFacts);

		myAnim = AnimationUtils.loadAnimation(getApplicationContext(),            
				R.anim.next_page_in);

		factsData = getSharedPreferences(filename, MODE_PRIVATE);
		arrayFunData = factsData.getInt("Array", 0);
		
		arrayCount = arrayFunData;
		
		// The stored index must be below fun.length; getInt yields 0 when nothing was saved.
		tvFun.setText(""+fun[arrayCount]);
		
		tvFun.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Uses the index at tap time, so the displayed fact is the one shared.
				String shareFact = fun[arrayCount];

				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Unbelievable Fun Fact");
				sharingIntent
				.putExtra(android.content.Intent.EXTRA_TEXT, shareFact);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}

		});

	}

	public void next(View v){

		goNext();	

	}

	public void back(View v){

		goPrevious();
	}

	/**
	 * Advances with wrap: with the 23 entries in fun, at index 22 the increment gives 23, the
	 * lookup throws, the catch resets to 0 and finally shows the first fact.
	 */
	public void goNext(){

		try{

			arrayCount++;
			tvFun.setText(""+fun[arrayCount]);

		} catch (ArrayIndexOutOfBoundsException e){

			arrayCount = 0;

		} finally {

			tvFun.setText(""+fun[arrayCount]);
		}

		tvFun.startAnimation(myAnim);

	}

	/**
	 * Steps back with wrap: at index 0 the decrement gives -1, the lookup throws and the index
	 * becomes 22, the last entry.
	 */
	public void goPrevious(){

		try{

			arrayCount--;
			tvFun.setText(""+fun[arrayCount]);

		} catch (ArrayIndexOutOfBoundsException e){

			arrayCount = fun.length - 1;

		} finally {

			tvFun.setText(""+fun[arrayCount]);
		}

		tvFun.startAnimation(myAnim);
	}


	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Same fling rules as the constants above: reject more than 250 pixels of vertical drift,
		 * then move by swipe direction when horizontal travel exceeds 120 and speed exceeds 200.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			try {

				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)

					return false;

				else if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					goNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					goPrevious();
				}

			} catch (Exception e) {

			}

			return false;

		}

		@Override
		public boolean onDown(MotionEvent e) {

			// Claiming the down event lets the detector follow the gesture through to onFling.
			return true;

		}
	}

	/**
	 * The only place this activity stores its index; commit writes it before the activity
	 * finishes.
	 */
	public void home(View v){
		
		arrayFunData = arrayCount;
		Log.e("Value: ", ""+arrayFunData);
		SharedPreferences.Editor sharedEditor = factsData.edit();
		sharedEditor.putInt("Array", arrayFunData);
		sharedEditor.commit();
		Intent iHome = new Intent(FactsFun.this, FrontActivity.class);
		startActivity(iHome);
		finish();
		
	}
	/**
	 * Decodes the raw resource into a bitmap and sets it as layout1's background; layout1 must be
	 * assigned first.
	 */
	public void loadBackground(int source){

		try (InputStream in = getResources().openRawResource(source)) {
			background = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Only closing the stream can throw here, and the bitmap is already decoded.
		}
		bg = new BitmapDrawable(background);
		layout1.setBackgroundDrawable(bg);


	}

	/**
	 * Clears the view's background before recycling the bitmap; the bg check limits recycling to a
	 * bitmap that was loaded and not yet released.
	 */
	public void unloadBackground()
	{
		if (layout1 != null){
			layout1.setBackgroundDrawable(null);
		}
		if (bg != null){
			background.recycle();
		}
		bg = null;

	}

	/**
	 * Releases the previous bitmap against the old layout, then loads the new one into the given
	 * layout.
	 */
	public void setBackground (RelativeLayout layout, int sourceid){
		unloadBackground();
		layout1 = layout;
		loadBackground(sourceid);


	}
	
	/**
	 * Requests a new ad each time the screen starts.
	 */
	protected void onStart() {
		super.onStart();
		AdView adView = (AdView) findViewById(R.id.adView);	
		AdRequest adRequest = new AdRequest.Builder().build(); 
		adView.loadAd(adRequest);
	}
		/**
		 * Re-finds the layout and reloads the background on each resume.
		 */
		protected void onResume() {
		super.onResume();

		layout1 = (RelativeLayout) findViewById(layoutid);
		setBackground(layout1, bgid);

	}

	/**
	 * Frees the background bitmap when the activity is destroyed.
	 */
	protected void onDestroy(){
		super.onDestroy();
		unloadBackground();
	}

	/**
	 * Entries in display order; the saved index refers to positions in this array.
	 */
	private String[] fun = {"James Doohan, who played Lt. Commander Montgomery Scott on Star Trek, was missing the entire middle finger of his right hand.",
			"All of the clocks in the movie 'Pulp Fiction' are stuck on 4:20.",
			"Debra Winger was the voice of E.T.",
			"During the chariot scene in 'Ben Hur' a small red car can be seen in the distance.",
			"The first couple to be shown in bed together on prime time television were Fred and Wilma Flintstone.",
			"Mel Blanc (the voice of Bugs Bunny) was allergic to carrots.",
			"Every day more money is printed for monopoly than the US Treasury.",
			"The city with the most Roll Royces per capita: Hong Kong",
			"Percentage of Africa that is wilderness: 28% Percentage of North America that is wilderness: 38%",
			"Barbie's measurements if she were life size: 39-23-33",
			"Cost of raising a medium-sized dog to the age of 11: $4000",
			"Clans of long ago that wanted to get rid of their unwanted people without killing them used to burn their houses down - hence the expression 'to get fired.'",
			"The name Jeep came from the abbreviation used in the army for the 'General Purpose' vehicle, G.P.",
			"The term 'whole 9 yards' came from WWII fighter pilots in the South Pacific. When arming their airplanes on the ground, the .50 caliber machine gun ammo belts measured exactly 27 feet. If the pilots fired all their ammo at a target, it got the 'whole 9 yards.'",
			"The phrase 'rule of thumb' is derived from an old English law which stated that you couldn't beat your wife with anything wider than your thumb.",
			"The US Interstate road system was designed so that one mile in every five must be straight. These straight sections are usable as airstrips in times of war or other emergencies.",
			"The cruise liner Queen Elizabeth II, moves only six inches for each gallon of fuel that it burns.",
			"A Saudi Arabian woman can get a divorce if her husband doesn't give her coffee.",
			"The dot over the letter 'i' is called a tittle.",
			"Most lipstick contains fish scales.",
			"Donald Duck comics were banned from Finland because he doesn't wear trousers.",
			"Ketchup was sold in the 1830s as medicine", "You can tell from the statue of a mounted horseman how the rider died. If all four of the horse's feet are on the ground, he died of natural causes. One foot raised means he died from wounds suffered in battle. Two legs raised means he died in action."

	};

}
