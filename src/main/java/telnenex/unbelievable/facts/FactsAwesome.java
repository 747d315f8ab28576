/*
 * Shows one fact at a time from a fixed in-memory string array and lets the user page through it
 * with next/back clicks or horizontal swipes, wrapping at both ends. The current index lives in
 * arrayCount; onCreate restores it from SharedPreferences, and both the home handler and the Back
 * key write it back before starting FrontActivity and finishing. Tapping the fact text shares it
 * through a send chooser. onResume decodes a raw background bitmap onto the layout, and onDestroy
 * and each later resume recycle the previous one first. onStart requests a banner ad.
 */
package telnenex.unbelievable.facts;

import android.app.Activity;
import android.content.Context;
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
 * The screen is locked to portrait in onCreate, so rotation does not recreate it and arrayCount
 * survives while it is open.
 */
public class FactsAwesome extends Activity {

	/**
	 * Name of the preferences file that holds the saved index under the key "Array"; being public
	 * static, other classes can open the same file.
	 */
	public static String filename = "MySharedAwesomeInt";
	
	/**
	 * Opened once in onCreate; home and the Back key use it later, so those handlers rely on
	 * onCreate having run.
	 */
	SharedPreferences factsData;
	int savedAwesomeData; //load savedAwesomeData from previous activity *ie
	// screen
	int arrayAwesomeData; // save arrayCount as arrayAwesomeData Shared Int.
	// Pref if user goes back to the main activity from spesficif Facts
	// activity*ie screen

	Button btNext;
	Button btBack;
	Button btHome;
	TextView tvFacts;
	/**
	 * Loaded once and restarted on every page change rather than rebuilt each time.
	 */
	Animation myAnim;

	/**
	 * bg and background always refer to the same bitmap; unloadBackground uses bg as the flag that
	 * background is live and may be recycled.
	 */
	private BitmapDrawable bg;
	private Bitmap background;
	private RelativeLayout layout1;
	/**
	 * Raw resource decoded by loadBackground; layoutid names the RelativeLayout that receives both
	 * the background and the swipe listener.
	 */
	private int bgid = R.drawable.background;
	private int layoutid = R.id.layoutFood;

	/**
	 * Index into awesome; after each navigation step it is back in 0..awesome.length-1.
	 */
	int arrayCount = 0; // to keep track of the arrays

	// FULL FACTS ARRAY *****************************************************
	private String[] awesome = { 
			"The engine on the BMW M5 is so quiet the company plays fake engine noises through the speakers to 'REMIND' drivers of their car's performance.",
			"The Sahara is only in a dry period and is expected to be green again in 15,000 years.",
			"A painting within the painting being painted by the painter who painted the painting where he is painting.",
			"Miller family lost their three children - 2 girls and a boy in a car accident. After a year, the mother gave a birth to triplets. Two girls and a boy.",
			"To be a London black cab driver, one is expected to know over 25,000 roads and 50,000 points of interest and pass a test called 'The Knowledge'. To pass the exam, the applicants usually need twelve appearances and 34 months of preparation.",
			"Stephen Hawking once tried to find potential time travelers by throwing a party and only sending out invitations after the party.",
			"The longest prison sentence ever requested was 384,912 years of jail, against a 22 years old postman accused of failing deliver 42,767 letters.",
			"In 1965, a four year old nearly drowned at a beach, but was rescued by a woman named Jane Doe. 9 years later, that boy saved a man at the same beach. That man was Jane's husband.",
			"The city of New York paid only 5$ million for the land that would become Central Park. Today, the real estate would be worth more than 530$ BILLION.",
			"During winter fill balloons with water and add food coloring, once frozen cut the balloons off and they look like giant marbles or Christmas decoration.",
			"By balancing temperature, humidity and lighting, a Dutch artist created a cloud in the middle of a room.",
			"When you look up at the blue sky and see white dots flying around, you're actually seeing your own white blood cells.",
			"The Mona Lisa has no eyebrows. It was the fashion in Renaissance Florence to shave them off.",
			"There is a village in the Netherlands with no road, the only form of transport is a boat.",
			"On Titan the atmosphere is so thick and the gravity so low that humans could fly through it by flapping 'wings' attached to their arms.",
			"There was a 15th century German knight who had an iron prosthetic arm and lived to the age of 82. His name, pronounced in English, was Guts.",
			"The Japanese developed an electric car in 1949 that could travel 200km on a single charge.",
			"The deepest swimming pool in the world is located in Bussels, Belgium. It has the depth of 33 meters (108 ft)",
			"In the Victorian era they had special tea cups that protected your mustache from getting dunked in your tea.",
			"When he was dying, Einstein refused surgery, saying 'I want to go when i want. It is tasteless to prolong life artificially. I have done my share, it is time to go. I will do it elegantly'.",
			"President Lyndon B. Johnson owned an amphibious car, the Amphicar, and used it to scare guests by driving into his lake screaming about brake failure.",
			"Blind people smile despite having never seen someone smile before. It is just a natural human reaction.",
			"There is a flower that literally looks like a set of hooker's lips and it's actually called 'Hooker's Lips'.",
			"Newman's own foods donate 100% of its post-tax profits to charity. As of June 2012 these donations have exceeded 330 million dollars.",
			"Next winter, if your area is below 32, go outside and blow bubbles! They immediately turn in into 'ice bubbles'.",
			"Two teenager lured multiple pedophiles online by posting as a 15 year old girl, only to show up at the meeting spot dressed as Batman and the Flash to record them.",
			"Astronomers discovered a planet which rains glass sideways, giving it a blue hue.",
			"If the human eye was a digital camera, it would have 576 megapixels.",
			"A single sperm contains 37.5 MB of DNA information. One ejaculation represents a data transfer of 15,875 GB.",
			"The Titanic 2 is currently being built and will set sail in 2016.",
			"Futureme.org lets you send letter to yourself in the future.",
			"A supermarket chain in the Netherlands has a policy if all queues have 4 people in them and not all checkout lanes are open yet, then you get your groceries for free.",
			"To save workers time for lunch on the new World Trade Center Building, they installed a mobile Subway restaurant they moved up the building as they finished each floor.",
			"You can buy a complete street legal tron legacy light cycle motor bike for $55,000.",
			"If the Sun was scaled down to the size of a white blood cell, the Milky way would be the size of the continental United States.",
			"Terrafugia is the World's first Flying Car.",
			"A restaurant in LA gives 5% off to patrons that give up their phone before being seated.",
			"Google successfully tested an automated card that drove 300,000 miles with only once accident, a parking lot fender bender. The occurred when a human was driving.",
			"Arnold Schwarzenegger did not accept his California governor's salary of $175,000 per year because of his already substantial wealth from his acting career.",
			"There is a swing on the edge of a cliff in Ecuador. It has no safety measures and is called the 'Swing at the End of the World'.",
			"Sweden recycles so well that it has run out of garbage and now must import garbage from Norway to fuel its energy programs.",
			"A theater in Paris has shown movie 'Life of Pi' in floating boats.",
			"The human heart creates enough pressure when it pumps out to the body to squirt blood 30 feet.",
			"Banging your head against a wall uses 150 calories an hour.",
			"The average person falls asleep in seven minutes.",
			"Humans are the only primates that don't have pigment in the palms of their hands.",
			"The number of possible ways of playing the first four moves per side in a game of chess is 318,979,564,000.",
			"The sentence 'The quick brown fox jumps over the lazy dog.' uses every letter in the alphabet. (Developed by Western Union to Test telex/two communications)",
			"The only 15 letter word that can be spelled without repeating a letter is 'uncopyrightable'.",
			"Stewardesses' is the longest word that is typed with only the left hand.",
			"No word in the English language rhymes with month, orange, silver, and purple.",
			"'I am' is the shortest complete sentence in the English language.",
			"The Hawaiian alphabet has 12 letters.",
			"111,111,111 x 111,111,111 = 12,345,678,987,654,321",
			"If you spell out consecutive numbers, you have to go up to one thousand until you would find the letter 'a'",
			"Men can read smaller print than women; women can hear better than men.",
			"Bullet proof vests, fire escapes, windshield wipers, and laser printers were all invented by women.",
			"The reason firehouses have circular stairways is from the days of yore when the engines were pulled by horses. The horses were stabled on the ground floor and figured out how to walk up straight staircases.",
			"The airplane Buddy Holly died in was the 'American Pie.' (Thus the name of the Don McLean song.)",
			"Nutmeg is extremely poisonous if injected intravenously.",
			"Pearls melt in vinegar.",
			"Only one person in two billion will live to be 116 or older.",
			"If you toss a penny 10000 times, it will not be heads 5000 times, but more like 4950. The heads picture weighs more, so it ends up on the bottom.",
			"Babies are born without kneecaps. They don't appear until the child reaches 2-6 years of age.",
			"The 3 most valuable brand names on earth: Marlboro, Coca-Cola, and Budweiser, in that order.",
			"Every person has a unique tongue print.",
			"The most common name in the world is Mohammed.",
			"Intelligent people have more zinc and copper in their hair.",
			"The world's youngest parents were 8 and 9 and lived in China in 1910.",
			"The youngest Pope was 11 years old.",
			"A 'jiffy' is an actual unit of time: 1/100th of a second.",
			"Months that begin on a Sunday will always have a 'Friday the 13th.'",
			"First novel ever written on a typewriter: Tom Sawyer" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facts);
		
		// Fixing portrait avoids a configuration change that would reset arrayCount to the last
		// saved value.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// **************************
		// Gesture recognition *
		// **************************

		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		// Touches on the layout are forwarded to the detector, which calls
		// MyGestureDetector.onFling for swipes.
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return gestureDetector.onTouchEvent(event);
			}
		};

		layout1 = (RelativeLayout) findViewById(layoutid);
		layout1.setOnTouchListener(gestureListener);

		btNext = (Button) findViewById(R.id.btNext);
		btBack = (Button) findViewById(R.id.btBack);
		btHome = (Button) findViewById(R.id.btHome);
		tvFacts = (TextView) findViewById(R.id.tvFacts);

		myAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.next_page_in);

		// MODE_PRIVATE keeps the file readable only by this app.
		factsData = getSharedPreferences(filename, Context.MODE_PRIVATE);
		savedAwesomeData = factsData.getInt("Array", 0); // pulls last int array
														// saved
		arrayCount = savedAwesomeData;
		// A first launch finds no saved value, so the default 0 shows the first fact.
		tvFacts.setText(awesome[arrayCount]+""); // first fact displayed

		// **************************
		// text sharing utility
		// **************************

		tvFacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reads arrayCount at click time, so the shared text is whatever fact is currently
				// shown.
				String shareFact = awesome[arrayCount];

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unbelievable Awesome Fact");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareFact);
				// The chooser lets the user pick the target app for the plain-text fact, with the
				// subject line as the title where the target uses one.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}
		});
	}

	/**
	 * Click handler taking the clicked View; buttons and right-to-left swipes both end up in
	 * goNext.
	 */
	public void next(View v) {
		goNext();
	}

	public void back(View v) {
		goPrevious();
	}

	/**
	 * Wraps by catching the out-of-range access instead of checking the length. With length L at
	 * index L-1, the increment gives L, the read throws, the catch sets 0, and finally shows the
	 * first fact.
	 */
	private void goNext() { // function to move forward through the arrays

		try {
			arrayCount++;
			tvFacts.setText(awesome[arrayCount] + "");

		} catch (ArrayIndexOutOfBoundsException e) {
			// The exception is thrown before setText completes, so the displayed text is still the
			// old fact until finally runs.
			arrayCount = 0; // reset facts to cycle through them again
		} finally {
			// Runs on both paths; in the normal case it sets the same text a second time.
			tvFacts.setText(awesome[arrayCount] + "");
		}

		tvFacts.startAnimation(myAnim); // page-in animation

	}

	/**
	 * Mirror of goNext: from index 0 the decrement gives -1, the read throws, and the catch jumps
	 * to awesome.length-1, so going back from the first fact shows the last one.
	 */
	private void goPrevious() { // function to move back through the arrays

		try {
			arrayCount--;
			tvFacts.setText(awesome[arrayCount] + "");

		} catch (ArrayIndexOutOfBoundsException e) {
			arrayCount = awesome.length - 1; // load last fact available
		} finally {
			tvFacts.setText(awesome[arrayCount] + "");
		}

		tvFacts.startAnimation(myAnim); // page-in animation

	}

	/**
	 * Click handler for the home control: saves the index, opens FrontActivity and closes this
	 * screen, so a later visit resumes at the same fact.
	 */
	public void home(View v) {

		arrayAwesomeData = arrayCount;
		Log.e("Value: ", "" + arrayAwesomeData);
		SharedPreferences.Editor sharedEditor = factsData.edit(); // use
																	// shared
																	// prefs
		sharedEditor.putInt("Array", arrayAwesomeData); // put data in the edit
		// commit writes synchronously, so the index is on disk before this activity finishes.
		sharedEditor.commit(); // commit

		Intent iHome = new Intent(this, FrontActivity.class);
		startActivity(iHome);
		// Finishing stops the activity stack from growing, since FrontActivity is started fresh
		// rather than returned to.
		finish(); // end this activity
	}

	// **************************************************************************
	// SWIPE-RECOGNITION VARIABLES
	// **************************************************************************

	protected GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Minimum horizontal travel in pixels between the down and up events for a fling to count as a
	 * page swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	/**
	 * Flings that drift more than this many pixels vertically are ignored, so mostly-vertical
	 * drags do not turn pages.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	/**
	 * Minimum horizontal fling speed in pixels per second as reported by GestureDetector; slower
	 * drags are ignored.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;

	// ************************************************************
	// Background Implementation *
	// ************************************************************

	public void loadBackground(int id) {

		// try-with-resources closes the raw stream once decoding finishes.
		try (InputStream in = getResources().openRawResource(id)) {
			background = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Only closing the stream can throw here, and the bitmap is already decoded.
		}
		// Wraps the decoded bitmap so it can serve as the layout's background drawable.
		bg = new BitmapDrawable(background);
		layout1.setBackgroundDrawable(bg);

	}

	/**
	 * Detaches the drawable from the layout before recycling its bitmap, so the view never draws a
	 * recycled bitmap.
	 */
	public void unloadBackground() {

		if (layout1 != null) {
			layout1.setBackgroundDrawable(null);
		}

		// bg is null before the first load and after any unload, so calling this twice in a row
		// does not recycle the same bitmap twice.
		if (bg != null) {
			background.recycle();
		}
		bg = null;

	}

	/**
	 * Always unloads before loading, so each call replaces the previous bitmap instead of keeping
	 * two in memory.
	 */
	public void setBackground(final RelativeLayout layout, final int sourceid) {

		// Must run while layout1 still points at the old layout, because the next line overwrites
		// it.
		unloadBackground();
		layout1 = layout;
		loadBackground(sourceid);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Looks the layout up again and reloads on every resume; the first resume after onCreate
		// finds bg null, so nothing is recycled.
		layout1 = (RelativeLayout) findViewById(layoutid);
		setBackground(layout1, bgid);

	}

	// ************************************************************
	// END *
	// ************************************************************

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back does the same save-and-return as home, so leaving by either route keeps the current
		// index.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			arrayAwesomeData = arrayCount; // save arrayCount number
			Log.e("Value: ", "" + arrayAwesomeData);
			SharedPreferences.Editor sharedEditor = factsData.edit();
			sharedEditor.putInt("Array", arrayAwesomeData);
			sharedEditor.commit();

			Intent iHome = new Intent(this, FrontActivity.class);
			startActivity(iHome);
			finish(); // end this activity

		}

		// Every key, Back included, is still passed to the default handling after the custom
		// branch.
		return super.onKeyDown(keyCode, event);
	}

	// ***********************************************************
	// Activity lifecycle methods
	// ***********************************************************

	@Override
	protected void onStart() {
		super.onStart();

		// ***********************
		// banner ad*
		// ***********************

		 AdView adView = (AdView) findViewById(R.id.adView);
		 // A new request is built each time the activity starts, so returning to the screen loads
		 // a fresh banner.
		 AdRequest adRequest = new AdRequest.Builder().build();
		 adView.loadAd( adRequest );		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Frees the bitmap left by the last onResume.
		unloadBackground(); // unload back ground

	}

	// ****************************************************************
	// Gesture detection
	// ****************************************************************

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		@Override
		public boolean onDown(MotionEvent e) {
		    // Returning true claims the down event; otherwise GestureDetector drops the rest of
		    // the gesture and onFling never fires.
		    return true;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			try {
				// Vertical drift is checked first, so a steep diagonal fling is rejected even when
				// it is fast and long horizontally.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Right-to-left means the finger ended to the left of where it began. From
					// x=400 to x=250 the difference is 150, above 120, so with enough speed this
					// shows the next fact.
					goNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Left-to-right swipe: from x=250 to x=400 gives e2-e1 = 150, which goes to
					// the previous fact.
					goPrevious();

				}
			} catch (Exception e) {
			}
			// Returns false even after handling a swipe, and any exception during the checks is
			// swallowed, so a bad fling leaves the page unchanged.
			return false;
		}
	}
}
