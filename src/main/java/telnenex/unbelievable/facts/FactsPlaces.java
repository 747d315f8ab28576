/*
 * Shows one travel and places fact at a time from a fixed in-memory string array and remembers
 * which fact was showing between visits. onCreate restores the saved index from the
 * "MySharedPlacesInt" preferences file, key "Array". The next/back handlers and horizontal flings
 * on the layout all go through goNext and goPrevious, which wrap around the ends of the array.
 * home and the back key both write the current index back and then hand over to FrontActivity and
 * finish. onResume loads the background bitmap into the layout, onDestroy recycles it, and onStart
 * requests a banner ad.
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

public class FactsPlaces extends Activity {

    Button btHome;
    Button btNext;
    Button btBack;
    TextView tvPlaces;
    Animation myAnim;
    /**
     * Handle to the private preferences file named by filename; it is opened in onCreate and used
     * again by home and onKeyDown to save the index.
     */
    SharedPreferences factsData;
    /**
     * Copy of arrayCount taken just before it is written to preferences in home and onKeyDown.
     */
    int arrayPlacesData;
    /**
     * Index read from preferences in onCreate, 0 if nothing has been saved yet.
     */
    int savedPlacesData;
    /**
     * Name of the preferences file that holds the index under the key "Array"; it is public
     * static, so other classes can reach the same file by this name.
     */
    public static String filename = "MySharedPlacesInt";

    //define parameters/configurations for flipping action (fling gesture)
    private static final int SWIPE_MIN_DISTANCE = 120;
    /**
     * A fling whose start and end points differ vertically by more than 250 pixels is treated as
     * non-horizontal and ignored, whatever its horizontal distance.
     */
    private static final int SWIPE_MAX_OFF_PATH = 250;
    /**
     * Compared with the absolute horizontal velocity that GestureDetector reports in pixels per
     * second, so slow drags under 200 do not turn the page.
     */
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Built in onCreate around MyGestureDetector and fed every touch event from layout1 through
     * gestureListener.
     */
    protected GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;

    //background of this activity
    private Bitmap bmp;
    /**
     * Drawable that wraps bmp; unloadBackground checks it to decide whether there is a bitmap to
     * recycle.
     */
    private BitmapDrawable bg;
    private RelativeLayout layout1;
    /**
     * Resource opened as a raw stream by loadBackground each time the activity resumes.
     */
    private int bgid = R.drawable.background;
    /**
     * One id is used both for attaching the touch listener in onCreate and for finding the layout
     * again in onResume, so both refer to the same view.
     */
    private int layoutid = R.id.layoutFood;

    /**
     * Position in places of the fact on screen; after any navigation step it lies between 0 and
     * places.length - 1, here 0 to 86.
     */
    int arrayCount = 0;
    int total = 0;

    /**
     * The array holds 87 facts, indexes 0 to 86. The saved index is only a position, so inserting,
     * removing or reordering entries changes which fact a returning user sees.
     */
    private String[] places =  {

            //arrayCount = 0

            "Singapore has the world's highest percentage of millionaires, with one out of every six households having at" +
                    " least $1 ,000,000 US dollars in disposable wealth.",

            //arrayCount = 1

            "There are fridges full of free beer scattered throughout Europe " +
                    "that will only open for Canadians.",

            //arrayCount = 2

            "Every year tourists throw approximately 1.1 million Euro into the Trevi Fountain in Rome. The city uses them " +
                    "to fund a supermarket for the needy.",

            //arrayCount = 3

            "Macaques monkeys in Japan learned to steal purses and wallets, and take out the coins use them to buy "
                    + "drinks and snacks from vending machines.",

            //arrayCount = 4

            "If you are feeling lonely in Japan, you can rent a Japanese middle aged man for $10 an hour.",

            // arrayCount = 5

            "In the city of Mackinac Island, Michigan, cars have been banned since 1898",

            // arrayCount = 6

            "Workers at Ground Zero found an 18th century ship underneath the World Trade Center rubble",

            //arrayCount = 7

            "In  Korea, there is a cat caf' where you can go to drink coffee and hang out with cats for hours.",

            //arrayCount = 8

            "Sweden recycles so well that it has run out of garbage and now imports garbage " +
                    "from Norway to fuel it's energy programs.",

            //arrayCount = 9

            "A giant rock performing an unbelievable balancing act on a seemingly smooth, " +
                    "curved mound in the dense forests of Finland is a mystery because nobody knows how it got there.",

            //arrayCount = 10

            "A theater in Paris has shown the movie 'Live of Pi' in floating boats.",

            //arrayCount = 11

            "There are few places on earth where you can compare the rich blue water of Atlantic Ocean on " +
                    "one side of the road and the alm turquoise-green waters of the Exuma Sound (Caribbean Sea) on the other side.",

            //arrayCount = 12

            "There is a man in Paris who invites complete strangers to his house for a dinner party each week. He has been doing this for 30+ years.",

            //arrayCount = 13

            "A man from India started planting trees when he was 16 years old. He's now 47 and lives in his own forest with Rhinos, Tigers and Elephants.",

            //arrayCount = 14

            "The Poseidon Resort in Fiji where you can sleep on the ocean floor and you even get a button to feed the fish right outside your window.",

            //arrayCount = 15

            "The Netherlands are closing eight prisons across their country because of lack of crime.",

            //arrayCount = 16

            "The average citizen of Liechtenstein doesn't even lock their door because the crime in the country is so low. The last murder was more " +
                    "than 10 years ago.",

            //arrayCount = 17

            "There is a town in Alaska where they had a cat as mayor for 15 years (Talkeetna, Alaska)",

            //arrayCount = 18

            "Tribe in India that has passed down for generations the art of manipulating tree roots to create a system of 'living' bridges",

            //arrayCount = 19

            "In Japan, they have an indoor man-made beach",

            //arrayCount = 20

            "Japan's Okinawa Island has more than 450 people living above the age of 100 and is known as the healthiest place on Earth.",

            //arrayCount = 21

            "Russia is the same size as Pluto",

            //arrayCount = 22

            "In Moscow, Russia, there are stray dogs that ride the subway trains on the same schedule each day.",

            //arrayCount = 23

            "The Vatican City is home to the world's only ATM that gives instructions in Latin.",

            //arrayCount = 24

            "The Statue of Liberty was originally meant to be in Egypt, not the U.S",

            //arrayCount = 25

            "There is a town called Okay, OK. It has a population of 600 people.",

            //arrayCount = 26

            "There are slides in Technical University of Munich (TUM). It is 4 stories high and helps student's go to classes faster.",

            //arrayCount = 27

            " A new steel bridge in Vietnam is shaped like a dragon that literally shoots fire from its mouth.",

            //arrayCount = 28

            "In Egypt, actors were not allowed to testify in court because they were seen as professional liars.",

            //arrayCount = 29

            "There is a micro nation in Nevada named Molossia that consists of only a house, front yard and back yard. It also declared war on east Germany.",

            //arrayCount = 30

            "The water is so clear in Zakynthos Island, Greece that it looks like the boat is floating in the air.",

            //arrayCount = 31

            "There is music school in China in shape of guitar and piano.",

            //arrayCount = 32

            "Because of the crystal-clear water, Flathead Lake in Montana seems shallow, but in reality is 370 feet in depth.",

            //arrayCount = 33

            "If you yell 'Andy's coming!' in front of the Toy Story characters they will stop what they're doing and drop.",

            //arrayCount = 34

            "The largest natural bridge on Earth was virtually unknown to the rest of the world, until it was observed on Google Earth. It's called the 'Fairy Bridge'",

            //arrayCount = 35

            "Residents of Churchill, Canada leave their cars unlocked to offer an escape for pedestrians who might encounter Polar Bears on Main Street.",

            //arrayCount = 36

            "At Crocosaurus Cove Aquarium in Australia, they take you up and close to giant crocodiles.",

            //arrayCount = 37

            "There is a town in Nebraska with a population of 1.",

            //arrayCount = 38

            "There is an area in Canada with less gravity than the rest of the Earth (Hudson Bay Arena)",

            //arrayCount = 39

            "The Philippine Island of Luzon has a lake. The lake contains an island. This island contains another lake and that lake contains another island! ",

            //arrayCount = 40

            "The Easter island 'heads' have bodies.",

            //arrayCount = 41

            "The largest cave in the world in Vietnam has its own forests and clouds inside of it.",

            //arrayCount = 42

            "Every year the Netherlands sends 20,000 tulip bulbs to Canada to thank them for their bare in the Second World War.",

            //arrayCount = 43

            "The Hanging Gardens were a total of 56 miles long.",

            //arrayCount = 44

            "There's a hole (a diamond mine) in Russia so large, helicopters aren't allowed to fly over it for fear of being sucked in.",

            //arrayCount = 45

            "There's a real life giant LEGO bridge in Germany, created by artist MEGX",

            //arrayCount = 46

            "The distance between Europe and Africa is only 36 miles and there are talks of creating the longest bridge ever.",

            //arrayCount = 47

            "70% of murders committed in Detroit go unsolved.",

            //arrayCount = 48

            "There is a cruise ship name 'The World' where residents live permanently as it travels around the globe.",

            //arrayCount = 49

            "There is a pink lake in Senegal. (Lac Rose)",

            //arrayCount = 50

            "Panama is the only place in the world where one can see the sun rise on the Pacific Ocean and set on the Atlantic.",

            //arrayCount = 51

            "There is a village in Wales called 'llanfairpwllgwyngyllgogerychwyrndrobwllllantysiliogogoch'",

            //arrayCount = 52

            "There's a lake in Camargue, France that has turned blood-red as a result of high sale concentration.",

            //arrayCount = 53

            "In 1980, a Lag Vegas hospital suspended workers for betting on when patient would die.",

            //arrayCount = 54

            "In Venezuela and Saudi Arabia, oil is cheaper than water.",

            //arrayCount = 55

            "Vanish roller coaster at Cosmo Land in Japan unexpectedly dives into an underwater tunnel.",

            //arrayCount = 56

            "An artist in Mexico created a series of underwater sculptures that double as art and artificial reefs.",

            //arrayCount = 57

            "In Germany it is not illegal to try to escape from prison because it's basic human instinct to be free.",

            //arrayCount = 58

            "There's a resort in Finland where you sleep in a glass igloo to watch the northern lights.",

            //arrayCount = 59

            "If the police officers in Thailand break the law they will be forced to wear hot pink armbands featuring 'Hello Kitty'.",

            //arrayCount = 60

            "There's a village in England called 'Bitchfield'",

            //arrayCount = 61

            "Scientists have found a shark in Greenland that eats polar bears and can live up to the age of 200",

            //arrayCount = 62

            "The top 4 blogs in Japan are about cats",

            //arrayCount = 63

            "Some restaurants in Japan use monkeys as waiters.",

            //arrayCount = 64

            "Mount Everest has about 200 dead bodies on it which are now landmarks on the way to the top.",

            //arrayCount = 65

            "There is an island called Socotra and it has 825 rare species of plants, 90% of its reptile species an 95% of its land snail species do not occur anywhere else in the world.",

            //arrayCount = 66

            "There are enough restaurants in New York City for one person to eat out every night for 54 years and never visit the same place twice.",

            //arrayCount = 67

            "An Australian farmer protested government-imposed wheat quotas by ceding from Australia and creating his own country. This was 40 years ago. The country still exists, and he's the king.",

            //arrayCount = 68

            "There's a trampoline bridge over the river Seine, Paris.",

            //arrayCount = 69

            "There is a 'Hug Me' Coca-Cola machine in Singapore which gives you a free can of coke each time you hug it.",

            //arrayCount = 70

            "India has more citizens with IQ's over 120 than total population of the U.S",

            //arrayCount = 71

            "The world's longest traffic jam took place in Beijing, China. It was over 60 miles long and lasted 11 days.",

            //arrayCount = 72

            "In Singapore if you do not flush the toilet in public bathrooms after using it, you are punished with a $500 fine",

            //arrayCount = 73

            "More adult diapers are sold in Japan that children's diaper because old people have outnumbered the young ones.",

            //arrayCount = 74

            "Just like China Town in the US, there's an English Town in China where nobody is allowed to speak Chinese.",

            //arrayCount = 75

            "Pakistani Diplomat, Akbar Zeb, was not allowed to enter in Saudi Arabia because his name can be translated to 'Biggest Cock'",

            //arrayCount = 76

            "In Germany, it's a tradition to kidnap the bride, by her family after the wedding and the groom has to find her, to prove his love.",

            //arrayCount = 77

            "Twitter, Facebook, YouTube and Skype are all illegal in China.",

            //arrayCount = 78

            "Barack Obama was the first president to ever brew beer in the White House.",

            //arrayCount = 79

            "You can rent a girlfriend in China for only $31 a week.",

            //arrayCount = 80

            "There are more cows in India, than cars in U.S.",

            //arrayCount = 81

            "If you visit McDonald's in Philippines, you can buy McSpaghetti.",

            //arrayCount = 82

            "In China a man spent 50 years of his life to carve 6000 steps in a mountains just so that his wife could walk easily.",

            //arrayCount = 83

            "With 9.6%of its population chronically depressed, the U.S is the most depressed country in the world. The least depressed is Nigeria.",

            //arrayCount = 84

            "A brand new town was created in Galisteo, New Mexico just for the movie 'Thor'.",

            //arrayCount = 85

            "China will soon become the number one English speaking country in the world.",

            //arrayCount = 86

            "There exists an ATM machine that gives out gold bars instead of notes in the Emirates Palace in Abu Dhabi"


    };

    /**
     * The layout must be inflated before any findViewById call below, and preferences must be read
     * before the first fact is displayed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facts);

        //lock the screen to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Gesture detection
        gestureDetector = new GestureDetector(this, new MyGestureDetector());
        // Forwards every touch on the layout to the gesture detector and returns its result, so
        // the layout's later events depend on what onDown returns.
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };

        //add gesture detection to the first layout
        layout1 = (RelativeLayout)findViewById(layoutid);
        // Flings are detected only on this layout; touches consumed by the buttons or the text
        // view do not reach it.
        layout1.setOnTouchListener(gestureListener);

        // Get a reference to the components of the application
        btNext = (Button) findViewById(R.id.btNext);
        btHome = (Button) findViewById(R.id.btHome);
        btBack = (Button) findViewById(R.id.btBack);
        tvPlaces = (TextView) findViewById(R.id.tvFacts);

        // INITIALISE ANIMATION
        myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.next_page_in);

        // Get the file to save it in & the value if saved previously.
        factsData = getSharedPreferences(filename, MODE_PRIVATE);
        // getInt returns 0 when the key has never been written, so a first visit starts at the
        // first fact.
        savedPlacesData = factsData.getInt("Array", 0);

        // The restored value is used directly as the array index for the first display.
        arrayCount = savedPlacesData;

        // Concatenating with "" turns the element into a String for setText.
        tvPlaces.setText("" + places[arrayCount]);

        // Tapping the fact text shares it rather than advancing.
        tvPlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fact is read when the tap happens, so it always matches the current
                // arrayCount rather than the one at creation.
                String shareFact = places[arrayCount];
                // ACTION_SEND with a text/plain type lets any app that accepts plain text receive
                // the subject and the fact.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Unbelievable Places Fact");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareFact);
                // createChooser shows the app picker titled "Share via" each time, instead of
                // reusing a default app.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

    }

    /**
     * Takes a View so its signature fits a click handler; the view is ignored and the work is done
     * by goNext, the same method a right-to-left fling calls.
     */
    public void next(View v) {

        goNext();
    }

    /**
     * Counterpart of next, delegating to goPrevious; the View argument is unused.
     */
    public void back(View v) {

        goPrevious();
    }

    /**
     * Advances by relying on the array bounds exception to detect the end. From index 5,
     * arrayCount becomes 6 and the text is set in try and again in finally. From index 86 it
     * becomes 87, places[87] throws, the catch resets it to 0, and finally shows places[0].
     */
    public void goNext() {

        try {
            arrayCount = arrayCount + 1;
            tvPlaces.setText("" + places[arrayCount]);
        } catch (ArrayIndexOutOfBoundsException e) {
            arrayCount = 0;
        } finally {
            // Runs on both paths, so after a wrap the first fact is still displayed.
            tvPlaces.setText("" + places[arrayCount]); // if number exceeds the array count start again from 0
        }

        // The slide-in animation replays on every step, including a wrap.
        tvPlaces.startAnimation(myAnim);
    }

    /**
     * Mirror of goNext. From index 0 arrayCount becomes -1, the lookup throws, the catch sets it
     * to places.length - 1 (86), and finally shows the last fact.
     */
    public void goPrevious() {

        try {
            arrayCount = arrayCount - 1;
            tvPlaces.setText("" + places[arrayCount]);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Uses places.length rather than a fixed number, so the wrap target follows the
            // array's size.
            arrayCount = places.length - 1;
        } finally {
            tvPlaces.setText("" + places[arrayCount]);
        }

        tvPlaces.startAnimation(myAnim);
    }

    /**
     * Saves the position before leaving, so the next onCreate resumes at the same fact.
     */
    public void home(View v) {

        // set value of variable to the current value to save
        arrayPlacesData = arrayCount;

        // get a reference to the preferences editor
        SharedPreferences.Editor sharedEditor = factsData.edit();

        // store a value + commit
        sharedEditor.putInt("Array", arrayPlacesData);
        // commit writes the value synchronously, so it is on disk before FrontActivity starts.
        sharedEditor.commit();

        // Navigation here always goes to FrontActivity with a new intent rather than returning to
        // whatever launched this activity.
        Intent iHome = new Intent(FactsPlaces.this, FrontActivity.class);
        startActivity(iHome);

        // finish removes this activity from the back stack after FrontActivity is started, so the
        // saved index is the only state kept.
        finish();
    }

    //load an image for the background
    public void loadBackground(int id) {

        // try-with-resources closes the raw resource stream even if decoding fails.
        try (InputStream in = getResources().openRawResource(id)) {
            // decodeStream returns null if the resource cannot be decoded, and that null is what
            // gets wrapped below.
            bmp = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // Only closing the stream can throw here, and the bitmap is already decoded.
        }
        // The drawable wraps the freshly decoded bitmap; the previous one was already released by
        // unloadBackground.
        bg = new BitmapDrawable(bmp);
        //noinspection deprecation
        layout1.setBackgroundDrawable(bg);
    }

    //kill an image for the background
    public void unloadBackground() {

        // Detaches the drawable from the layout before the bitmap beneath it is recycled, so the
        // view is not left drawing a recycled bitmap.
        if(null != layout1) {
            //noinspection deprecation
            layout1.setBackgroundDrawable(null);
        }
        // bg is non-null only after a load, so this recycles the bitmap from the previous
        // loadBackground call.
        if(null != bg) {
            bmp.recycle();
        }

        //drop the drawable
        bg = null;
    }

    //set a background for the layout
    public void setBackground(RelativeLayout layout, int sourceid) {
        //kill
        unloadBackground();

        //load
        layout1 = layout;
        // Unloading first means each call releases the old bitmap before decoding a new one, so
        // repeated resumes do not keep earlier copies alive.
        loadBackground(sourceid);
    }

    //resume a layout
    @Override
    protected void onResume() {
        // The background is rebuilt on every resume, not just at creation, and is released again
        // in onDestroy.
        super.onResume();

        //find the layout of this activity
        layout1 = (RelativeLayout)findViewById(layoutid);

        //set its background
        setBackground(layout1, bgid);
    }

    /**
     * For the back key this saves the index and goes to FrontActivity exactly like home. Every
     * key, back included, still passes to super.onKeyDown, whose result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // set value of variable to the current value to save
            arrayPlacesData = arrayCount;

            // Logs the index being saved at error level under the tag "Value: ".
            Log.e("Value: ", "" + arrayPlacesData);

            // get a reference to the preferences editor
            SharedPreferences.Editor sharedEditor = factsData.edit();

            // store a value + commit!
            sharedEditor.putInt("Array", arrayPlacesData);
            // Same key and file as home, so whichever way the user leaves, onCreate reads the same
            // value.
            sharedEditor.commit();

            Intent iHome = new Intent(FactsPlaces.this, FrontActivity.class);
            startActivity(iHome);
           finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    //set up advertisement
    @Override
    protected void onStart() {
        // A new ad request is built and loaded each time the activity becomes visible.
        super.onStart();

        //set up an advertisement
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    //release the background image
    @Override
    protected void onDestroy() {
        // Releases the background bitmap when the activity is destroyed; bmp is recycled only if a
        // drawable was created.
        super.onDestroy();
        unloadBackground();
    }

    //add flip page action to this activity
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true claims the down event; otherwise the touch listener would report the
         * gesture unhandled, the layout would get no further events for it, and onFling would
         * never fire.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * Example: start x 500, end x 300, vertical drift 40, velocityX -800. The drift is under
         * 250, 500 - 300 = 200 exceeds 120 and |-800| exceeds 200, so goNext runs. The same values
         * mirrored (300 to 500) call goPrevious.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            //swiping down or swiping up
            try
            {
                // Checked first, so a steep diagonal swipe is rejected even when its horizontal
                // part would qualify.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                //right to left swipe
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                {
                    goNext();
                }
                //left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY)
                {
                    goPrevious();
                }
            } catch (Exception e) {
                //ignore malformed fling events
            }
            // Returns false whether or not a page was turned; any exception thrown while reading
            // the events is swallowed and the fling simply does nothing.
            return false;
        }
    }

}
