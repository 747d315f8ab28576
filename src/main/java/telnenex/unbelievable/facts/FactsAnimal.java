/*
 * Keeps one index, arrayCount, into the fixed animal array and shows that fact. onCreate loads the
 * index from this class's preferences file; the buttons and flings move it through goNext and
 * goPrevious; the share tap reads it; home() and the Back key write it back before returning to
 * FrontActivity. The page background is a bitmap decoded on every onResume through setBackground,
 * which first unloads the previous one, and onDestroy recycles it again. onStart requests a banner
 * each time the screen becomes visible.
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
import android.view.KeyEvent;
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

/**
 * Shows one animal fact at a time. Next/Back buttons and horizontal swipes step through the array
 * and wrap at both ends; the position is saved to preferences when leaving.
 */
public class FactsAnimal extends Activity {

	/**
	 * This category's own preferences file; the position is kept under the key "Array".
	 */
	public static String filename = "MySharedAnimalInt";

	/**
	 * Opened in onCreate and written only by home() and onKeyDown, so both rely on onCreate having
	 * run first.
	 */
	SharedPreferences factsData;
	protected GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Swipe limits for onFling: pixels, and pixels per second.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	Animation myAnim;
	/**
	 * Only a copy of arrayCount, made just before it is logged and saved; savedAnimalData is
	 * likewise only the value read at create.
	 */
	int arrayAnimalData;
	int savedAnimalData;
	private int bgid = R.drawable.background;
	/**
	 * The view that receives the touch listener and the decoded background; onResume looks it up
	 * again each time.
	 */
	private int layoutid = R.id.layoutFood;
	/**
	 * bg wraps background, and loadBackground sets both together, so unloadBackground can test bg
	 * and then recycle background.
	 */
	private BitmapDrawable bg;
	private Bitmap background;
	private RelativeLayout layout1;
	Button btNext, btHome, btBack;
	TextView tvAnimal;
	/**
	 * Between calls this is always a valid index, 0 to animal.length - 1; goNext and goPrevious
	 * push it one step out of range only long enough to hit the catch.
	 */
	int arrayCount = 0;
	int total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facts);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Every touch on the layout goes to the gesture detector.
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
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

		tvAnimal = (TextView) findViewById(R.id.tvFacts);

		myAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.next_page_in);

		// 0 until a position has been saved, so the first visit shows the first fact.
		factsData = getSharedPreferences(filename, MODE_PRIVATE);
		savedAnimalData = factsData.getInt("Array", 0);
		arrayCount = savedAnimalData;
		tvAnimal.setText(""+animal[arrayCount]);

		// Tapping the fact shares the one on screen as plain text through the chooser.
		tvAnimal.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Reads arrayCount at tap time, so it shares whatever fact the steps and flings
				// have left on screen.
				String shareFact = animal[arrayCount];

				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Animal Fact");
				sharingIntent
				.putExtra(android.content.Intent.EXTRA_TEXT, shareFact);
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}

		});

	}

	/**
	 * The View argument is ignored; the fling handler calls goNext and goPrevious directly.
	 */
	public void next(View v){

		goNext();
	}

	public void back(View v){

		goPrevious();

	}

	/**
	 * Advances one fact; past the last the read throws and the index wraps to 0.
	 */
	public void goNext(){

		try{

			// With six facts at index 5, the increment gives 6, the read throws before setText,
			// the catch sets 0 and the finally shows animal[0]; on an in-range step the same text
			// is simply set twice.
			arrayCount++;
			tvAnimal.setText(""+animal[arrayCount]);

		} catch (ArrayIndexOutOfBoundsException e){

			arrayCount = 0;

		} finally {

			tvAnimal.setText(""+animal[arrayCount]);
		}

		// Restarts the page-in animation on every step, wrap included.
		tvAnimal.startAnimation(myAnim);

	}

	/**
	 * Steps back one fact; before the first the read throws and the index wraps to the last.
	 */
	public void goPrevious(){

		try{

			// At index 0 this gives -1, the read throws and the catch jumps to the last index,
			// which is 5 with six facts.
			arrayCount--;
			tvAnimal.setText(""+animal[arrayCount]);

		} catch (ArrayIndexOutOfBoundsException e){

			arrayCount = animal.length - 1;

		} finally {

			tvAnimal.setText(""+animal[arrayCount]);
		}

		tvAnimal.startAnimation(myAnim);
	}


	/**
	 * Right-to-left flings go forward, left-to-right flings go back.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Any exception in the checks or the steps is dropped, and the fling then counts as
			// unhandled.
			try {

				// More than 250 px of vertical drift is not a page turn.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)

					return false;

				else if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					goNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					goPrevious();
				}

			} catch (Exception e) {

			}

			// False even after a step.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Claims the gesture, so the fling is reported.
			return true;
		}
	}

	/**
	 * Saves the position, then returns to FrontActivity and finishes this screen.
	 */
	public void home(View v){

		arrayAnimalData = arrayCount;
		Log.e("Value: ", ""+arrayAnimalData);
		SharedPreferences.Editor sharedEditor = factsData.edit();
		sharedEditor.putInt("Array", arrayAnimalData);
		// commit writes synchronously, so the next onCreate of this screen reads the new index.
		sharedEditor.commit();
		Intent iHome = new Intent(FactsAnimal.this, FrontActivity.class);
		startActivity(iHome);
		finish();

	}

	public void loadBackground(int source){

		// try-with-resources closes the stream whether or not decoding succeeds.
		try (InputStream in = getResources().openRawResource(source)) {
			background = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Only closing the stream can throw here, and the bitmap is already decoded.
		}
		bg = new BitmapDrawable(background);
		layout1.setBackgroundDrawable(bg);

	}

	/**
	 * Detaches the drawable before recycling its bitmap; does nothing when none is loaded.
	 */
	public void unloadBackground()
	{
		if (layout1 != null){
			layout1.setBackgroundDrawable(null);
		}
		if (bg != null){
			// The view is detached first so it never draws a bitmap that has been recycled.
			background.recycle();
		}
		bg = null;

	}

	public void setBackground (RelativeLayout layout, int sourceid){
		// Unloading first recycles the previous bitmap before a new one is decoded; without it,
		// each resume would leave the old bitmap unrecycled.
		unloadBackground();
		layout1 = layout;
		loadBackground(sourceid);

	}

	/**
	 * The background is decoded again on every resume.
	 */
	protected void onResume() {
		super.onResume();

		// This finds the same view as onCreate, so the unload in setBackground clears what the
		// last resume set.
		layout1 = (RelativeLayout) findViewById(layoutid);
		setBackground(layout1, bgid);

	}

	/**
	 * The Back key saves and returns the same way as home().
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK){

			// Same steps as home(); a change to how the position is saved must be made in both
			// places.
			arrayAnimalData = arrayCount;
			Log.e("Value: ", ""+arrayAnimalData);
			SharedPreferences.Editor sharedEditor = factsData.edit();
			sharedEditor.putInt("Array", arrayAnimalData);
			sharedEditor.commit();
			Intent iHome = new Intent(FactsAnimal.this, FrontActivity.class);
			startActivity(iHome);
			finish();

		}

		// Runs for every key, including Back after the screen has already been told to finish.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A banner is requested on every start.
	 */
	protected void onStart(){

		super.onStart();

		AdView adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);

	}

	/**
	 * Frees the background bitmap.
	 */
	protected void onDestroy(){

		super.onDestroy();

		// layout1 still refers to the page, so its background is detached before the bitmap is
		// recycled.
		unloadBackground();

	}

	/**
	 * Shown and shared in this order; saved positions index into it.
	 */
	private String[] animal = {"An octopus has three hearts and blue blood.",
			"A hummingbird can fly backwards.",
			"A giraffe has seven bones in its neck, the same number as a human.",
			"Koalas sleep for up to twenty hours a day.",
			"A starfish has no brain.",
			"Elephants are the largest animals that live on land."
	};

}
