/*
 * Presents a fixed list of history facts one per screen in the shared activity_facts layout. The
 * Next and Back buttons, horizontal flings and Home all drive a single index, arrayCount. onCreate
 * reads the index from the preferences file named by filename under key "HistoryArray", and it is
 * written back only when the user leaves through home or the Back key, so leaving any other way
 * keeps the previously saved position. goNext and goPrevious wrap the index at both ends and
 * animate the text, and tapping the text shares the fact on screen. The background bitmap is
 * loaded on every onResume and released through unloadBackground in setBackground and onDestroy,
 * while onStart requests an ad.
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

public class FactsHistory extends Activity {

    /**
     * Bitmap decoded from bgid; freed with recycle in unloadBackground and decoded again on the
     * next onResume.
     */
    private Bitmap background;
    /**
     * Drawable wrapping background; whether it is null tells unloadBackground if there is a bitmap
     * to free.
     */
    private BitmapDrawable bg;
    /**
     * Resource ids for the background image and for the layout that receives it and the swipe
     * listener. The layout id is the same one FactsHealth uses, since both inflate activity_facts.
     */
    private int bgid = R.drawable.background;
    private int layoutid = R.id.layoutFood;
    private RelativeLayout layout1;

    /**
     * Receives every touch on layout1 through gestureListener and reports flings to
     * MyGestureDetector.onFling.
     */
    protected GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;

    /**
     * Fling limits: more than 120 px of horizontal travel, at most 250 px of vertical drift, and
     * horizontal speed above 200 px/s. Coordinates and velocities come from MotionEvent in pixels
     * and pixels per second.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    Button btNext, btBack, btHome;
    Animation myAnim;

    /**
     * Bound to R.id.tvFacts; the displayed fact and the share tap both go through this view.
     */
    TextView tvHistory;
    /**
     * arrayCount is the current index into history and stays within 0..history.length-1 after
     * every step; arrayHistoryData and savedHistoryData only hold it while it is written or read.
     */
    int arrayCount = 0, total = 0, arrayHistoryData, savedHistoryData;

    SharedPreferences factsData;
    /**
     * Private preferences file holding the saved index for this list only. It differs from the
     * health file, so each list remembers its own position.
     */
    public static String filename = "MySharedHistoryInt";

    /**
     * Display order of the facts. The saved index refers to positions in this array, so editing it
     * changes which fact a returning user sees first.
     */
    private String history[] = {"In 1961, the Italian artist Piero Manzoni filled 90 tin cans with his feces, called it 'Artist's Shit' and sold them according to their equivalent weight In gold.",
            "Workmen removed a Ferrari that was found buried in the yard of a home in LA. The car had been reported stolen in 1974.",
            "In 1995, a man stole a tank from US army and took it to a highway in California",
            "As time goes by, humans are becoming less and less empathetic. Today, we care about others 40% less than people in the 1980s did.",
            "Russian scientists were able to bring back arctic flower, extinct for 32000 years, from a seed that's been borrowed by an ice age squirrel.",
            "In the early years of the 20th century, horses were causing so much pollution with their poop that automobiles were seen as the 'green' alternative.",
            "Roald Dahl (author of 'Charlie and the Chocolate Factory') was a real life James Bond who seduced women to gain intelligence during WWII.",
            "Workers at Ground Zero found an 18th century ship underneath the World Trade Center rubble.",
            "The first modern toiler was made by Thomas Crapper.",
            "Queen Elizabeth II served as a mechanic and driver in WWII",
            "A man renovated a three story hotel specifically to kill people. It included stairways to nowhere and a maze of over 100 windowless rooms. He killed as many as 200 people in it. The skeletons of his victims were sold to medical schools.",
            "Michael Jackson tried to buy Marvel Comics in the early 1990's so that he could play Spider-Man in his own produced movie.",
            "Hitler led the first public anti-smoking campaign in modern history.",
            "Before alarm clocks were invented, there was a profession called knocker-up, which involved going for client to client and tapping on their windows (or banging on their doors) with long sticks until they were awake. It lasted into the 1920s.",
            "In 1939, The New York Times predicted that TV would fail because people wouldn't have time to stare at a screen.",
            "Men would traditionally walk with a woman on his left arm, so his right hand could be free for his sword in case of a duel.",
            "In the ancient Persian Empire, men used to debate ideas twice, once sober and once drunk, because the idea had to sound good in both states in order to be considered a good idea.",
            "Hitler's first love was Jewish",
            "Over a period of 200 years, 3 ships perished at the same location of the coast of Wales, on the same day (December 5th) and all 3 had only survivor. The 3 survivors all had the same name: Hugh Williams.",
            "The Ottoman Empire still existed the last time the Chicago Cubs won a World Series",
            "Lamborghini cars were a result of a tractor company owner being insulted by a founder of Ferrari.",
            "The creator of Peter Pan gave the rights to a children's hospital so they could always collect royalties and fund the hospital.",
            "Karl Marx last words were 'Go away! Last words are for fools that haven't said enough.'",
            "In 1894, a priest saved a 4 year old boy from drowning, the boy was named Adolf Hitler.",
            "The Statue of Liberty was originally meant to be in Egypt, not the U.S.",
            "In 1937, a natural gas leak at the local school in New London, Texas caused a massive explosion that killed upward of 295 students and teachers, the deadliest school disaster in US history. Adolf Hitler even sent his condolences by telegram.",
            "Pirates wore eye patches to have one eye adjusted for the top deck and the other already adjusted for the darkness when going below deck.",
            "Hitler once gave a man a medal because he found his joke funny.",
            "Due to WW2 rationing, cocoa was scarce in Italy. An Italian baker created an alternative chocolate spread that would later be renamed Nutella.",
            "Adidas was founded by a former member of the Nazi Party, Adolf Dassler, Adi was a nickname and das was the first 3 letters of his last name.",
            "In 1221, Genghis Khan killed 1748000 people at Nishapur in one hour.",
            "In 1997, 685 kids in Japan were rushed to hospitals after an intense Pokemon episode cause dizziness, vomiting and seizures.",
            "Joseph Stalin had a daughter (Svetlana Alliluyeva). She's became a U.S citizen in 1967 and died in 2011.",
            "In 2001, Saddam Hussein pledged $94 million to America's poor.",
            "In the 1950s, people laughed an average of 18 minutes a day. Currently, we laugh an average of 4-6 minutes a day.",
            "Hitler's favorite movies were King Kong and Snow White and the Seven Dwarfs. ",
            "Ashes of the famous American rapper, Tupac Shakur were mixed with weed and smoked by the members of Outlawz, the hip hop group he founded.",
            "When Titanic was sinking not a single engineer tried to save himself, all of the stayed and kept the power on for other passengers.",
            "Since 1945 all British tanks have come equipped with tea making facilities.",
            "The richest man ever lived Mansa Musa had a fortune of $400,000,000,000 in today's money at the time of his death in 1331.",
            "In 1932, Hitler designed the first Volkswagen Beetle while sitting in a restaurant.",
            "Thomas Jefferson hated banks and believed they were more dangerous than armies.",
            "In 1974 a US Army Private stole a helicopter and landed it at the White House. Twice.",
            "The tale of Cinderella is as old as 1st century BC and in the original tale she doesn't go to any party, an eagle steals her sandal and drops in on the King's lap",
            "Hitler's mother looks like Michael Cera.",
            "In the entire state of Ohio in 1895. There were only two cars on the road and the drivers of those two cars crashed into each other.",
            "The Hanging Gardens were a total of 56 miles long.",
            "The U.S Government spent $277,000 on pickle research in 1993",
            "In the last 3500 years, the 'civilized' world has fought wars for 3270 years and has only seen the peace for only 230 years!",
            "97% of people do not know that Osama Bin Laden was a CIA agent in 1980s.",
            "The 'Pinky Promise' originally indicated that the person who breaks the promise must cut off their pinky finger.",
            "According to some old myths, birth marks shows where you got killed in your last life.",
            "A dear friend of Gandhi's once received a letter from him in which Gandhi pleaded for him not to go to war. That friend was Hitler.",
            "Today's students spend more time on homework than even in recorded history.",
            "The original Cinderella was actually Egyptian and instead of glass, she wore slippers made of fur",
            "When a Jewish girl gets her first period, her mother slaps her in the face.",
            "During the Middle Ages, children were given beer for breakfast.",
            "Salt belts became mandatory on U.S cars on March 1, 1968.",
            "The universally popular Hershey Bar was used overseas during World War II as currency.",
            "The Bank of America was originally called the Bank of Italy until the founder, Amedeo Giannini, changed the name in 1930s."};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facts);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Gesture detection
        gestureDetector = new GestureDetector(this, new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };

        layout1 = (RelativeLayout) findViewById(layoutid);
        // Flings are detected only on the layout itself; touches taken by clickable children, such
        // as the text with its share listener, stay with them.
        layout1.setOnTouchListener(gestureListener);

        btNext = (Button) findViewById(R.id.btNext);
        btHome = (Button) findViewById(R.id.btHome);
        btBack = (Button) findViewById(R.id.btBack);

        tvHistory = (TextView) findViewById(R.id.tvFacts);

        // A single animation object, restarted on each page change.
        myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.next_page_in);

        // get saved count number from last viewed text
        factsData = getSharedPreferences(filename, MODE_PRIVATE);
        // Reads key "HistoryArray"; with no stored value, the default 0 opens the first fact.
        savedHistoryData = factsData.getInt("HistoryArray", 0);

        // Load text into textview
        arrayCount = savedHistoryData;
        // Shows the restored fact directly. The value is only ever written from arrayCount, which
        // the navigation keeps in range.
        tvHistory.setText(history[arrayCount] + "");

        tvHistory.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Looked up when the tap happens, so the share carries the fact on screen after
                // any navigation.
                String shareFact = history[arrayCount];

                //sharing code
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unbelievable History Fact");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareFact);
                // The chooser makes the system show the app picker on each share instead of a
                // remembered default.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }

        });

    }

    /**
     * Click handler form taking the clicked View, which is ignored; the navigation is done in
     * goNext.
     */
    public void next(View v) {
        goNext();
    }

    /**
     * Same pattern as next, delegating to goPrevious.
     */
    public void back(View v) {
        goPrevious();
    }

    /**
     * Stores the index with commit, which writes before returning, then opens FrontActivity and
     * finishes this one so it is not left on the back stack. Unlike the Back key path, nothing is
     * logged here.
     */
    public void home(View v) {
        // save Array data
        arrayHistoryData = arrayCount;

        SharedPreferences.Editor sharedEditor = factsData.edit();
        sharedEditor.putInt("HistoryArray", arrayHistoryData);
        sharedEditor.commit();

        //go to front activity
        Intent iHome = new Intent(this, FrontActivity.class);
        startActivity(iHome);
        finish();
    }

    /**
     * Steps back with wraparound by letting the array bounds check decide. From 0 the decrement
     * gives -1, history[-1] throws, the catch sets history.length - 1, which is 59 for the 60
     * facts, and the finally block displays that last fact. Otherwise the finally block repeats
     * the text just set in try.
     */
    public void goPrevious() {
        try {
            arrayCount--;
            tvHistory.setText(history[arrayCount] + "");
        } catch (ArrayIndexOutOfBoundsException e) {
            arrayCount = history.length - 1;
        } finally {
            tvHistory.setText(history[arrayCount] + "");
        }
        // Started after the text changes, so the newly shown fact is the one animated in.
        tvHistory.startAnimation(myAnim);

    }

    /**
     * Forward counterpart: at index 59 the increment gives 60, history[60] throws, the catch
     * resets to 0, and finally shows the first fact.
     */
    public void goNext() {
        try {
            arrayCount++;
            tvHistory.setText(history[arrayCount] + "");
        } catch (ArrayIndexOutOfBoundsException e) {
            arrayCount = 0;
        } finally {
            tvHistory.setText(history[arrayCount] + "");
        }
        tvHistory.startAnimation(myAnim);
    }

    /**
     * Opens the image as a raw resource stream, decodes it into background and sets it on layout1,
     * which must be non-null; setBackground assigns it just before this call.
     */
    public void loadBackground(int id) {
        try (InputStream in = getResources().openRawResource(id)) {
            background = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Only closing the stream can throw here, and the bitmap is already decoded.
        }
        bg = new BitmapDrawable(background);
        layout1.setBackgroundDrawable(bg);
    }

    /**
     * Detaches the drawable from the layout before recycle, so the view never draws freed pixels.
     * Because bg is set to null afterwards, a second call frees nothing. This lets onResume run it
     * before the first load and onDestroy run it after a release.
     */
    public void unloadBackground() {
        if (layout1 != null) {
            layout1.setBackgroundDrawable(null);
        }
        if (bg != null)
            background.recycle();
        bg = null;
    }

    /**
     * Unloads from the current layout1 before replacing it, then loads the new image, so the old
     * bitmap is freed from the view that held it.
     */
    public void setBackground(RelativeLayout layout, int sourceid) {
        unloadBackground();
        layout1 = layout;
        loadBackground(sourceid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume finds the layout again and decodes a fresh bitmap, replacing the one from
        // the previous resume.
        layout1 = (RelativeLayout) findViewById(layoutid);
        setBackground(layout1, bgid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back does the same save and navigation as home, and also logs the saved index.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // save Array data
            arrayHistoryData = arrayCount;
            Log.e("Value: ", arrayHistoryData + "");

            SharedPreferences.Editor sharedEditor = factsData.edit();
            sharedEditor.putInt("HistoryArray", arrayHistoryData);
            sharedEditor.commit();

            //go to front activity
            Intent iHome = new Intent(this, FrontActivity.class);
            startActivity(iHome);
            finish();

        }

        // Reached for every key, including Back after finish, so the default key handling still
        // runs.
        return super.onKeyDown(keyCode, event);
    }

    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Rejects flings that drift more than 250 px vertically before the horizontal
                // direction is checked.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Example: from x=500 to x=300 with velocityX -800, 200 > 120 and 800 > 200,
                    // so the next fact shows.
                    goNext();

                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Rightward swipe: x from 300 to 500 steps back. A swipe of 120 px or less, or
                    // one at 200 px/s or slower, matches neither branch.
                    goPrevious();
                }
            } catch (Exception e) {
                // nothing
            }
            // Returns false whatever happened, so the listener never reports the fling as
            // consumed.
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Claims the down event; without this the layout would not get the remaining events of
            // the gesture and onFling would never fire.
            return true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // adView must exist in activity_facts; each onStart builds and loads a new request.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap after super.onDestroy; layout1 still refers to the view, so its
        // background is cleared first.
        unloadBackground();
    }

}
