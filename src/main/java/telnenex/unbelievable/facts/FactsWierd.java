/*
 * Shows one fact at a time from a fixed array, using wierdCount as the index of the fact on
 * screen. Next and back buttons and horizontal flings on the layout move the index, wrapping at
 * both ends, and restart an animation on the text. The index is stored in private preferences
 * under "Array" when the user leaves through home or the back key, and onCreate reads it back.
 * Tapping the text shares the current fact. A background bitmap is decoded on every resume and
 * recycled when it is replaced or the activity is destroyed, and a banner ad is requested on each
 * start.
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

public class FactsWierd extends Activity {
	
	Button btBack,btNext,btHome;
	Animation myAnim;
	TextView tvWierd;
	protected GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Fling thresholds used by onFling: a swipe counts only if it travels more than 120 pixels
	 * horizontally, drifts at most 250 pixels vertically, and moves faster than 200 pixels per
	 * second horizontally.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * The private preferences file named by filename; the key "Array" holds the last shown index
     * between visits.
     */
    SharedPreferences factsData;
	public static String filename = "MySharedWierdInt";
	/**
	 * arrayWierdData is the copy of the index written on leaving; savedWierdData is the value read
	 * back in onCreate.
	 */
	int arrayWierdData,savedWierdData;
	/**
	 * bg wraps background; setBackground replaces both and unloadBackground releases them.
	 */
	private BitmapDrawable bg;
	private Bitmap background;
	private RelativeLayout layout1;
	/**
	 * The resource decoded as the page background and the layout that shows it, both used by
	 * onResume.
	 */
	private int bgid = R.drawable.background;
	private int layoutid = R.id.layoutFood;
	/**
	 * Index into wierd of the fact on screen. Navigation, sharing and saving all read or write it,
	 * and goNext and goPrevious leave it within 0..wierd.length-1.
	 */
	int wierdCount = 0;
	/**
	 * Fact texts in display order; their count sets the wrap points in goNext and goPrevious.
	 */
	private String[] wierd = {"Evil clowns can be hired to stalk your child for a week before their birthday.",
			"If you search for 241543903 in Google images, you will find a lot of pictures of people putting their heads in refrigerators.",
			"In 1967 a magazine published a fake story about extracting hallucinogenic chemicals from bananas to raise moral questions about banning drugs. People didn't realize it was a hoax and began smoking banana peels to try to get high.",
			"There is a sport called Banzai Skydiving. You throw the parachute out of the airplane first and then jump after it.",
			"The total weight of all the ants on Earth is about the same as the weight of all the humans on earth.",
			"In 2005, a man named Ronald MacDonald actually robbed a Wendy's.",
			"A teenager has changed his name to 'Captain Fantastic Faster Than Superman Spiderman Batman Wolverine Hulk and the Flash Combined'!",
			"Believe it or not, but in Denmark 'Fart-Kontrol' means 'Speed Check'",
			"In France, by law a bakery has to make all the bread it sells from scratch in order to have the right to be called a bakery.",
			"There is a town called Okay, OK. It has a population of 600 people.",
			"A man who lied about passing his second year of university, pretended to continue his study, crafting an elaborate lie until everyone he knew thought he was a medical doctor. No one found out for 18 years, until he killed his entire family to avoid being revealed.",
			"Albert Einstein never wore socks.",
			"Spanish fashion designer Manel Torres invented world's first clothes-spray, which after application to the body can be removed, washed or worn again.",
			"Marvel once published a comic about 'Your friendly neighborhood Spider-Ham' in 1983. He was a 'Spider-Pig' named Peter Porker.",
			"In 2012, a Florida man had his hand bitten off by an alligator and he was charged with illegally feeding the animal.",
			"It is now illegal to be overweight/fat in Japan. That's the law!",
			"The month of May if officially celebrated as 'Zombie Awareness Month' in the U.S",
			"In the 1980s a man with severe OCD shot himself in the head in an attempt to commit suicide. Instead of killing him, the bullet destroyed the part of his brain that was responsible for his OCD, and he went on to become a straight-A college student five years later.",
			"When you lie the temperature of your nose actually rises, it is known as 'Pinocchio effect'.",
			"A man in China had 9999 red roses sewn into a dress for his girlfriend. After she put the dress on he proposed. The number 9 in Chinese culture in said to represent 'forever'.",
			"Harvard University library collection has four books bound in human skin.",
			"In Germany it is not illegal to try to escape from prison because it's basic human instinct to be free",
			"If the police officers in Thailand break the law they will be forced to wear hot pink armbands featuring 'Hello Kitty.'",
			"There is 500 year old statue of a man eating a sack of babies in Bern, Switzerland, and nobody is sure why",
			"Some restaurants in Japan use monkeys as waiters.",
			"On average, people who complain live longer. Releasing this tension increases immunity and boosts their health.",
			"People with stronger friendships have the greater ability to communicate strictly through facial expressions.",
			"A Swedish couple named their kid 'Brfxxccxxmnpcccclllmmnprxvclmnkssqlbb1116. The name is pronounced 'Albin'",
			"The flavoring used in Coca-Cola is still extracted from the same plant used in Cocaine, it is the only company allowed to import it in US.",
			"A girl from Tennessee annoyed her friend by poking her on Facebook to an extent that she was arrested by the local cops.",
			"In 1995 in North America a man became a local celebrity just because his name was 'Dick Assman'",
			"In Oklahoma it is illegal to take a bite out of someone else's hamburger.",
			"In Singapore if you do not flush the toilet in public bathrooms after using it, you are punished with a $500 fine.",
			"2012 will be the first year not to contain a repeated digit since 1987",
			"You cannot dream of strangers. The people you see, but don't know, are of people you've seen at some point in your life!",
			"The more attracted you're to someone the easier it is for them to make you laugh!",
			"High heels were originally created for men. Butchers used them to avoid stepping in blood.",
			"You can drive a tank for your birthday or wedding in a place in Minnesota! They also allow smashing cars with it",
			"If you fart consistently for 6 years and 9 months, enough gas is produced to create the energy of an atomic bomb.",
			"If you lick someone's elbow while they're not paying attention, they won't feel it.",
			"A man sued the other driver and won, 4 years after a car crash. He claimed that the crash turned his gay.",
			"The average human brain is capable of remembering only about 60% of whatever happened just a day before!",
			"Getting angry at people when we listen to them breathing or eating is called Misophonia, which is an actual brain disorder.",
			"There is a phobia, known as the Jonah Complex in which a person has a fear of success that stops him/her from realizing his/her potential.",
			"'All together' is written separated and 'separated' is written all together",
			"If you smoke 20 cigarettes a day for a duration of three and a half year ten years are deducted from your life.",
			"You can find your lover's lips even in the complete dark because certain neurons in the brain aid it do so.",
			"Women are more likely to be threatened by a prettier woman than by a pervert.",
			"A Parisian street mime was so committed that he actually got stuck in his imaginary box and then died of starvation in the year 1843",
			"A man once sued his wife for being ugly, and won!",
			"In Texas, a 52 year old woman was arrested for being found guilty of sending threats and harassing texts to herself.",
			"The 'Pinky promise' originally indicated that the person who breaks the promise must cut off their pinky finger.",
			"There's a lake in the U.S. called 'Chargoggagoggmanchauggagoggchaubunagungamaugg'",
			"You can rent a girlfriend in China for only $31 a week.",
			"Laziness and inactivity kills just as many people as smoking.",
			"Many people see things in their dreams and then later in life see the exact same thing and freak out for a couple seconds.",
			"Ignorant people believe they're brilliant, intelligent people underestimate themselves. Maybe because they know how much they don't know.",
			"75% people try to fall back asleep in the morning just to finish their incomplete dream.",
			"The more you talk about that person to others; the more you fall in love with that person.",
			"Michael Jordan makes more money from Nike annually than the entire Nike factory workers in Malaysia combined! ",
			"When you put a seashell next to your ear, it's the sound of your blood surging in your veins, not the ocean! ",
			"1980, a Las Vegas hospital suspended workers for betting on when patients would die.",
			"There's a hand sanitizer called 'Maybe you touched your genitals'",
			"There is an online map that shows you where to go if you need to survive a zombie apocalypse.",
			"If you live in Switzerland, you're not allowed to flush your toilet after 10 PM.",
			"Your brian is so pfweroul, that it can raed scntenees with mixed up wrods as lnog as the frsit and last letetrs are in the rgiht palce.",
		    "If you were paid $500 pennies, you would actually have enough metal to be melted down and sold for over $1000",
		    "Women tend to find a man twice as attractive when she notices that other women are actually interest in him.",
		    "Today's students spend more time on homework than ever in recorded history.",
		    "Loneliness weakens your immune system. Having friends or a significant other strengthens your immune system by 60%.",
		    "Only 10% of the human knowledge is on the internet.",
		    "It would take one person 1700 years to watch every video on YouTube.",
		    "Almost 159635 people will die on the same day as you.",
		    "It has been scientifically proven that the less you, the more you think you know!",
		    "It cost more to  make the movie 'Titanic' than to actually build the Titanic itself.",
		    "According to a recent research done on 16000 women, the more curvy a woman, the more intelligent she is.",
		    "Textaphrenia: It's a disease found in teens, in which they have heard or felt a new text message vibration when there is no message",
		    "Psychologists say a crush only lasts for 4 months. But when feelings last longer, you're considered to be 'in love'.",
		    "An instant change in mood from happiness to sad, indicates that you are missing someone.",
		    "No matter how hard you try, remembering how your dreams begin is IMPOSSIBLE! ",
		    "40% of the men keep their eyes open when kissing. Only 5% of women do this.",
		    "Swans only have one partner for their whole life; if their partner dies they could pass away from broken heart.",
		    "Women products like the tampon and bikini were actually invented by men.",
		    "Did you know? When turned sideways, the Americas closely resemble to the shape of a duck.",
		    "Redheads feel pain differently! ",
		    "One in three dog owners say they talked to their pets on the phone.",
		    "Fact: The cigarette lighter was invented before the match!",
		    "Thirty-five percent of the people who use personal ads for dating are already married.",
		    "It's possible to lead a cow upstairs...but not downstairs."
		    
};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facts);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The touch listener passes each event to the detector and returns its answer, so the
		// layout consumes a touch only when MyGestureDetector handles it.
		gestureDetector = new GestureDetector(this,new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
            }
                };
		layout1 = (RelativeLayout)findViewById(layoutid);
		btNext = (Button)findViewById(R.id.btNext);
		btBack = (Button)findViewById(R.id.btBack);
		btHome = (Button)findViewById(R.id.btHome);
		tvWierd = (TextView)findViewById(R.id.tvFacts);
		// Loaded once and restarted on the text after every page change.
		myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.next_page_in);
		factsData = getSharedPreferences(filename, MODE_PRIVATE);
		// Restores the index stored by home or the back key; the first visit gets 0. The value is
		// used directly as an array index, so it must lie in 0..wierd.length-1.
		savedWierdData = factsData.getInt("Array", 0);
		wierdCount = savedWierdData;
		tvWierd.setText(""+wierd[wierdCount]);
		
		// Swipes are detected over the whole layout, not only over the text.
		layout1.setOnTouchListener(gestureListener);
		
		// Tapping the fact shares it as a plain-text ACTION_SEND intent, wrapped in a chooser so
		// the user picks the receiving app.
		tvWierd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Read at tap time, so the shared text matches the fact currently displayed.
				String shareFact = wierd[wierdCount];
								Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
							    sharingIntent.setType("text/plain");
							    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Unbelievable Weird Fact");
							    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareFact);
							    startActivity(Intent.createChooser(sharingIntent, "Share via"));
				
			}
		});
	}
	
	/**
	 * next and back take the clicked View so they can serve as click handlers; they ignore it and
	 * use the same wrap-around steps as the fling gestures.
	 */
	public void next(View v){
		goNext();
	}
	
	public void back(View v){
		goPrevious();
	}
	
	/**
	 * Saves the current index, then starts FrontActivity and finishes this activity. commit writes
	 * synchronously, so the index is stored before the next screen starts; onKeyDown repeats these
	 * steps for the back key.
	 */
	public void home (View v){	
		arrayWierdData = wierdCount;
    	Log.e("Value: ",""+arrayWierdData);
    	SharedPreferences.Editor sharedEditor = factsData.edit();
        sharedEditor.putInt("Array", arrayWierdData);
        sharedEditor.commit();
    	
    	 Intent iHome = new Intent(getApplicationContext(),FrontActivity.class);
		 startActivity(iHome);
		 finish();
	}
	
	/**
	 * Decodes the raw resource into a new bitmap and sets it as layout1's background; the
	 * try-with-resources closes the stream. Callers go through setBackground so the previous
	 * bitmap is released first.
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
     * Detaches the drawable from the layout before recycling its bitmap, so the view is not left
     * drawing a recycled bitmap. A non-null bg is taken to mean background holds a decoded bitmap;
     * clearing bg makes a second call skip the recycle.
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
    
    /**
     * Order matters: the old bitmap is released while layout1 still refers to the view that shows
     * it, and only then is the new base adopted and loaded.
     */
    public void setBackground(RelativeLayout base, int resid){
        unloadBackground();
        layout1 = base;
        loadBackground(resid);
    	}
    
    @Override
 	protected void onResume() {
         super.onResume();
         // Runs after onCreate and on every return to the screen, so each resume decodes a fresh
         // background and recycles the one from the previous resume.
         layout1 = (RelativeLayout)findViewById(layoutid);
         setBackground(layout1,bgid);
 	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same save-and-return steps as home; the event is still passed to
        // the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {   
        	arrayWierdData = wierdCount;
        	Log.e("Value: ",""+arrayWierdData);
        	SharedPreferences.Editor sharedEditor = factsData.edit();
            sharedEditor.putInt("Array", arrayWierdData);
            sharedEditor.commit();
        	
        	 Intent iHome = new Intent(getApplicationContext(),FrontActivity.class);
    		 startActivity(iHome);
    		 finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    
	  @Override
	    protected void onDestroy() {
	    
	        super.onDestroy();
	        // Releases the background bitmap decoded in the last onResume.
	        unloadBackground();
	        }

	  /**
	   * Steps forward with wrap-around. Past the last fact, the array read throws, the catch
	   * resets the index to 0, and the finally shows that fact. For example, with wierdCount at
	   * wierd.length-1 the increment gives wierd.length, the read fails, and the fact at index 0
	   * is displayed. On the normal path, the finally sets the same text a second time.
	   */
	  private void goNext(){
		  try {
	 			wierdCount++;
	 			tvWierd.setText(""+wierd[wierdCount]);
	 		}
	 		catch (ArrayIndexOutOfBoundsException e) {
	 			wierdCount = 0;
	 		}
	 		finally {
	 			tvWierd.setText(""+wierd[wierdCount]);
	 		}
	 		// Reached on every path, so each step animates.
	 		tvWierd.startAnimation(myAnim);
		  
	  }
	  
	  @Override
	  protected void onStart() {
		  super.onStart();
		  	// Requests a fresh banner ad on every start.
		  	AdView adView = (AdView)this.findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  adView.loadAd(adRequest);
	  }
	        	  
	/**
	 * Turns horizontal flings into page changes, using the swipe thresholds declared above.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        	
                try {
                        // Too much vertical travel means this is not a horizontal swipe, so the
                        // fling is ignored.
                        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                                return false;
                        // right to left swipe
                        if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        	// Leftward swipe: down at x=400 and up at x=250 gives 150 > 120, and a
                        	// velocityX of -900 has magnitude 900 > 200, so the next fact shows.
                        	goNext();      
                        }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                        	// Mirror case: rightward travel over 120 pixels, fast enough, shows
                        	// the previous fact.
                        	goPrevious();
                        }
                } catch (Exception e) {
                        // nothing
                }
                // Returns false even after a page change, so the fling is reported as unhandled.
                return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
                // Must return true: otherwise the detector answers false for the down event, the
                // layout stops receiving the rest of this touch, and onFling never fires.
                return true;
        }
}

/**
 * Mirror of goNext. Stepping below 0 reads index -1, which throws; the catch moves the index to
 * the last fact, wierd.length-1, and the finally shows it.
 */
private void goPrevious(){
	 try {
			wierdCount--;
			tvWierd.setText(""+wierd[wierdCount]);
		}
		catch (ArrayIndexOutOfBoundsException e) {
			wierdCount = wierd.length-1;
		}
		finally {
			tvWierd.setText(""+wierd[wierdCount]);
		}
		tvWierd.startAnimation(myAnim);
	  
}
}
