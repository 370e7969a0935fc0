/*
 * Base class for the app's tests. launch tunes the radio, builds the activity through resume, and
 * blocks until the first frame is posted and the graphics are loaded, leaving controller and wifi
 * set for the test. The helpers touch the app at points computed from its layout fields, wait on
 * its fields with a deadline, and read drawn frames. tearDown finishes whatever activity is left.
 */
package com.ralvalor.wifi;

import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Launches Wifi as the start does (radio, display, touches) and stops it after each test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplaySurfaceView.class, qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppHarness {
	/**
	 * Lines in the networks format that tune reads. CONNECTED uses HOME's SSID and BSSID, so the
	 * connection matches a scan result.
	 */
	static final String HOME = "HomeNet, 00:11:22:33:44:55, 2437, -48, [WPA2-PSK-CCMP][ESS]";
	static final String CAFE = "Cafe, 66:77:88:99:aa:bb, 2412, -71, [ESS]";
	static final String OLD = "Old Router, de:ad:be:ef:00:01, 2462, -86, [WEP][ESS]";
	static final String CONNECTED = "connected, HomeNet, 00:11:22:33:44:55, -48, 72, 192.168.1.23";

	ActivityController<Wifi> controller;
	Wifi wifi;
	/**
	 * True from launch until stopActivity, so tearDown never pauses and stops an activity that is
	 * already stopped.
	 */
	boolean running;

	Wifi launch(String... lines) throws Exception {
		radio(lines);
		controller = Robolectric.buildActivity(Wifi.class).create().start().resume();
		wifi = controller.get();
		running = true;
		Start.awaitLoaded(wifi);
		return wifi;
	}

	void radio(String... lines) throws Exception {
		Start.tune(Arrays.asList(lines));
	}

	void stopActivity() {
		controller.pause().stop();
		running = false;
	}

	@After
	public void tearDown() {
		if (controller != null) {
			if (running) {
				controller.pause().stop();
			}
			// destroy runs either way, including after stopActivity.
			controller.destroy();
		}
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	/**
	 * Polls every 10 ms while the app's own threads update the fields, and fails the test after 10
	 * s rather than hanging.
	 */
	void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(10);
		}
	}

	Bitmap frame() throws InterruptedException {
		// Waits for three new frames, not one. A frame already being drawn when this is called may
		// come from before a change the test just made, while the later frames begin after it.
		return Start.display(wifi).nextFrame(3);
	}

	/** How many pixels of the frame inside left, top, right, bottom have exactly this colour. */
	static int pixels(Bitmap frame, int color, float left, float top, float right, float bottom) {
		// The edges are cut to ints before subtracting, so left 10.7 and right 20.2 give a width
		// of 10. The region has to lie inside the frame.
		int width = (int) right - (int) left;
		int[] all = new int[width * ((int) bottom - (int) top)];
		// The stride equals the region's width, so the rows pack into the array with no gaps.
		frame.getPixels(all, 0, width, (int) left, (int) top, width, (int) bottom - (int) top);
		return (int) Arrays.stream(all).filter(p -> p == color).count();
	}

	void openTimeGraphOptions() throws Exception {
		// Waits for the list to be fully shut first, so the tap starts from a closed list.
		await("the options list to be shut", () -> wifi.OL2options_PC < 1);
		tap(wifi.Button_TG_Settings_Left + 5, wifi.Button_TG_Settings_Top + 5);
		// An OL2options_PC above 50 is the point this harness waits for before tapping any rows.
		await("the options list to open", () -> wifi.OL2options_Open && wifi.OL2options_PC > 50);
	}

	/** Taps row 0..2 (Speed, Autoscale, Clear) of the time graph's options list. */
	void option2(int row) {
		// The rows sit above OL2_Options_Top. Row 0's centre is 2.5 rows up and row 2's is 0.5
		// rows up, so row 0 is the topmost.
		tap(wifi.OL2_Options_Left + wifi.OL2_Options_Width / 2,
				wifi.OL2_Options_Top - (2.5f - row) * wifi.OL2_Options_PixelsPerRow);
	}

	/** Taps Autoscale, then On, in the open options list of the time graph. */
	void timeGraphAutoscaleOn() {
		option2(1);
		// Half a row below the top of the Autoscale list is row 0, which is On.
		tap(wifi.OL2_AutoScale_Left + wifi.OL2_AutoScale_Width / 2,
				wifi.OL2_AutoScale_Top + 0.5f * wifi.OL2_AutoScale_PixelsPerRow);
	}

	void tap(float x, float y) {
		Start.tap(wifi, x, y);
	}

	void tapTab(int tab) {
		float[] button = Start.tabButton(wifi, tab);
		tap(button[0], button[1]);
	}

	/** One finger put down at x, y0 and moved to y1, held there. */
	void drag(float x, float y0, float y1) {
		touch(MotionEvent.ACTION_DOWN, x, y0);
		// No UP is sent, so the finger stays down until lift is called.
		touch(MotionEvent.ACTION_MOVE, x, y1);
	}

	/** Two fingers at x, centre -/+ from, spread to centre -/+ to, held there. */
	void pinch(float x, float centre, float from, float to) {
		touch(MotionEvent.ACTION_DOWN, x, centre - from);
		// Pointer index 1 is shifted into the action. The event carries both fingers, with the
		// first still at its down point.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, centre - from, x, centre + from);
		touch(MotionEvent.ACTION_MOVE, x, centre - to, x, centre + to);
	}

	void lift(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void touch(int action, float... xy) {
		// Pointer ids 0 and 1 cover events with one or two fingers; three fingers need the form
		// that takes an id array.
		touch(new int[] { 0, 1 }, action, xy);
	}

	/** An event with a finger of the given pointer id at each x, y. */
	void touch(int[] ids, int action, float... xy) {
		// xy holds one x, y pair per finger, and ids needs at least that many entries.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long now = SystemClock.uptimeMillis();
		// Meta state 0, precision 1, device 0 and touchscreen source. Like Start.touch, the event
		// goes straight to onTouch and is recycled after it.
		MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
		wifi.onTouch(Start.surface(wifi), event);
		event.recycle();
	}
}
