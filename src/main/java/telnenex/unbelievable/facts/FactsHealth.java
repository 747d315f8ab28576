/*
 * Shows one health fact at a time from a fixed string array; the user steps forward or back with
 * buttons or horizontal swipes and taps the text to share the fact on screen. The index arrayCount
 * is the only navigation state. onCreate restores it from a private preferences file, goNext and
 * goPrevious move it with wraparound, the share listener reads it, and home and the Back key write
 * it back before opening FrontActivity. onResume decodes the background bitmap into the layout
 * through setBackground, onDestroy releases it through unloadBackground, and onStart requests a
 * banner ad each time the activity becomes visible.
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

public class FactsHealth extends Activity {
    /**
     * Decoded background bitmap, owned here and recycled in unloadBackground, so no view may still
     * draw it after that call.
     */
    private Bitmap background;
    /**
     * Wrapper set on layout1. It is non-null only between loadBackground and the next
     * unloadBackground, and that nullness decides whether there is a bitmap to recycle.
     */
    private BitmapDrawable bg;
    private int bgid = R.drawable.background;
    private int layoutid = R.id.layoutFood;
    private RelativeLayout layout1;

    /**
     * Receives every touch on layout1 through gestureListener and turns them into onDown and
     * onFling callbacks on MyGestureDetector.
     */
    protected GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;

    /**
     * Swipe limits in pixels, with velocity in pixels per second as MotionEvent and
     * GestureDetector report them. A fling must travel more than 120 px horizontally, drift no
     * more than 250 px vertically and move faster than 200 px/s horizontally.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 250;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    Button btNext, btBack, btHome;
    Animation myAnim;

    TextView tvFacts;

    SharedPreferences factsData;
    /**
     * Preferences file that holds only the saved index, under key "Array". FactsHistory uses its
     * own file and key, so the two positions never overwrite each other.
     */
    public static String filename = "MySharedHealthInt";

    /**
     * arrayCount is the index of the fact on screen and stays in 0..health.length-1 after every
     * step; the other two only carry it to and from preferences.
     */
    int arrayCount = 0, arrayHealthData, savedHealthData;

    /**
     * Facts in display order. The saved index points into this array, so reordering or removing
     * entries changes which fact a returning user sees.
     */
    private String health[] = {"Drying your hands with paper towel will reduce the bacterial count by 45-60% on your hands. However, using a hand dryer will increase the bacteria on your hands by up to 225% because it blows out bacteria already living in the, conveniently, warm moist environment.",
            "Tap water in Canada is held to a higher health standard than bottled water.",
            "Farting helps reduce high blood pressure and is good for your health.",
            "There is a genetic disease that results in short stature, longer life expectancy, and near immunity to cancer and diabetes. People with this condition actually look like Hobbits.",
            "Due to new discovery of many brain parasites, Scientist says that a Zombie Apocalypse is actually possible.",
            "The bacteria found in Yogurt, is the same bacteria found in women's private parts.",
            "Breathing the air in Beijing has the same health risks as smoking 21 cigarettes a day.",
            "If you're trying to quit smoking, go to a sauna 3 days in a row. You'll sweat out the nicotine and it'll be easier to quit.",
            "Until its 2013 surge in popularity, the single largest consumer of kale in the U.S. was PIZZA HUT, who used the leafy vegetable not for food, but to decorate its salad bars.",
            "Sitting straight upright in your chair is bad for your back. You should instead slouch at an angle of 135 degrees.",
            "Drinking banana milkshake is a perfect cure for hangover.",
            "Being a cat lover could cause mental illness that could lead to suicide.",
            "Cherries can cause cancer cells to commit suicide.",
            "A good morning kiss can help prevent against stress-related illnesses - It triggers hormones that help a person deal with pressure.",
            "Breakups are hard to deal with because the body and mind goes through withdrawal - Like drug addiction, we become addicted to love.",
            "If you sleep for less than 4 hours or more than 10 hours. You're at a higher risk for dying at an early age.",
            "'Killing Season' is a British medical term used to describe the time around August, when the newly qualified doctors join the National Health Service.",
            "Owning a cat at home reduces the risk of heart attack by 40% and stroke by 30%.",
            "Stress is often referred as 'The Silent Killer' and has been linked to heart disease, high blood pressure, chest pain and early death.",
            "Cracking your knuckles does not hurt your bones or cause arthritis, the sound your hear is just gas bubbles bursting.",
            "15 years old boy with Down Syndrome who speaks English, Spanish, French and Latin. He played violin at the 10th World Down Syndrome Congress in Ireland and has set 6 junior Down Syndrome Word Records.",
            "There's a device that can permanently replace your heart - The side effect is you'll have no pulse.",
            "People who complain frequently through social media are more likely to suffer from stress, anxiety and some form of depression.",
            "Diet soda destroys tooth enamel as much as Meth and Crack Cocaine.",
            "Missing someone often causes insomnia. The frustration of being without that person keeps you awake at night.",
            "Putting sugar on a wound or cut will greatly reduce pain and speed up the healing process.",
            "Loneliness weakens your immune system - Having friends and significant others can increase immunity by 60%.",
            "Studies show that eating a chocolate can improve your math skills.",
            "Singing exercises your lungs, heart and releases endorphins, making you feel good.",
            "Studies show that cuddling before bed helps the brain to relax - This reduces the process of overthinking, making it easier to fall asleep.",
            "People who spend prolonged hours working on computers/watching TV are likely to suffer from TATT (Tired All The Time) syndrome.",
            "Cigarette smokers suffer more stress than both non-smokers and those who have quit.",
            "Japan's Okinawa Island has more than 450 people living above the age of 100 and is known as the healthiest place on Earth.",
            "Peeing sitting down improves bladder release and decreases prostate problems and allows for a longer and healthier sex life.",
            "Even though hand sanitizer kills 99.9% of germs, only 0.1% of germs actually make us sick.",
            "Hammocks actually improve sleep quality and make people fall asleep faster.",
            "Scientist created a pizza that has 30% of your daily recommended nutrients. It can be eaten for breakfast, lunch and dinner.",
            "A 20 ounce bottle of Mountain Dew contains the equivalent of about 22 packets of sugar.",
            "Breathing the air in Mumbai for ONE day is equivalent to smoking 2.5 packs of cigarettes.",
            "Men have fluctuating hormonal changes similar to women's monthly cycle that can cause anxiety, frustration and other emotional behavior."};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facts);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Gesture detection
        gestureDetector = new GestureDetector(this, new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returns the detector's verdict, so the layout keeps receiving the rest of a
                // gesture only because onDown returns true.
                return gestureDetector.onTouchEvent(event);
            }
        };

        layout1 = (RelativeLayout) findViewById(layoutid);
        // Swipes are detected only on this layout; touches consumed by clickable children, such as
        // the text with its share listener, stay with them.
        layout1.setOnTouchListener(gestureListener);

        btNext = (Button) findViewById(R.id.btNext);
        btBack = (Button) findViewById(R.id.btBack);
        btHome = (Button) findViewById(R.id.btHome);

        tvFacts = (TextView) findViewById(R.id.tvFacts);

        // One animation instance is reused for every page change; starting it again restarts it.
        myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.next_page_in);

        // get saved count number from last viewed text
        factsData = getSharedPreferences(filename, MODE_PRIVATE);
        // The default 0 shows the first fact on first launch, and the stored value is only ever
        // written from arrayCount.
        savedHealthData = factsData.getInt("Array", 0);

        // Load text into textview
        arrayCount = savedHealthData;
        // The restored index is used directly, so it must lie inside the array; it only ever comes
        // from a saved arrayCount.
        tvFacts.setText(health[arrayCount] + "");

        tvFacts.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Read at click time, so the shared text is whatever fact arrayCount shows now,
                // not the one from onCreate.
                String shareFact = health[arrayCount];

                //sharing code
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Unbelievable Health Fact");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareFact);
                // createChooser makes the system show the app picker every time instead of reusing
                // a default share target.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }

        });

    }

    /**
     * Takes the clicked View in the form Android uses for click handlers; the view is ignored and
     * the work is done in goNext.
     */
    public void next(View v) {

        goNext();
    }

    /**
     * Advances with wraparound: the increment is tried first, and an out-of-range lookup is caught
     * and reset. With 40 facts, index 39 becomes 40, health[40] throws, the catch sets 0 and
     * finally shows health[0]; in the normal case finally just sets the same text again.
     */
    private void goNext() {
        try {
            arrayCount++;
            tvFacts.setText(health[arrayCount] + "");
        } catch (ArrayIndexOutOfBoundsException e) {
            arrayCount = 0;

        } finally {
            tvFacts.setText(health[arrayCount] + "");
        }
        // Runs after the text is already replaced, so the new fact is the one that animates in.
        tvFacts.startAnimation(myAnim);

    }

    public void back(View v) {


        goPrevious();

    }

    /**
     * Mirror of goNext: from index 0 the decrement gives -1, health[-1] throws, the catch sets
     * health.length - 1 (39), and finally shows the last fact.
     */
    private void goPrevious() {
        try {
            arrayCount--;
            tvFacts.setText(health[arrayCount] + "");
        } catch (ArrayIndexOutOfBoundsException e) {
            arrayCount = health.length - 1;
        } finally {
            tvFacts.setText(health[arrayCount] + "");
        }
        tvFacts.startAnimation(myAnim);


    }

    /**
     * Saves the position, then leaves. commit writes synchronously, so the index is stored before
     * FrontActivity starts, and finish removes this activity so it is not left on the back stack.
     */
    public void home(View v) {
        // save Array data
        arrayHealthData = arrayCount;
        // Logs the saved index at error level; this has no effect on the save.
        Log.e("Value: ", arrayHealthData + "");

        SharedPreferences.Editor sharedEditor = factsData.edit();
        sharedEditor.putInt("Array", arrayHealthData);
        sharedEditor.commit();

        //go to front activity
        Intent iHome = new Intent(this, FrontActivity.class);
        startActivity(iHome);
        finish();
    }

    /**
     * Decodes the raw resource into background and installs it on layout1. layout1 must already be
     * set, and setBackground assigns it just before this call.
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
     * Clears the view's reference first so the view never draws the bitmap after recycle frees its
     * pixels. The bg check makes repeated calls harmless: the call in the first onResume has
     * nothing to free, and after a release bg is null, so onDestroy cannot recycle twice.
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
     * Order matters: the old layout is cleared before layout1 is replaced, and only then is the
     * new bitmap loaded onto the new layout.
     */
    public void setBackground(RelativeLayout layout, int sourceid) {
        unloadBackground();
        layout1 = layout;
        loadBackground(sourceid);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Looked up on each resume; the layout is cleared and a fresh bitmap decoded every time
        // the activity returns to the foreground.
        layout1 = (RelativeLayout) findViewById(layoutid);
        setBackground(layout1, bgid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled like home: the position is saved, FrontActivity is started and this
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // save Array data
            arrayHealthData = arrayCount;
            Log.e("Value: ", arrayHealthData + "");

            SharedPreferences.Editor sharedEditor = factsData.edit();
            sharedEditor.putInt("Array", arrayHealthData);
            sharedEditor.commit();

            //go to front activity
            Intent iHome = new Intent(this, FrontActivity.class);
            startActivity(iHome);
            finish();

        }

        // The event still goes to the default handling after the Back branch, and every other key
        // goes only there.
        return super.onKeyDown(keyCode, event);
    }

    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Rejects mostly vertical flings first: more than 250 px of vertical drift ends
                // the check whatever the horizontal movement.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Example: down at x=400, up at x=250 with velocityX -900 gives 150 > 120 and
                    // 900 > 200, so the fact advances.
                    goNext();

                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    // Left-to-right mirror: x from 250 to 400 gives e2-e1 = 150 and steps back. A
                    // horizontal move of 120 px or less, or one at 200 px/s or slower, changes
                    // nothing.
                    goPrevious();
                }
            } catch (Exception e) {
                // nothing
            }
            // Always false, so the touch listener reports the fling as not consumed; any page
            // change has already happened by then.
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Must return true: if the down event is not claimed, the layout stops receiving the
            // rest of the gesture and onFling is never called.
            return true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Needs an adView in activity_facts. A new request is built and loaded on every start,
        // including returns from another app.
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
        // Releases the bitmap after the framework teardown; layout1 is still set, so its
        // background is detached before the bitmap is recycled.
        unloadBackground();
    }

}
