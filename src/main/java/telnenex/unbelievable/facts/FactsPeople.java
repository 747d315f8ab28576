/*
 * Shows one entry at a time from a fixed list of short text facts, and the user steps forward or
 * back with buttons or horizontal swipes that wrap around at both ends. The current position lives
 * in arrayCount. onCreate restores it from a private preferences file, and both the home handler
 * and the back key write it back before returning to FrontActivity, so the list resumes where the
 * user left it. Tapping the text shares the current entry through a chooser. A decoded background
 * bitmap is attached to the layout on every resume and released on the next load or on destroy,
 * and an ad banner is requested on every start.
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
 * Activity that owns the navigation state; goNext and goPrevious change arrayCount, and each
 * display or share path reads people[arrayCount], so the index must stay between 0 and
 * people.length-1.
 */
public class FactsPeople extends Activity {
	/**
	 * Opened in onCreate and reused by home and onKeyDown to save the index, so those handlers
	 * depend on onCreate having run first.
	 */
	SharedPreferences factsData;
	/**
	 * Name of the private preferences file; the index itself is stored in it under the key
	 * "Array".
	 */
	public static String filename = "MySharedPeopleInt"; 
	/**
	 * Read once in onCreate and only used to seed arrayCount.
	 */
	int savedPeopleData;
	
	/**
	 * Receives the layout's raw touch events through gestureListener and reports flings to
	 * MyGestureDetector.
	 */
	protected GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Thresholds for onFling: horizontal travel and vertical drift are in pixels, and velocity is
	 * in pixels per second as reported by GestureDetector.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	
	/**
	 * The decoded bitmap behind bg; bg being non-null is what tells unloadBackground that this
	 * bitmap is live and may be recycled.
	 */
	private Bitmap background;
	private BitmapDrawable bg;
	private RelativeLayout layout1;
	/**
	 * Resource ids that onResume uses to find the layout and decode its background each time the
	 * activity comes to the front.
	 */
	private int bgid = R.drawable.background;
	private int layoutid = R.id.layoutFood;
	Button btNext, btHome, btBack;
	TextView tvPeople;
	Animation myAnim;
	/**
	 * Current position in people; it is restored in onCreate and wrapped by goNext and goPrevious.
	 */
	int arrayCount = 0;
	int total = 0;
	
	/**
	 * Navigation order follows array order, and only the numeric index is persisted, so inserting
	 * or removing entries changes which fact a returning user sees.
	 */
	private String[] people = {
			"When the 'Elephant Whisperer' Lawrence Anthony died, a whole herd of elephants arrived at his house to mourn him.",
			"Most Japanese schools don't have Janitors. Instead, the children do the cleaning daily to associate cleaning with morality",
			"A Chinese man adopted 140 stray/abandoned dogs and now spends all day taking care of them",
			"Roald Dahl (Author of 'Charlie and The Chocolate Factory') was a real life James Bond who seduced women to gain intelligence during WWII",
			"Dolly Parton once anonymously entered a 'Dolly Parton look-alike contest' but lost to a drag queen",
			"Arnold Schwarzenegger did not accept his California governor's salary of $175,000 per year because of his already substantial wealth from his acting career",
			"Queen Elizabeth II served as mechanic and driver in WWII",
			"People who complain frequently through social media are more likely to suffer from stress, anxiety and some form of depression",
			"Larry Tesler. The guy who invented copy and paste. ",
			"There is a man in Paris who invites complete strangers to his house for a dinner party each week. He has been doing this for 30+ years.",
			"In 1967, a magazine published a fake story about extracting hallucinogenic chemicals from bananas to raise moral questions about banning drugs. People didn't realize it was a hoax and began smoking bananas peels to try to get high",
			"A man from India started planting trees when he was 16 years old. He's now 47 and lives in his own forest with rhinos, tigers and elephants.",
			"A homeless man, Billy Ray Harris, who returned an engagement ring worth thousands after a woman accidentally dropped it into his change cup. The owner of the ring was Sarah Darling. Ms. Darling and her fiance set up a fundraising page to thank him. With the $180,000 raised from public donations, Mr. Harris has been able to buy a house and get a job",
			"Michael Jackson tried to buy Marvel Comics in the early 1990's so that he can play Spider-Man in his own produced movie",
			"Andrew Halliburton, a Scottish child prodigy with an IQ of 145, entered IT university at 16 only to drop out six months later and become a burger flipper at McDonald's.",
			"Hitler led the first public anti-smoking campaign in the modern history",
			"(Former) Billionaire Chuck Feeney has given away over 99% of his 6.3 Billion dollars to help under privileged kids go to college. He is now worth $2 million dollars.",
			"A woman donated a kidney to her boss and got fired right after that...",
			"Did you know that the very first lemon seeds were brought to the Americas by Christopher Columbus?",
			"In 1938, Time Magazine chose Adolf Hitler for man of the year.",
			"The actress who plays Talisa in 'Game of Thrones' is Charlie Chaplin's grand daughter.",
			"Lamborghini cars were a result of a tractor company owner being insulted by the founder of Ferrari.",
			"The creator of Peter pan gave the rights to a children's hospital so they could always collect royalties and fund the hospital.",
			"Karl Marx last words were: 'Go away! Last words are for fools that haven't said enough.",
			"The creator of Johnny Bravo, the creator of Powerpuff Girls, and the creator of Dexter's laboratory were all roommates in college.",			
			"In 1894, a priest saved a 4 year old boy from drowning, the boy was named Adolf Hitler.",
			"Muhammad Ali gave his first Olympic medal to his old high school teacher who had previously said 'You ain't never gonna be nuthin.'",
			"Jackie Chan once picked a fight with Bruce Lee and lost.",		
			"There was a Mexican President called Pedro Lascurain Paredes who ruled for 45 minutes and then quit.",
			"Winston Churchill once defined tact as The ability to tell someone to go to hell in such a way that they look forward to the trip.",
			"Air Jordan's were banned upon introduction by the NBA. However, Jordan wore them anyways, as Nike was willing to pay the fine each game.",
			"The first guy to win 'Who wants to be a Millionaire' used none of his lifelines until the last question, where he called his dad. During the call, he told his dad he didn't need any help on the final question, but he just wanted to let him know that was about win $1,000,000.",
			"Unhappy people are more likely to have an urge and desire to cheer other up.",
			"A man who lied about passing his second year of university, pretended to continue his study, crafting an elaborate lie until everyone he knew thought he was a medical doctor. No one found out for 18 years, until he killed his entire family to avoid being revealed.",
			"With a homeless population of 3.5 million people and 18.6 million vacant houses. Every homeless person in America can own 6 homes.",
			"The 4th richest man in the world (Warren Buffett) still lives in the house he brought for $31,500 in 1958.",
			"Kurt Cobain actually got married in his pajamas.",
			"Albert Einstein never wore socks.",
			"Adidas was founded by a former member of the Nazi party, Adolf Dassler, Adi was a nickname and das was the first 3 letters of his last name.",
			"In 1221 Genghis Khan killed 1,748,000 people at Nishapur in one hour.",
			"The oldest actor in Harry Potter series as a student was Shirley Henderson. Although she was 45 years old then, she portrayed an 11 year old girl (ghost).",
			"Bob Marley was buried with his red Gibson guitar, a Bible opened to Psalm 23, and bud of marijuana.",
			"Joseph Stalin had a daughter (Svetlana Alliluyeva). She's became a US citizen in 1967 and died in 2011.",
			"Johnny Depp responded to a letter from a little girl requesting pirates to help her and her friends escape her school, by turning up at the school as Captain Jack Sparrow.",
			"Mel Blanc; the voice of Bugs Bunny, had been in a serious car accident that put him in a coma. After many attempts to get him to talk, a doctor asked 'Bugs, can you hear me?' Mel replied in voice of Bugs Bunny, 'What's up, Doc?'",	
			"Of the 17000+ words used by Shakespeare, he invented about 1700 of them including: addiction, gossip and lackluster.",
			"A reporter who wrote stories about a serial killer was actually the serial killer himself.",	
			"Abraham Lincoln, Walt Disney, Bill Gates, Mark Zuckerberg, Henry Ford, Thomas Edison and Steve Jobs all had no college degree.",
			"During an interview when Adele was asked about her weight and figure, she replied 'I don't make music for eyes. I make music for ears.'",
			"Eminem said he used to spend hours every night studying the dictionary, so he could expand his vocabulary for his rhymes.",
			"Esref Armagan; a Turkish painter, was born blind! However he can draw landscapes in perspective. Harvard scientists are studying his awesome brain.",
			"During his presidency, John F. Kennedy never collected his salary of $150,000 a year. Instead, he donated that amount to charity.",
			"Walt Disney was a high school dropout and he was fired by a newspaper editor because, 'he lacked imagination and had no good ideas.'",
			"The famous Afghan girl from National Geographic was found in 2002 thanks to Iris Recognition software!",
			"When Tupac was in prison, Jim Carrey used to write him funny letters to help him smile and laugh",
			"The inventor of Rubik's cube himself took one month to solve it before introducing it to the world.",	
			"Actor Morgan Freeman has been nominated for or has won more awards than movies he has started in.",
			"If you have no debts and $10 in your pocket, you have more wealth than 25% of Americans.",
			"Bruce Lee was so quick that he could grab a coin out of hand and replace it with another coin before you close your fist.",
			"When Charles Darwin first discovered the Galapagos Tortoises he tried to ride them",
			"Ryan Gosling was casted for the role of Noah in the move 'The Notebook' because director wanted someone 'Not Handsome'.",
			"In 1932, Hitler designed the first Volkswagen Beetle while sitting in a restaurant.",
			"'U' was first used as a substitute for 'you' by Shakespeare. ",
			"Rowan  Atkinson once saved a plane from crashing, saving his wife and his two children after the pilot passed out.",
			"About 10,000,000 people have the same birthday as you.",
			"Thomas Jefferson hated banks and believed that they were more dangerous than the armies.",
			"Jason Earls plays a teenager in Hannah Montana but he's really 35",
			"Shakira can speak English, Arabic, Spanish, Italian and Portugese fluently.",
			"According to Albert Einstein, if honey bees were to disappear from earth, humans would be dead within 4 years.",
			"Einstein's final words died with him. The nurse at his bedside didn't speak German.",
			"In 1907 Joseph Stalin said at the funeral of his first wife, 'This creature softened my heart of stone. She died and with her died my last warm feelings for humanity.'",
			"The creator of Pringles had his ashes stored in a Pringles can after he died.",	
			"Titanic survivors were charged $1 per word to send telegrams from their lifeboat. One man used his last dollar to send the word 'safe' to his mother.",	
			"A Russian woman in the 1700's gave birth to 16 pairs of twins, 7 sets of triplets and 4 sets of quadruplets in just 40 years with the same man.",			
			"When 'Lose Yourself' won the Academy Award for Best Original Song, Eminem was home sleeping because he didn't think he'd win.",			
			"In the 1980s, Pablo Escobar's Medellin Cartel was spending $2500 a month on rubber bands just to hold all their cash.",
			"Macklemore worked at a juvenile detention center to help the detainees express themselves by writing and creating rap lyrics.",
			"Chris Kyle, 'America's deadliest sniper who killed 255 Iraqis. He died this year during a shooting in the US Texas by another war veteran.",
			"Rich people in China often hire body doubles to serve their prison sentences. ",			
			"Justin Timberlake was the voice behind McDonald's 'I'm Lovin; it!'. He was paid $6 million for this song.",
			"China's richest man with a worth of US $21.8 billion, Zong Qinghou, eats the same meals as his workers and lives on only $20 a day!",
			"Smart people tend to be more open-minded and accepting of other's opinion.",
			"If you are 6 feet 2 inches tall, then you are taller than 94% of the world.",
			"Queen Elizabeth II employs somebody to wear her shoes before her to ensure they are comfortable.",
			"A bank robber named 'Pretty Boy' Floyd was known for destroying mortgage papers on heists, freeing hundreds of people from property debt.",
			"A millionaire in Maryland uses his wealth and dresses up as Batman to visit and bring smiles to sick children in hospitals.",
			"Bill Gates changed his school's program codes so he was placed in class with mostly female students.",			
			"The chief translator for the European parliament, Loannis Lkonomou, fluently speaks 32 languages.",
			"Jon Bon Jovi has a restaurant that has no prices; guests pay whatever they can or volunteer in exchange for their meal.",
			"John F. Kennedy ordered over 1000 Cuban cigars for personal use right before he made them illegals.",
			"Jim Cummings, the voice of Winnie the Pooh, calls sick kids in hospitals and chats with them in character.",
			"In real life, Russi Taylor (Minnie Mouse) was married to Wayne Allwine (Mickey Mouse).",
			"People who regularly help others tend to be significantly happier and are less likely to become depressed as they get older.",
			"Blind people experience visual hallucinations while using LSD, a study found.",
			"People who don't get enough sleep people worse than people who are drunk.",
			"There are three things the human brain cannot resist noticing; they are food, attractive people and danger.",
			"People who eat sweets are sweeter.",
			"There are an estimated 30 million Facebook accounts of people who have already died.",
			"Bruce Lee was a Philosophy Major.",
			"The strongest muscle in proportion to its size in the human body is the tongue.",
			"Each king in a deck of playing cards represents a great king from history. Spades - King David; Clubs - Alexander the Great; Hearts - Charlemagne; and Diamonds - Julius Caesar.",
			"Einstein couldn't speak fluently when he was nine. His parents thought he might be retarded.",
			"Leonardo da Vinci could write with one hand and draw with the other at the same time.",
			"Sherlock Holmes never said 'Elementary, my dear Watson'.",
			"In 'Casablanca', Humphrey Bogart never said 'Play it again, Sam'.",
			"In the TV series I Love Lucy, Ricki Ricardo never actually said 'Lucy you have some 'splaining to do'"};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facts);
		// Locks the screen to portrait, so rotation does not recreate the activity and reset the
		// unsaved index.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		gestureDetector = new GestureDetector(this, new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Hands every event to the detector and returns its answer; because onDown returns
				// true, the down event is consumed and the layout keeps receiving the rest of the
				// gesture.
				return gestureDetector.onTouchEvent(event);
			}
		};

		layout1 = (RelativeLayout) findViewById(layoutid);
		// Swipes are detected only on this layout, so touches handled by child views such as the
		// buttons never reach the detector.
		layout1.setOnTouchListener(gestureListener);

		btNext = (Button) findViewById(R.id.btNext);
		btHome = (Button) findViewById(R.id.btHome);
		btBack = (Button) findViewById(R.id.btBack);

		tvPeople = (TextView) findViewById(R.id.tvFacts);
		// Loaded once here and restarted on tvPeople after each step in either direction.
		myAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.next_page_in);

		factsData = getSharedPreferences(filename, MODE_PRIVATE);
		// Defaults to 0 on first launch. The stored value is only ever written from arrayCount,
		// which the navigation methods keep in range.
		savedPeopleData = factsData.getInt("Array", 0);
		arrayCount = savedPeopleData;	
		tvPeople.setText(""+people[arrayCount]);

		tvPeople.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reads arrayCount when the tap happens, not when the listener is created, so the
				// share always matches the text currently shown.
				String shareFact = people[arrayCount];
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Unbelievable People Fact");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareFact);
				// The chooser lets the user pick any app that accepts a plain-text ACTION_SEND,
				// with the fixed subject attached.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
	}

	/**
	 * next and back take a View to match the signature Android uses for onClick handlers declared
	 * in layout XML; the swipe path calls goNext and goPrevious directly instead.
	 */
	public void next(View v){
	goNext();
	}
	public void back(View v){
		goPrevious();	
		}

	/**
	 * Advances and wraps by catching the out-of-range access. For example, with people.length of n
	 * and arrayCount at n-1, the increment gives n, people[n] throws, the catch resets the index
	 * to 0, and finally shows the first entry.
	 */
	public void goNext(){   
		try{
		arrayCount++;
		tvPeople.setText(""+people[arrayCount]);
		}

		catch(ArrayIndexOutOfBoundsException e){
			arrayCount = 0;
		}finally {
			// Runs whether or not the index wrapped, so the text is always set from the corrected
			// index.
			tvPeople.setText(""+people[arrayCount]);	
		}
		// The slide-in animation plays for both normal steps and wraparounds.
		tvPeople.startAnimation(myAnim);  }


	/**
	 * Mirror of goNext. At index 0 the decrement gives -1, people[-1] throws, the catch moves to
	 * people.length-1, and finally shows the last entry.
	 */
	public void goPrevious() {
		try{
			arrayCount--;
			tvPeople.setText(""+people[arrayCount]);
		}
		catch (ArrayIndexOutOfBoundsException e){
		arrayCount = people.length-1;
		} finally{
		tvPeople.setText(""+people[arrayCount]);	
		}
		tvPeople.startAnimation(myAnim);

	}



	/**
	 * Saves the current position, then replaces this screen with FrontActivity.
	 */
	public void home(View v){

		// Logs the saved index at error level under the tag "Value: ".
		Log.e("Value: ", ""+arrayCount);
		SharedPreferences.Editor sharedEditor = factsData.edit();
		sharedEditor.putInt("Array",arrayCount);
		// commit writes the preferences synchronously, so the index is on disk before finish runs
		// and before the next onCreate reads it.
		sharedEditor.commit();

		Intent iHome = new Intent(FactsPeople.this, FrontActivity.class);
		startActivity(iHome);
		// Finishing removes this activity from the back stack, so returning here always goes
		// through onCreate and the saved index.
		finish();

	}

	/**
	 * Decodes the resource's raw bytes into a new bitmap and installs it as the layout background;
	 * callers go through setBackground so that any previous bitmap is released first.
	 */
	public void loadBackground(int id) {

		// try-with-resources closes the raw resource stream once decoding returns.
		try (InputStream in = getResources().openRawResource(id)) {
			background = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// Only closing the stream can throw here, and the bitmap is already decoded.
		}

		// The drawable wraps the bitmap without copying it, so recycling background later
		// invalidates bg too.
		bg = new BitmapDrawable(background);

		layout1.setBackgroundDrawable(bg);

	}

	/**
	 * Releases the current background; it can be called repeatedly and before any load.
	 */
	public void unloadBackground() {
		if (this.layout1 != null) {
			// Detaches the drawable before the bitmap is recycled, so the view is not left holding
			// a recycled bitmap it may try to draw.
			layout1.setBackgroundDrawable(null);
		}
		if (this.bg != null) {
			// Guarded by bg rather than background because bg is assigned only after a decode, so
			// a non-null bg means background belongs to the current load.
			background.recycle();
		}
		// Clearing bg makes the next call skip the recycle, for example when onDestroy follows an
		// unload already done by setBackground.
		this.bg = null;
	}

	/**
	 * Unload and load run in this order so that at most one decoded background bitmap is held at a
	 * time.
	 */
	public void setBackground(RelativeLayout layout, int sourceid) {

		unloadBackground();
		layout1 = layout;
		loadBackground(sourceid);

	}
	/**
	 * Runs on every return to the foreground, so the background is decoded again each time and the
	 * previous bitmap is recycled first.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Looks up the layout again before use, because setBackground replaces layout1 with the
		// layout passed to it.
		layout1 = (RelativeLayout) findViewById(layoutid);
		setBackground(layout1, bgid);
	}

	/**
	 * Makes the back key behave like home: it saves the index, opens FrontActivity and finishes.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){

			Log.e("Value: ", ""+arrayCount);
			SharedPreferences.Editor sharedEditor = factsData.edit();
			sharedEditor.putInt("Array",arrayCount);
			// Same synchronous save as in home, so both exits persist the index the same way.
			sharedEditor.commit();


			Intent iHome = new Intent(FactsPeople.this, FrontActivity.class);
			startActivity(iHome);
			finish();


		}
		// The key event is still passed to the superclass afterwards, for the back key as well as
		// for other keys.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a default ad request and loads the banner on every start, including each return from
	 * another app.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Find the adView
		AdView adView = (AdView) findViewById(R.id.adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Recycles the background after the activity is torn down; unloadBackground tolerates a
	 * background that was never loaded.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unloadBackground();
	}




	/**
	 * Turns horizontal flings on layout1 into goNext or goPrevious calls; taps, drags and mostly
	 * vertical flings produce no navigation.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// Rejects flings that drift too far vertically. For example, a swipe from y=300 to
				// y=600 moves 300 pixels, which exceeds 250, so it is ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;


				// LEFT
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// A finger moving leftward means the start x exceeds the end x. For example,
					// from x=400 to x=250 is 150 pixels, above 120, so with |velocityX| above 200
					// the next fact is shown.
					goNext();

					// RIGHT
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				
					// A rightward swipe meeting the same distance and speed limits goes to the
					// previous fact, wrapping from the first entry to the last.
					goPrevious();
				}
			} catch (Exception e) {
			}

			// Returns false in every case, including after a navigation, so the detector's result
			// passed back through onTouch reports the fling as not consumed.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event is required for the detector to see the rest of the gesture;
			// without it onFling would never fire.
			return true;
		}
	}
}
