/*
 * Each test launches the app with networks from AppHarness and then plays one user task through
 * taps, drags, scans and dialog clicks. It checks the result in the activity's fields, the drawn
 * frame, the saved preferences, or Robolectric's records of toasts, started activities, sounds and
 * vibration. Readings and drawing happen off the test thread. Between changes the tests either
 * call Start.scanned to deliver a scan synchronously, or use await and frame to let the app's
 * threads catch up.
 */
package com.ralvalor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** One test for each job in JOBS.md, J1 to J15, through the activity as a user drives it. */
public class JobsTest extends AppHarness {
	/**
	 * The colour expected for a lit button, compared exactly against a pixel of the frame.
	 */
	static final int ORANGE = Color.rgb(0xEF, 0x6C, 0x00);

	@Test
	public void j1_launchTurnsWifiOnStartsScanningAndReadsTheConnection() throws Exception {
		// Wifi starts off, so launch has to turn it on and show the toast.
		Start.wifiManager().setWifiEnabled(false);
		launch(HOME, CONNECTED);
		assertTrue(ShadowToast.showedToast("Wifi Not Enabled -> Turning On"));
		assertTrue(Start.wifiManager().isWifiEnabled());
		await("the connection to be read", () -> wifi.SPLaveragecount > 1);
		assertEquals(Boolean.TRUE, wifi.WifiScanning);
		Bitmap frame = frame();
		// The point checked is six pixels in from the button's left edge at half its height, which
		// must be ORANGE while the Meter tab is selected.
		assertEquals("the Meter tab is shown", ORANGE, frame.getPixel((int) wifi.Button_Meter_Left + 6,
				(int) (wifi.Button_Meter_Top + wifi.Button_Meter_Height / 2)));
	}

	@Test
	public void j2_connectionPanelShowsTheConnectionOrNone() throws Exception {
		launch(HOME, CAFE, CONNECTED);
		await("the connection", () -> wifi.CC_SSID != null);
		// tune sets the frequency only on the scan result, so CC_Freq and CC_Channel are expected
		// to come out as HOME's 2437 MHz and channel 6.
		Start.scanned(1);
		// The SSID is expected in quotes, as WifiInfo reports it.
		assertEquals("\"HomeNet\"", wifi.CC_SSID);
		assertEquals("00:11:22:33:44:55", wifi.CC_Address);
		assertEquals(72, wifi.CC_LinkSpeed);
		assertEquals("192.168.1.23", wifi.CC_IPAddressString);
		assertEquals(2437, wifi.CC_Freq);
		assertEquals(6, wifi.CC_Channel);

		// A radio with no connected line leaves the WifiInfo without a BSSID. Within the 300 ms
		// the app is expected to clear CC_Address.
		radio(HOME, CAFE);
		Thread.sleep(300);
		assertNull("no BSSID: Not connected to a wifi network", wifi.CC_Address);
	}

	@Test
	public void j3_dialFollowsTheRssiAndRecentresNearItsEnds() throws Exception {
		launch(HOME, CONNECTED);
		// The needle angle is the reading minus the dial's centre, so this equality holds only
		// once the needle has settled.
		await("the needle at -48 dBm", () -> wifi.SPLvalue == -48f && wifi.CurrentNeedleAngle == -48f - wifi.Dial_Center_dB);
		radio(HOME, "connected, HomeNet, 00:11:22:33:44:55, -85, 72, 192.168.1.23");
		// -85 lies near the dial's end, so the centre is expected to move to -60. The needle
		// should then read -85 minus -60, which is -25.
		await("the dial to re-centre on -60", () -> wifi.Dial_Center_dB == -60f);
		await("the needle at -85", () -> wifi.CurrentNeedleAngle == -25f);
		assertEquals(-48f, wifi.SPLmax, 0);
		assertEquals(-85f, wifi.SPLmin, 0);
		assertTrue(wifi.SPLaverage > -85 && wifi.SPLaverage < -48);
		// The average must be exactly the running sum divided by the count, so the two are kept
		// together.
		assertEquals(wifi.SPLaveragesum / wifi.SPLaveragecount, wifi.SPLaverage, 0.001);
		assertTrue(wifi.SPLtime > 0);
	}

	@Test
	public void j4_timeGraphRecordsAndItsOptionsSetSpeedAutoscaleAndClear() throws Exception {
		launch(HOME, CONNECTED);
		await("a reading in the time graph", () -> wifi.TimeGraphDataCount > 0);
		// The first stored point is the connection's -48.
		assertEquals(-48f, wifi.TimeGraphData[0], 0);

		// A pinch whose second finger lands after a finger off the graph, which then lifts.
		float x = wifi.TimeGraph_Left + wifi.TimeGraph_Width / 2;
		float middle = wifi.TimeGraph_Top + wifi.TimeGraph_Height / 2;
		float off = wifi.TimeGraph_Left - 10;
		int shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		touch(MotionEvent.ACTION_DOWN, x, middle - 20);
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << shift), x, middle - 20, off, middle);
		int[] three = { 0, 1, 2 };
		touch(three, MotionEvent.ACTION_POINTER_DOWN | (2 << shift), x, middle - 20, off, middle, x, middle + 20);
		touch(three, MotionEvent.ACTION_POINTER_UP | (1 << shift), x, middle - 20, off, middle, x, middle + 20);
		touch(new int[] { 0, 2 }, MotionEvent.ACTION_MOVE, x, middle - 40, x, middle + 40);
		// Fingers 0 and 2 went from 40 px apart to 80 px apart, so the axis span halves about its
		// midpoint of -60. The asserted -80 and -40 imply the axis spanned -100 to -20 before the
		// pinch.
		frame();
		assertEquals("spreading to twice the gap halves the span about -60", -80f, wifi.OctaveGraph_MindB, 0.5);
		assertEquals(-40f, wifi.OctaveGraph_MaxdB, 0.5);
		// Lifting the last finger ends the gesture before the options list is used.
		lift(x, middle);

		openTimeGraphOptions();
		option2(0);
		// Half a row into the Speed list is row 0, Slow, stored as speed 2.
		tap(wifi.OL2_Speed_Left + wifi.OL2_Speed_Width / 2, wifi.OL2_Speed_Top + 0.5f * wifi.OL2_Speed_PixelsPerRow);
		assertEquals("Slow", 2, wifi.TimeGraphUpdateSpeed);
		timeGraphAutoscaleOn();
		assertTrue("Autoscale On", wifi.autoscale);

		// Pausing before Clear keeps new readings from refilling the graph before the asserts.
		tap(wifi.Button_Pause_Left + 5, wifi.Button_Pause_Top + 5);
		openTimeGraphOptions();
		option2(2);
		assertEquals("Clear", 0, wifi.TimeGraphDataCount);
		// Clear must empty the stored data as well as the count.
		assertEquals(0f, wifi.TimeGraphData[0], 0);
	}

	@Test
	public void j5_clearStartsMaxMinAverageAndTimeAgain() throws Exception {
		launch(HOME, CONNECTED);
		await("readings", () -> wifi.SPLaveragecount > 2);
		// -70 becomes the new minimum while -48 stays the maximum.
		radio(HOME, "connected, HomeNet, 00:11:22:33:44:55, -70, 72, 192.168.1.23");
		await("the new reading", () -> wifi.SPLmin == -70f);
		assertEquals(-48f, wifi.SPLmax, 0);
		float before = wifi.SPLtime;

		tap(wifi.Button_Clear_Left + 5, wifi.Button_Clear_Top + 5);
		// The first reading after Clear is expected to set firstRSSIMeasurementDone again. That
		// reading alone then makes max, min and average -70.
		await("the next reading", () -> wifi.firstRSSIMeasurementDone);
		assertEquals(-70f, wifi.SPLmax, 0);
		assertEquals(-70f, wifi.SPLmin, 0);
		assertEquals(-70f, wifi.SPLaverage, 0);
		frame();
		// SPLtime starts again at Clear, so after a frame it is below the value read before.
		assertTrue(wifi.SPLtime < before);
	}

	@Test
	public void j6_channelTabDrawsEachNetworkAndItsTickBoxHidesIt() throws Exception {
		launch(HOME, CAFE, OLD, CONNECTED);
		// A scan after launch merges the three networks into the plot list.
		Start.scanned(1);
		tapTab(1);
		// PlotList_ChannelLevel is expected to approach PlotList_Level over frames. The test waits
		// until the first and last entries are within 1.
		await("the shapes to reach their levels", () -> Math.abs(wifi.PlotList_ChannelLevel[0] - wifi.PlotList_Level[0]) < 1
				&& Math.abs(wifi.PlotList_ChannelLevel[2] - wifi.PlotList_Level[2]) < 1);
		Bitmap frame = frame();
		for (int i = 0; i < 3; i++) {
			assertTrue(wifi.PlotList_Name[i] + " is drawn in its colour", pixels(frame,
					Color.rgb(wifi.PlotList_Red[i], wifi.PlotList_Green[i], wifi.PlotList_Blue[i]),
					wifi.ChannelGraph_Left, wifi.ChannelGraph_Top, wifi.ChannelGraph_Right, wifi.ChannelGraph_Bottom) > 0);
		}

		// Row 0's tick box is tapped 0.6 line heights right of Plot_List_Tick_startX and half a
		// line below the top of Channel_Block2.
		float tickX = wifi.Plot_List_Tick_startX + wifi.PlotList_LineHeight * 0.6f;
		float tickY = wifi.Channel_Block2_Top + wifi.PlotList_LineHeight * 0.5f;
		tap(tickX, tickY);
		assertFalse(wifi.PlotList_Visible[0]);
		// Once network 0 is hidden, no pixel of the graph area may match its colour exactly.
		assertEquals("a hidden network is not drawn", 0, pixels(frame(), Color.rgb(wifi.PlotList_Red[0], wifi.PlotList_Green[0],
				wifi.PlotList_Blue[0]), wifi.ChannelGraph_Left, wifi.ChannelGraph_Top, wifi.ChannelGraph_Right, wifi.ChannelGraph_Bottom));
		tap(tickX, tickY);
		assertTrue(wifi.PlotList_Visible[0]);

		tap(wifi.Button_CG_Settings_Left + 5, wifi.Button_CG_Settings_Top + 5);
		await("the options list to open", () -> wifi.OL4options_PC > 50);
		// Half a row above OL4_Options_Top is the bottom row of that list. In the Labels list that
		// follows, row 1 is Off.
		tap(wifi.OL4_Options_Left + wifi.OL4_Options_Width / 2, wifi.OL4_Options_Top - 0.5f * wifi.OL4_Options_PixelsPerRow);
		tap(wifi.OL4_Labels_Left + wifi.OL4_Labels_Width / 2, wifi.OL4_Labels_Top + 1.5f * wifi.OL4_Labels_PixelsPerRow);
		assertFalse("Labels Off", wifi.ChannelGraph_drawlabels);
	}

	@Test
	public void j7_graphTabDrawsEachNetworksLevelOverTime() throws Exception {
		launch(HOME, CAFE, OLD, CONNECTED);
		// The tab is selected before the scans, so all three scans land in the main graph's
		// history.
		tapTab(2);
		Start.scanned(3);
		assertTrue(wifi.MainGraphDataCount >= 3);
		for (int i = 0; i < 3; i++) {
			// MainGraphHistroy_ptr is one past the newest entry, and that entry must hold each
			// network's current level.
			assertEquals(wifi.PlotList_Level[i], wifi.MainGraphData[wifi.MainGraphHistroy_ptr - 1][i], 0);
		}
		Bitmap frame = frame();
		for (int i = 0; i < 3; i++) {
			assertTrue(wifi.PlotList_Name[i] + " has its line", pixels(frame,
					Color.rgb(wifi.PlotList_Red[i], wifi.PlotList_Green[i], wifi.PlotList_Blue[i]),
					wifi.MainGraph_Left, wifi.MainGraph_Top, wifi.MainGraph_Left + wifi.MainGraph_Width,
					wifi.MainGraph_Top + wifi.MainGraph_Height) > 0);
		}

		tap(wifi.Button_MG_Settings_Left + 5, wifi.Button_MG_Settings_Top + 5);
		await("the options list to open", () -> wifi.OL3options_PC > 50);
		// 2.5 rows above the options top is Speed. 2.5 rows into the Speed list is row 2, Fast,
		// stored as speed 0. 0.5 rows above the options top is Clear.
		tap(wifi.OL3_Options_Left + wifi.OL3_Options_Width / 2, wifi.OL3_Options_Top - 2.5f * wifi.OL3_Options_PixelsPerRow);
		tap(wifi.OL3_Speed_Left + wifi.OL3_Speed_Width / 2, wifi.OL3_Speed_Top + 2.5f * wifi.OL3_Speed_PixelsPerRow);
		assertEquals("Fast", 0, wifi.MainGraphUpdateSpeed);
		tap(wifi.OL3_Options_Left + wifi.OL3_Options_Width / 2, wifi.OL3_Options_Top - 0.5f * wifi.OL3_Options_PixelsPerRow);
		assertEquals("Clear", 0, wifi.MainGraphDataCount);
		assertEquals(0f, wifi.MainGraphData[0][0], 0);
	}

	@Test
	public void j8_listShowsEveryNetworkScrollsAndMarksTheMissing() throws Exception {
		List<String> lines = new ArrayList<>(List.of(HOME, CAFE, OLD));
		for (int i = 0; i < 9; i++) {
			// Nine networks on 2422 MHz at -60 to -68 dBm make twelve in all. With the list
			// strongest first, they fall between HomeNet at -48 and Cafe at -71, which leaves Old
			// Router last at index 11.
			lines.add("Flat " + i + ", 02:00:00:00:00:0" + i + ", 2422, -" + (60 + i) + ", [WPA2-PSK-CCMP]");
		}
		launch(lines.toArray(new String[0]));
		Start.scanned(1);
		tapTab(3);
		assertEquals(3, wifi.Screen);
		assertEquals(12, wifi.List_ItemCount);
		assertEquals("HomeNet", wifi.List_Name[0]);
		assertEquals("00:11:22:33:44:55", wifi.List_Address[0]);
		assertEquals(2437, wifi.List_Freq[0]);
		assertEquals(6, wifi.List_Channel[0]);
		assertEquals("WPA2", wifi.List_Encryption[0]);
		assertEquals(-48, wifi.List_Level[0]);
		assertEquals("WEP", wifi.List_Encryption[11]);

		// A scan without OLD keeps its row, marks it not found and zeroes its level.
		radio(HOME, CAFE);
		Start.scanned(1);
		assertEquals(12, wifi.List_ItemCount);
		assertFalse(wifi.List_Found[11]);
		assertEquals("no level for a network missing from the last scan", 0, wifi.List_Level[11]);

		frame();
		// The rows must overflow the list area by more than 100 px, so that the 100 px drag below
		// stays within range.
		assertTrue(wifi.List_MaxOffset > 100);
		float x = wifi.List_Block1_Left + 20;
		// Dragging the finger 100 px up scrolls the list by 100 px.
		drag(x, wifi.List_Block1_Top + 300, wifi.List_Block1_Top + 200);
		lift(x, wifi.List_Block1_Top + 200);
		assertEquals(100f, wifi.List_Offset, 0);

		wifi.fake = true;
		// A 540 px drag is more than the list can scroll, so the offset is expected to stop at
		// List_MaxOffset.
		drag(x, wifi.List_Block1_Top + 550, wifi.List_Block1_Top + 10);
		lift(x, wifi.List_Block1_Top + 10);
		frame();
		assertEquals("scrolled to the end, past the tenth network", wifi.List_MaxOffset, wifi.List_Offset, 0);
	}

	@Test
	public void j9_scanResultsAreSortedAndMergedInChannelOrderWithPaletteColours() throws Exception {
		launch(OLD, CAFE, HOME);
		// The channel graph is being drawn: the scan waits until it is done.
		wifi.updating_Channel_graph = true;
		// A one-element array lets the thread store a count that the test reads after join.
		int[] merged = { -1 };
		// After 300 ms this thread records how many networks were merged and then clears the flag.
		// The scan is expected to wait for that before merging.
		Thread drawing = new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
			merged[0] = wifi.PlotList_ItemCount;
			wifi.updating_Channel_graph = false;
		});
		drawing.start();
		Start.scanned(1);
		// join also makes the count written by the thread visible here.
		drawing.join();
		assertEquals("nothing merged while the graph is drawn", 0, merged[0]);
		// Levels of -48, -71 and -86 give HomeNet, Cafe and Old Router in WFN order.
		assertEquals("strongest first", "HomeNet", wifi.WFN_Name[0]);
		assertEquals("Cafe", wifi.WFN_Name[1]);
		assertEquals("Old Router", wifi.WFN_Name[2]);
		assertEquals(3, wifi.PlotList_ItemCount);
		// The plot list is in channel order instead: Cafe on 2412 is channel 1, HomeNet is channel
		// 6, and Old Router on 2462 is channel 11.
		assertEquals(1, wifi.PlotList_Channel[0]);
		assertEquals(6, wifi.PlotList_Channel[1]);
		assertEquals(11, wifi.PlotList_Channel[2]);
		// Palette colours follow the tuned order OLD, CAFE, HOME. Old Router takes colour 0, Cafe
		// colour 1 and HomeNet colour 2.
		assertEquals("colours in the order found: HomeNet third", wifi.PlotList_RedC[2], wifi.PlotList_Red[1]);
		assertEquals(wifi.PlotList_GreenC[1], wifi.PlotList_Green[0]);
		assertEquals(wifi.PlotList_BlueC[0], wifi.PlotList_Blue[2]);
		assertEquals(3, wifi.List_ItemCount);
	}

	@Test
	public void j10_pauseStopsScansReadingsAndTime() throws Exception {
		launch(HOME, CONNECTED);
		await("readings", () -> wifi.SPLaveragecount > 1);
		tap(wifi.Button_Pause_Left + 5, wifi.Button_Pause_Top + 5);
		assertTrue(wifi.PAUSED);
		Bitmap frame = frame();
		// The same ORANGE pixel test as for the selected tab in j1.
		assertEquals("Pause is lit", ORANGE, frame.getPixel((int) wifi.Button_Pause_Left + 6,
				(int) (wifi.Button_Pause_Top + wifi.Button_Pause_Height / 2)));
		int readings = wifi.SPLaveragecount;
		float time = wifi.SPLtime;
		// The paused app must ignore this scan: no new reading, an unchanged time and an empty
		// list.
		radio(HOME, CAFE, CONNECTED);
		Start.scanned(1);
		Thread.sleep(400);
		frame();
		assertEquals(readings, wifi.SPLaveragecount);
		assertEquals(time, wifi.SPLtime, 0);
		// launch delivers no scan, so the list stays empty until the first scan after the pause
		// ends.
		assertEquals(0, wifi.List_ItemCount);

		long unpaused = System.currentTimeMillis();
		tap(wifi.Button_Pause_Left + 5, wifi.Button_Pause_Top + 5);
		Start.scanned(1);
		// The scan after unpausing fills two rows, HOME and CAFE.
		assertEquals(2, wifi.List_ItemCount);
		await("readings again", () -> wifi.SPLaveragecount > readings);
		frame();
		// SPLtime may grow only by the seconds since unpausing plus 0.05 s of slack, so the paused
		// time cannot have been counted.
		assertTrue("paused time is left out", wifi.SPLtime <= time + (System.currentTimeMillis() - unpaused) * 0.001f + 0.05f);
	}

	@Test
	public void j11_settingsDialogSavesOnDoneAndKeepAwakeAppliesAtTheNextTouch() throws Exception {
		launch(HOME, CONNECTED);
		// Keep awake is on by default.
		assertTrue(keepsScreenOn());
		tap(wifi.Button_Settings_Left + 5, wifi.Button_Settings_Top + 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		CheckBox sound = dialog.findViewById(R.id.checkBoxSoundOn);
		CheckBox vibrate = dialog.findViewById(R.id.checkBoxVibrate);
		CheckBox awake = dialog.findViewById(R.id.checkBoxStayAwake);
		CheckBox ads = dialog.findViewById(R.id.textviewAdsText);
		assertEquals("Show ads", ads.getText().toString());
		assertNotNull(dialog.findViewById(R.id.textView2));
		sound.setChecked(false);
		vibrate.setChecked(true);
		awake.setChecked(false);
		ads.setChecked(true);
		// Done is the positive button. Idling the main looper lets its click handler run before
		// the preferences are read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().getBoolean("SoundOn", true));
		assertTrue(prefs().getBoolean("vibrateOn", false));
		assertFalse(prefs().getBoolean("stayAwake", true));
		assertTrue(prefs().getBoolean("showAds", false));

		assertTrue("applied at the next touch, not before", keepsScreenOn());
		// A tap at the left edge at half height, away from the buttons, supplies the touch that
		// applies the flag.
		tap(10, wifi.DISPLAY_Height / 2);
		assertFalse(keepsScreenOn());
	}

	boolean keepsScreenOn() {
		return (wifi.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	@Test
	public void j12_infoDialogLinksAndShowsTheGuide() throws Exception {
		launch(HOME, CONNECTED);
		tap(wifi.Button_Info_Left + 5, wifi.Button_Info_Top + 5);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		List<View> views = new ArrayList<>();
		// The dialog's views are searched for the guide WebView. Every TextView whose text
		// contains Tap here is clicked.
		collect(dialog.getWindow().getDecorView(), views);
		WebView guide = null;
		for (View view : views) {
			if (view instanceof WebView) {
				guide = (WebView) view;
			} else if (view instanceof TextView && ((TextView) view).getText().toString().contains("Tap here")) {
				view.performClick();
			}
		}
		// The two started activities are read and compared as a set, so the order of the clicks
		// does not matter.
		List<String> opened = List.of(shadowOf(wifi).getNextStartedActivity().getDataString(),
				shadowOf(wifi).getNextStartedActivity().getDataString());
		assertTrue(opened.contains("market://search?q=pub:samplesoft"));
		assertTrue(opened.contains("http://www.samplesoft.example/privacy_policy/pp11.html"));
		// The guide is loaded from the app's assets, which must also contain the file.
		assertEquals("file:///android_asset/index_wifi.html", shadowOf(guide).getLastLoadedUrl());
		assertNotNull(wifi.getAssets().open("index_wifi.html"));
	}

	static void collect(View view, List<View> views) {
		views.add(view);
		// A WebView's own children are left out of the search.
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}

	@Test
	public void j13_preferencesSurviveARestart() throws Exception {
		launch(HOME, CONNECTED);
		// FirstRunTime is saved on the first launch and must come back unchanged after the
		// restart.
		long firstRun = prefs().getLong("FirstRunTime", 0);
		assertTrue(firstRun > 0);
		openTimeGraphOptions();
		option2(0);
		tap(wifi.OL2_Speed_Left + wifi.OL2_Speed_Width / 2, wifi.OL2_Speed_Top + 2.5f * wifi.OL2_Speed_PixelsPerRow);
		stopActivity();
		// Destroyed here and set to null so that tearDown only finishes the second activity.
		controller.destroy();
		controller = null;

		launch(HOME, CONNECTED);
		assertEquals("Fast", 0, wifi.TimeGraphUpdateSpeed);
		// RunCount counts launches, so it is two after the restart.
		assertEquals(2, wifi.RunCount);
		assertEquals(firstRun, wifi.FirstRunTime);
		// Labels and sound were never changed, so their defaults come back on.
		assertTrue(wifi.ChannelGraph_drawlabels);
		assertTrue(wifi.soundOn);
	}

	@Test
	public void j14_backLeavesTheAppWithAdsOnThroughTheStandIn() throws Exception {
		// commit writes the preference before launch reads it.
		prefs().edit().putBoolean("showAds", true).commit();
		launch(HOME, CONNECTED);
		// With ads on, back must still finish the activity.
		wifi.onBackPressed();
		assertTrue(wifi.isFinishing());
	}

	@Test
	public void j15_buttonsClickAndVibrateWhenEnabled() throws Exception {
		prefs().edit().putBoolean("vibrateOn", true).commit();
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// The shadow is told the device has a vibrator, so that the 50 ms of a tab press can be
		// read back.
		shadowOf(vibrator).setHasVibrator(true);
		launch(HOME, CONNECTED);
		tapTab(1);
		ShadowSoundPool sounds = shadowOf(wifi.sp);
		assertTrue(sounds.wasResourcePlayed(R.raw.clcik));
		assertEquals(50, shadowOf(vibrator).getMilliseconds());

		// Cleared twice: once for the click of the Settings button itself and once after Done.
		// Only sounds from the Graph tab tap are then checked.
		sounds.clearPlayed();
		tap(wifi.Button_Settings_Left + 5, wifi.Button_Settings_Top + 5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) dialog.findViewById(R.id.checkBoxSoundOn)).setChecked(false);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		sounds.clearPlayed();
		tapTab(2);
		assertFalse(sounds.wasResourcePlayed(R.raw.clcik));
	}
}
