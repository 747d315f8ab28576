/*
 * Shows one food fact at a time from the in-memory food array in a portrait screen, tracking the
 * current position in arrayCount. onCreate restores that index from a private preferences file,
 * and goNext and goPrevious step it with wrap-around at both ends, driven by the next and back
 * handlers or by horizontal flings on the layout. Tapping the text hands the current fact to a
 * share chooser. home and the back key store the index and switch to FrontActivity. onResume
 * decodes the background bitmap, onDestroy recycles it, and onStart requests an ad.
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

public class FactsFood extends Activity {

	/**
	 * Preferences file name for this category; the index is stored under the key "Array", so a
	 * separate file keeps this screen's position apart from other categories that use the same
	 * key.
	 */
	public static String filename = "MySharedFoodInt"; 

	SharedPreferences factsData;
	protected GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * Fling limits in pixels and pixels per second: a swipe counts only if it drifts at most 250
	 * vertically, travels more than 120 horizontally and moves faster than 200 horizontally.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
	Animation myAnim;
	int arrayFoodData;
	int savedFoodData;
	/**
	 * Drawable resource decoded in onResume and the layout it is drawn behind.
	 */
	private int bgid = R.drawable.background;
	private int layoutid = R.id.layoutFood;
	/**
	 * bg wraps background; both are replaced on every resume and released by unloadBackground.
	 */
	private BitmapDrawable bg;
	private Bitmap background;
	private RelativeLayout layout1;
	Button btNext, btHome, btBack;
	TextView tvFood;
	/**
	 * Index of the fact on screen; the share listener, both navigation methods and the save in
	 * home and onKeyDown all read it.
	 */
	int arrayCount = 0;
	int total = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_facts);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//get on a swipe gesture
		gestureDetector = new GestureDetector(this, new MyGestureDetector()); 
		// Sends every touch on the layout to the detector so flings anywhere on the screen change
		// the fact.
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

		tvFood = (TextView) findViewById(R.id.tvFacts);

		myAnim = AnimationUtils.loadAnimation(getApplicationContext(),            
				R.anim.next_page_in);

		// getInt returns 0 when nothing has been saved yet, so the first visit starts at the first
		// fact.
		factsData = getSharedPreferences(filename, MODE_PRIVATE);
		// getInt returns the default 0 when the key is absent.
		savedFoodData = factsData.getInt("Array", 0);		
		arrayCount = savedFoodData;
		// Precondition: the stored index must be below food.length, because it is used here
		// without a bounds check.
		tvFood.setText(""+food[arrayCount]);
		
		tvFood.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Reads arrayCount at tap time, so the shared text is whichever fact is currently
				// displayed.
				String shareFact = food[arrayCount];

				Intent sharingIntent = new Intent(
						android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Unbelievable Food Fact");
				sharingIntent
				.putExtra(android.content.Intent.EXTRA_TEXT, shareFact);
				// Wrapping in a chooser makes the user pick the receiving app on each share.
				startActivity(Intent.createChooser(sharingIntent, "Share via"));

			}

		});

	}

	/**
	 * Takes a View so it can serve as a click handler; the work is in goNext.
	 */
	public void next(View v){

		goNext();	
	}

	/**
	 * Click-handler form of goPrevious.
	 */
	public void back(View v){

		goPrevious();

	}

	/**
	 * Advances one fact and wraps to the start: with N facts at index N-1, the increment makes N,
	 * food[N] throws, the catch resets to 0 and finally shows food[0]. Without a wrap, finally
	 * sets the same text again.
	 */
	public void goNext(){

		try{

			arrayCount++;
			tvFood.setText(""+food[arrayCount]);

		} catch (ArrayIndexOutOfBoundsException e){

			arrayCount = 0;

		} finally {

			tvFood.setText(""+food[arrayCount]);
		}

		// Restarts the slide-in animation on every step, including a wrap.
		tvFood.startAnimation(myAnim);

	}

	/**
	 * Steps back one fact and wraps to the end: at index 0 the decrement gives -1, food[-1]
	 * throws, the catch sets food.length - 1 and finally shows the last fact.
	 */
	public void goPrevious(){

		try{

			arrayCount--;
			tvFood.setText(""+food[arrayCount]);

		} catch (ArrayIndexOutOfBoundsException e){

			arrayCount = food.length - 1;

		} finally {

			tvFood.setText(""+food[arrayCount]);
		}

		tvFood.startAnimation(myAnim);
	}


	/**
	 * Turns a fling on the layout into navigation: right-to-left moves forward, left-to-right
	 * moves back, and mostly vertical flings are ignored.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			try {

				// Rejects flings with too much vertical travel; a start at y 100 and end at y 400
				// drifts 300, which exceeds 250, so nothing happens.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)

					return false;

				else if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Right-to-left swipe: from x 500 to x 300 the difference is 200, above 120,
					// and with velocityX of -800 the magnitude 800 exceeds 200, so the next fact
					// is shown.
					goNext();

				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

					// Mirror case: the finger moves left to right, so the difference is taken as
					// e2 minus e1.
					goPrevious();
				}

			} catch (Exception e) {

			}

			// Reports the fling as unhandled even after navigating; any exception thrown while
			// checking it is swallowed, leaving the fact unchanged.
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true claims the gesture at its first touch, which is what lets the
			// detector receive the later events and report the fling.
			return true;
		}
	}

	/**
	 * Saves the current index and switches to the front screen; commit writes synchronously, so
	 * the value is stored before finish ends this activity.
	 */
	public void home(View v){
		
		arrayFoodData = arrayCount;
		Log.e("Value: ", ""+arrayFoodData);
		SharedPreferences.Editor sharedEditor = factsData.edit();
		sharedEditor.putInt("Array", arrayFoodData);
		sharedEditor.commit();
		Intent iHome = new Intent(FactsFood.this, FrontActivity.class);
		startActivity(iHome);
		finish();
		
	}
	/**
	 * Decodes the raw resource into a full bitmap, wraps it in a drawable and puts it behind
	 * layout1; layout1 must already be set.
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
	 * Detaches the drawable from the layout before recycling its bitmap so the view no longer
	 * references it. The bg check means recycling happens only after a load, since bg starts null
	 * and is cleared on each unload.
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
	 * Order matters: the old bitmap is released against the old layout before layout1 is replaced
	 * and the new one decoded.
	 */
	public void setBackground (RelativeLayout layout, int sourceid){
		unloadBackground();
		layout1 = layout;
		loadBackground(sourceid);


	}
	protected void onResume() {
		super.onResume();

		// Looks the layout up again on every resume before reloading the background.
		layout1 = (RelativeLayout) findViewById(layoutid);
		setBackground(layout1, bgid);

	}

	/**
	 * The back key saves the index and returns to FrontActivity exactly as home does; other keys
	 * go straight to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK){
			
			arrayFoodData = arrayCount;
			Log.e("Value: ", ""+arrayFoodData);
			SharedPreferences.Editor sharedEditor = factsData.edit();
			sharedEditor.putInt("Array", arrayFoodData);
			sharedEditor.commit();
			Intent iHome = new Intent(FactsFood.this, FrontActivity.class);
			startActivity(iHome);
			finish();

		}

		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Builds and sends a fresh ad request each time the screen starts.
	 */
	protected void onStart(){
		
		super.onStart();
		
		AdView adView = (AdView) findViewById(R.id.adView);	
		
		AdRequest adRequest = new AdRequest.Builder().build(); 
		
	    adView.loadAd(adRequest); 
	    
	}
	protected void onDestroy(){

		super.onDestroy();
	
		// Releases the background bitmap when the activity is destroyed.
		unloadBackground();

	}
	
	/**
	 * Facts in display order; the saved index points into this order, so inserting or removing
	 * entries changes which fact a stored position restores.
	 */
	private String[] food = {"93% of Americans eat pizza at least once a month",
			"There are more than 1,000 chemicals in a single cup of coffee. Of these, only 26 have been tested and half caused cancer in rats.",
			"There is a pizza place in Alaska that delivers by plane.",
			"NASA is developing 3D printed pizzas for astronauts.",
			"The hacker group, UGNazi, took down the Papa John's website because their pizza was 2 hours late.",
			"A teaspoon of honey represents the life work of 12 bees.",
			"To save workers time for lunch on the new World Trade Center Building they installed a mobile Subway restaurant they moved up the building as they finished each floor.",
			"Coca leaves are still used in Coca Cola. A company in NJ extracts Cocaine from the leaves for medical uses, then ships the remainder to Coke.",
			"A Croatian man named Admir Adil created a Facebook-themed ice cream after noticing how much time his 15 years old daughter whittled away on it.",
			"Diet soda destroys tooth enamel as much as Meth and Crack cocaine.",
			"Cherries can cause cancer cells to kill themselves.",
			"When Taco Bell attempted to enter Mexico their food was labeled as 'Authentic American Food'.",
			"Dark chocolate contains a chemical that our bodies convert into phenylethylamine. The same chemical secreted when we fall in love.",
			"Studies show that eating chocolate can improve your math skills.",
			"McDonald's is no longer the world's largest restaurant chain. Subway now has more outlets opened worldwide than McDonald's",
			"Skittles and Jellybeans contain crushed insect cocoons which are used to coat candies to give them that special shine",
			"Putting dry tea bags in gym bags or smelly shoes will absorb the unpleasant odor.",
			"Carrots were originally purple in color, changing in the 17th century to orange with newer varieties.", 
			"There actually exists a Pizza Hut perfume that smells like a box of fresh Pizza Hut pizza being opened.",
			"Scientists created a pizza that has 30% of your daily recommended nutrients; it can be eaten for breakfast, lunch and dinner.",
			"A 20 ounce bottle of Mountain Dew contains the equivalent of 22 packets of sugar.",
			"The world is running out of chocolate, cocoa farmers are resisting to work because they only get paid 80 cents a day to farm for hours. ",
			"A lack of sleep leads to sugar cravings.",
			"A can of diet coke will float in water, while a can of regular coke will sink.",
			"McDonald's hamburgers contains only 15% real beef while the other 85% is meat filler and pink slime cleansed with ammonia which causes cancer.",
			"Peanut butter, under high, very, very high pressure has the probability to turn into diamond.",
			"Honey is the only food that will not rot. A jar of honey may remain edible for over 3000 years.",
			"Oreo O's are only available in South Korea.",
			"Specifically for Nazis, Coca Cola decided to make a fruit-flavored soda when there was a shortage of syrup, and that's how Fanta was invented!",
			"McDonald's used to sell pizza in the 1980s.",
			"Eating chocolate before studying and/or taking tests, increases your chances of understanding info and passing with a high grade.",
			" There exists a secret McDonald's sandwich named McGangBang. It is a McChicken sandwich in the middle of a double cheeseburger.",
			"April 2nd is celebrated as National Peanut Butter and Jelly Day.",
			"A 12 year old's science project showed that fast food ice was dirtier than toiler water.",
			"Doritos could be made without the powder and taste exactly the same. It was left on because it was decided that the residue left on your fingers was part of the Doritos Experience.",
			"McRibs contain azodicarbonamide, an ingredient also used to make yoga mats.",
			"Kool-Aid can be turned into Gatorade by adding some salt.",
			"Ben and Jerry's actually have a graveyard where they bury all of their discontinued flavors.",
			"The word 'bride' is derived from an old English word meaning 'cook'.", 
			"There is a huge vault that keeps the secret to Coca-Cola.",
			"Drinking black tea can help prevent lung damage caused by smoking.",
			"Justin Timberlake was the voice behind McDonald's 'I'm Lovin' it!'. He was paid $6 million for this song.",
			"People who consume more pizza may actually be decreasing their risk of cancer.",
			"The 'ice cream' you see in ice cream ads is often mashed potatoes because they will not melt during production.",
			"There's a Cookie Cup. You can drink tea/coffee and then you eat the cup.",
			"Go to Wendy's and say 'I'm not from this area. I'm lost and don't have money!'. Wendy's policy is to give a person free food if they say this.",
			"Happy Pizza is a pizza sold in Cambodia topped with marijuana.",
			"Some restaurants in Japan use monkeys as waiters.",
			"Groaking is the act of watching people eat good hoping they'll offer you some.",
			"There are enough restaurants in New York City for one person to eat out every night for 54 years and never visit the same place twice.",
			"A strawberry is not an actual berry but a banana is.",
			"You can survive entirely on a diet of potatoes and butter, which provides all the necessary nutrients the human body needs.",
			"McDonald's salads are more fattening than their burgers.",
			"There is a 'Hug-Me' Coca-Cola machine in Singapore which gives you're a free can of coke each time you hug it.",
			"Chocolate is said to contain phenylethylamine. The same chemical your brain produces when you fall in love. No love life? Eat chocolates! ",
			"Eating onions and garlic helps your hair grow.",
			"80% of the Americans consider pizza as one of their favorite foods.",
			"Just two bananas will provide you with enough energy for an intense 90-minute workout.",
			"The food inmates get in jail is more nutritious than the food served in school cafeterias.",
			"There are three things that human brain cannot resist noticing; they are food, attractive people and danger.",
			"Nutella has been around since 1963 and February 5th is National Nutella Day.",
			"The burgers from McDonald's do not rot or decompose and retain its original shape, color and texture.",
			"Bon Jovi has a restaurant in New Jersey where guests can pay whatever they want or volunteer in exchange for a meal.",
			"You can survive without eating for weeks, but you can only live 11 days without sleeping.",
			"McDonald's is the largest toy distributor in the world, bigger than Toys 'R' Us and even Walmart!",
			"If you sleep less you crave for junk food and if you over sleep you crave for more sleep.",
			"Chocolate can help ease the symptoms of a hangover.",
			"If you visit McDonald's in the Philippines, you can buy McSpaghetti.",
			"Strawberry is the only fruit with it seeds on the outside.",
			"Over 1000 birds a year die from smashing into windows.",
			"Almost 90% of people start making up scenarios in their heads that most likely will never happen, right before falling asleep.",   
			"Chocolate chip cookies were made by accident when the chocolate in the cookie did not melt properly.",
			"There is Obama Fried Chicken (OFC) in China!",
			"The citrus soda 7-UP was created in 1929; '7' was selected because the original containers were 7 ounces. 'UP' indicated the direction of the bubbles.",
			"Ketchup was created for use as a drug, not as a condiment.",
			"The liquid inside young coconuts can be used as substitute for blood plasma.",
			"Apples, not caffeine, are more efficient at waking you up in the morning.",
			"The 57 on the Heinz ketchup bottle represents the number of varieties of pickles the company once had.",
			"The first product to have a bar code was Wrigley's gum.",
			"The average American/Canadian will eat about 11.9 pounds of cereal per year!",
			"Eskimo ice cream is neither icy, nor creamy!",
			"A company in Taiwan makes dinnerware out of wheat, so you can eat your plate!",
			"You'll eat about 35,000 cookies in a lifetime! Wow!",
			"The average American/Canadian drinks about 600 sodas a year!",
			"Fortune cookies were actually invented in America, in 1918, by Charles Jung!",
			"Chewing gum while peeling onions will keep you from crying!",
			"Smelling bananas and/or green apples (smelling, not eating) can help you lose weight!",
			"Two-thirds of the world's eggplant is grown in New Jersey.",
			"Americans on average eat 18 acres of pizza every day.",
			"Almonds are a member of the peach family.",
			"Peanuts are one of the ingredients in dynamite.",
			"During an average person's life, they will consume about 60,000 pounds of food.",
			"Every time you lick a stamp, you're consuming 1/10 of a calorie.",
			"Did you know that there are coffee flavored PEZ?",
			"The world's largest wine cask is in Heidelberg, Germany.",
			"Hershey's Kisses are called that because the machine that makes them looks like it's kissing the conveyor belt.",
			"Coca-Cola was originally green.",
			"The world's oldest piece of chewing gums is 9000 years old.",
			"It takes about a half a gallon of water to cook macaroni, and about a gallon to clean the pot.",
			"They have square watermelons in Japan. They stack better.",
			"Cream does not weigh as much as milk.",
			"If you yelled for 8 years, 7 months and 6 days, you would have produced enough sound energy to heat one cup of coffee.",
			"Every time you lick a stamp, you're consuming 1/10 of a calorie.",
			"A person cannot taste food unless it is mixed with saliva. For example, if strong-tasting substance like salt is placed on a dry tongue, the taste buds will not be able to taste it. As soon as a drop of saliva is added and the salt is dissolved, however, a definite taste sensation results. This is true for all foods. Try it!",
			"Your stomach has to produce a new layer of mucus every two weeks otherwise it will digest itself",
			"Honey is the only food that doesn't spoil.",
			"If you put a raisin in a glass of champagne, it will keep floating to the top and sinking to the bottom.",
			"Coca Cola was originally green.",
			"40% of McDonald's profits come from the sales of Happy Meals."
	};

}
