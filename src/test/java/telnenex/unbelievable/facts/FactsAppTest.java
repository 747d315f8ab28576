/*
 * Robolectric tests that drive the menu and all nine category screens as a user would. Each screen
 * is opened by clicking its menu button and building the activity from the intent the menu
 * started, so the manifest and the menu wiring are checked along the way. The tests cover stepping
 * and wrapping, swipes, sharing, saving the position on leaving and the background bitmap's
 * lifecycle. Saved positions carry over between opens inside one test, and the place-keeping test
 * depends on that.
 */
package telnenex.unbelievable.facts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The menu and the nine category screens, opened the way the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class FactsAppTest {

	/** Each menu button and the screen it is meant to start. */
	private static final Map<Integer, Class<? extends Activity>> SCREENS = new LinkedHashMap<>();
	static {
		// A LinkedHashMap, so every loop visits the screens in this order; a duplicate button id
		// would replace the earlier entry.
		SCREENS.put(R.id.btAnimal, FactsAnimal.class);
		SCREENS.put(R.id.btHealth, FactsHealth.class);
		SCREENS.put(R.id.btAwesome, FactsAwesome.class);
		SCREENS.put(R.id.btPlaces, FactsPlaces.class);
		SCREENS.put(R.id.btHistory, FactsHistory.class);
		SCREENS.put(R.id.btFood, FactsFood.class);
		SCREENS.put(R.id.btWeird, FactsWierd.class);
		SCREENS.put(R.id.btPeople, FactsPeople.class);
		SCREENS.put(R.id.btFun, FactsFun.class);
	}

	@Test
	public void launcherOpensTheMenu() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher activity must be the menu.
		assertEquals(FrontActivity.class.getName(), launch.getComponent().getClassName());

		Activity menu = Robolectric.buildActivity(FrontActivity.class, launch).setup().get();
		for (int id : SCREENS.keySet()) {
			Button button = menu.findViewById(id);
			assertTrue(button.isShown());
			assertFalse(button.getText().toString().trim().isEmpty());
		}
		// The menu shows this toast during setup.
		assertEquals("Scroll for more facts type", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachMenuButtonStartsItsScreenAndFinishesTheMenu() {
		for (Map.Entry<Integer, Class<? extends Activity>> entry : SCREENS.entrySet()) {
			// A fresh menu each time, since a click finishes the menu that handled it.
			Activity menu = menu();
			menu.findViewById(entry.getKey()).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(entry.getValue().getName(), started.getComponent().getClassName());
			// Non-null only if the started screen is declared in the manifest.
			assertNotNull(menu.getPackageManager().resolveActivity(started, 0));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void backFinishesTheMenu() {
		Activity menu = menu();
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both halves of the key press are sent, so the menu finishes whether it acts on down or
		// up.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backgroundIsDecodedOnResumeAndFreedOnDestroy() {
		// The menu's page is R.id.layout; every category screen uses R.id.layoutFood.
		assertBackgroundFreed(Robolectric.buildActivity(FrontActivity.class).setup(), R.id.layout);
		for (int button : SCREENS.keySet()) {
			assertBackgroundFreed(open(button), R.id.layoutFood);
		}
	}

	@Test
	public void nextAndBackStepAndWrap() {
		for (int button : SCREENS.keySet()) {
			Activity screen = open(button).get();
			TextView fact = screen.findViewById(R.id.tvFacts);
			String first = text(fact);
			assertFalse(first.isEmpty());

			// From the first fact, Back wraps to the last, Next returns to the first and Next
			// again gives the second: with six facts that is 0, 5, 0, 1. The texts differ only if
			// there are at least two facts.
			screen.findViewById(R.id.btBack).performClick();
			assertNotEquals(first, text(fact));
			// startAnimation leaves the animation set on the view.
			assertNotNull("page-in animation", fact.getAnimation());
			screen.findViewById(R.id.btNext).performClick();
			assertEquals(first, text(fact));
			screen.findViewById(R.id.btNext).performClick();
			assertNotEquals(first, text(fact));
		}
	}

	@Test
	public void horizontalFlingsStepAndOthersDoNothing() {
		for (int button : SCREENS.keySet()) {
			Activity screen = open(button).get();
			View page = screen.findViewById(R.id.layoutFood);
			TextView fact = screen.findViewById(R.id.tvFacts);
			String first = text(fact);

			// Moving 150 px left in 50 ms, about 3000 px/s, passes both limits and steps forward;
			// the next fling goes back.
			fling(page, 400, 250, 0, 50);
			assertNotEquals(first, text(fact));
			fling(page, 250, 400, 0, 50);
			assertEquals(first, text(fact));

			// Each of these breaks one limit: 300 px of drift is over 250, 100 px is under 120,
			// and 150 px in a second is under 200 px/s.
			fling(page, 400, 250, 300, 50); // drifts 300 px vertically
			fling(page, 400, 300, 0, 50); // travels 100 px
			fling(page, 400, 250, 0, 1000); // 150 px/s
			assertEquals(first, text(fact));
		}
	}

	@Test
	public void tappingTheFactSharesIt() {
		for (int button : SCREENS.keySet()) {
			Activity screen = open(button).get();
			TextView fact = screen.findViewById(R.id.tvFacts);
			// Stepping first makes the shared text differ from the fact shown on open, so the tap
			// must read the current index.
			screen.findViewById(R.id.btNext).performClick();
			fact.performClick();

			Intent chooser = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser carries the send intent in EXTRA_INTENT.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("text/plain", send.getType());
			assertEquals(text(fact), send.getStringExtra(Intent.EXTRA_TEXT));
		}
	}

	@Test
	public void homeAndBackKeyKeepThePlace() {
		for (int button : SCREENS.keySet()) {
			String shown = stepAndLeave(button, false);
			// Reopening through the menu reads the index saved on leaving.
			assertEquals(shown, text(open(button).get().findViewById(R.id.tvFacts)));

			if (SCREENS.get(button) != FactsFun.class) {
				shown = stepAndLeave(button, true);
				assertEquals(shown, text(open(button).get().findViewById(R.id.tvFacts)));
			}
		}
	}

	/** Steps once, leaves by Home or the Back key, checks the menu is started; returns the fact. */
	private static String stepAndLeave(int button, boolean backKey) {
		Activity screen = open(button).get();
		screen.findViewById(R.id.btNext).performClick();
		String shown = text(screen.findViewById(R.id.tvFacts));
		if (backKey) {
			// Only the down event is sent, since the screens save and finish in onKeyDown.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			screen.findViewById(R.id.btHome).performClick();
		}
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(FrontActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(screen.isFinishing());
		return shown;
	}

	private static Activity menu() {
		return Robolectric.buildActivity(FrontActivity.class).setup().get();
	}

	/** Clicks the menu button and opens the screen from the intent that the menu started. */
	private static ActivityController<? extends Activity> open(int button) {
		Activity menu = menu();
		menu.findViewById(button).performClick();
		// Takes the intent the click started, which removes it from the menu's queue.
		Intent intent = shadowOf(menu).getNextStartedActivity();
		try {
			Class<? extends Activity> type =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static void assertBackgroundFreed(ActivityController<?> controller, int layoutId) {
		View layout = controller.get().findViewById(layoutId);
		// The bitmap is taken before destroy so its state can be checked afterwards; the cast
		// expects the BitmapDrawable set by loadBackground.
		Bitmap bitmap = ((BitmapDrawable) layout.getBackground()).getBitmap();
		// Driving the lifecycle to destroy runs onDestroy and so unloadBackground.
		controller.pause().stop().destroy();
		assertNull(layout.getBackground());
		assertTrue(bitmap.isRecycled());
	}

	/** Hands a fling to the page's own touch listener, moving in steps of 10 ms. */
	private static void fling(View page, float fromX, float toX, float driftY, long millis) {
		// Events go straight to the page's listener, skipping view dispatch.
		View.OnTouchListener listener = shadowOf(page).getOnTouchListener();
		long start = SystemClock.uptimeMillis();
		float y = 300;
		// y starts at 300 on the down event; moves come every 10 ms, so 50 ms gives moves at 10 to
		// 40 ms and the up at 50 ms with the full drift.
		listener.onTouch(page, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0));
		for (long t = 10; t < millis; t += 10) {
			float f = t / (float) millis;
			listener.onTouch(page, MotionEvent.obtain(start, start + t, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * f, y + driftY * f, 0));
		}
		listener.onTouch(page, MotionEvent.obtain(start, start + millis, MotionEvent.ACTION_UP,
				toX, y + driftY, 0));
		// Runs any work the gesture detector posted to the main looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static String text(TextView view) {
		return view.getText().toString();
	}
}
