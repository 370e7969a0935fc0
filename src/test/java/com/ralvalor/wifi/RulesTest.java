/*
 * Checks, one rule per test, the computations that the user jobs depend on, using the same launch,
 * tune and tap helpers. The rules are: frequency to channel and channel to x, capability strings
 * to encryption text, how successive scans merge, how the time graph averages readings, which
 * option rows are marked, how the time graph's axis moves under drag, pinch and autoscale, and how
 * time spent away is left out.
 */
package com.ralvalor.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules that the jobs rest on: channels, encryption, merging, averaging, options and axes. */
public class RulesTest extends AppHarness {

	@Test
	public void channelsFromFrequenciesAndBack() throws Exception {
		// Paired by index with channels. 2411 and 2413 are channel 1 but 2410 and 2414 are not.
		// 2484 and 2487 are channel 14 but 2488 is not. 2474, 2480 and 5180 give 0.
		int[] freqs = { 2410, 2411, 2413, 2414, 2437, 2472, 2474, 2480, 2484, 2487, 2488, 5180 };
		int[] channels = { 0, 1, 1, 0, 6, 13, 0, 0, 14, 14, 0, 0 };
		String[] lines = new String[freqs.length];
		for (int i = 0; i < freqs.length; i++) {
			// Levels of -40, -41 and so on keep the list in array order, so List_Channel[i]
			// belongs to freqs[i].
			lines[i] = "Net " + i + ", 02:00:00:00:00:" + (10 + i) + ", " + freqs[i] + ", -" + (40 + i) + ", [ESS]";
		}
		launch(lines);
		Start.scanned(1);
		for (int i = 0; i < freqs.length; i++) {
			assertEquals(freqs[i] + " MHz", channels[i], wifi.List_Channel[i]);
		}
		// Channel centres are 5 MHz apart starting at 2412, except channel 14, which sits alone at
		// 2484.
		int[] centres = { 2412, 2417, 2422, 2427, 2432, 2437, 2442, 2447, 2452, 2457, 2462, 2467, 2472, 2484 };
		for (int ch = 1; ch <= 14; ch++) {
			// x is the graph's left edge plus the centre's MHz above 2402, times
			// ChannelGraphMHz_per_Pixel. Channel 1 sits 10 MHz in.
			assertEquals("channel " + ch, wifi.ChannelGraph_Left + (centres[ch - 1] - 2402) * wifi.ChannelGraphMHz_per_Pixel,
					wifi.ChannelGraphChannel_X[ch - 1], 0.01);
		}
	}

	@Test
	public void encryptionTextFromCapabilities() throws Exception {
		// Levels from -40 down to -70 keep A to D in list rows 0 to 3.
		launch("A, 02:00:00:00:00:01, 2412, -40, [WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]",
				"B, 02:00:00:00:00:02, 2412, -50, [WPA2-PSK-CCMP][WPA3-SAE-CCMP][ESS]",
				"C, 02:00:00:00:00:03, 2412, -60, [WEP][ESS]",
				"D, 02:00:00:00:00:04, 2412, -70, [ESS]");
		Start.scanned(1);
		// Each bracketed protocol is named once and the names are joined with a comma and a space.
		assertEquals("WPA, WPA2", wifi.List_Encryption[0]);
		assertEquals("WPA2, WPA3", wifi.List_Encryption[1]);
		assertEquals("WEP", wifi.List_Encryption[2]);
		assertEquals("an open network", "", wifi.List_Encryption[3]);
	}

	@Test
	public void scansMergeByBssidInChannelOrderAndZeroTheMissing() throws Exception {
		// The two A entries differ only by BSSID. X on 2462 is channel 11.
		launch("A, 02:00:00:00:00:01, 2412, -40, [ESS]", "X, 02:00:00:00:00:09, 2462, -60, [ESS]",
				"A, 02:00:00:00:00:02, 2412, -65, [ESS]");
		Start.scanned(1);
		assertEquals("same SSID, other BSSID: its own row", 3, wifi.PlotList_ItemCount);
		// The second scan keeps both A entries, adds B on channel 6 and drops X.
		radio("A, 02:00:00:00:00:01, 2412, -45, [ESS]", "A, 02:00:00:00:00:02, 2412, -66, [ESS]",
				"B, 02:00:00:00:00:06, 2437, -50, [ESS]");
		Start.scanned(1);
		assertEquals(4, wifi.PlotList_ItemCount);
		String[] names = { "A", "A", "B", "X" };
		// X is missing from this scan, so it sorts last on channel 11 with level 0.
		int[] levels = { -45, -66, -50, 0 };
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], wifi.PlotList_Name[i]);
			assertEquals(names[i] + " level", levels[i], wifi.PlotList_Level[i]);
		}
		// X's first history value, -60, moved with it from index 2 to its new index 3.
		assertEquals("X's first level moved with it", -60f, wifi.MainGraphData[0][3], 0);
		assertEquals("B has no history before it was seen", 0f, wifi.MainGraphData[0][2], 0);
		assertEquals(4, wifi.List_ItemCount);
		// The list keeps the first scan's order: X stays second, behind the first A, now with
		// level 0.
		assertEquals("X", wifi.List_Name[1]);
		assertEquals(0, wifi.List_Level[1]);
		assertEquals(-45, wifi.List_Level[0]);
	}

	@Test
	public void timeGraphAtSpeedTwoStoresTheMeanOfEachFourReadings() throws Exception {
		prefs().edit().putInt("TimeGraphUpdateSpeed", 2).commit();
		launch(HOME, CONNECTED);
		// At speed 2 each stored point is the mean of four readings. With 9 readings, for example,
		// 2 points are stored and 1 reading waits.
		await("nine readings", () -> wifi.SPLaveragecount >= 9);
		tap(wifi.Button_Pause_Left + 5, wifi.Button_Pause_Top + 5);
		// Pausing and then waiting lets the counters stop before they are compared.
		Thread.sleep(200);
		assertEquals(wifi.SPLaveragecount / 4, wifi.TimeGraphDataCount);
		assertEquals(wifi.SPLaveragecount % 4, wifi.TimeGraphSubCount);
		// Every reading is -48, so the mean stored at index 1 is -48 too.
		assertEquals(-48f, wifi.TimeGraphData[1], 0);
	}

	@Test
	public void optionListsMarkTheCurrentValuesAndShutOnATapOutside() throws Exception {
		prefs().edit().putInt("TimeGraphUpdateSpeed", 0).putBoolean("MainGraph_autoscale", true).commit();
		launch(HOME, CONNECTED);
		tap(wifi.Button_TG_Settings_Left + 5, wifi.Button_TG_Settings_Top + 5);
		// Speed rows run Slow, Normal, Fast for speeds 2, 1 and 0, so speed 0 marks row 2.
		assertEquals("Fast is the last row", 2, wifi.OL2_Speed_SelectedOption);
		// A saved MainGraph_autoscale of true does not turn on the time graph's Autoscale, so row
		// 1, Off, is marked.
		assertEquals("Autoscale Off", 1, wifi.OL2_AutoScale_SelectedOption);
		await("the list to open", () -> wifi.OL2options_PC > 50);
		// A tap inside the meter screen but outside the list shuts the list.
		tap(wifi.Meter_Block3_Left + 5, wifi.TimeGraph_Bottom - 5);
		assertFalse(wifi.OL2options_Open);

		tapTab(2);
		tap(wifi.Button_MG_Settings_Left + 5, wifi.Button_MG_Settings_Top + 5);
		// No main graph speed was saved, so Normal, row 1, is marked. Its Autoscale shows the
		// saved true as row 0.
		assertEquals("Normal", 1, wifi.OL3_Speed_SelectedOption);
		assertEquals("Autoscale On", 0, wifi.OL3_AutoScale_SelectedOption);
		await("the list to open", () -> wifi.OL3options_PC > 50);
		// 1.5 rows above the options top is Autoscale, and row 1 of that list is Off.
		tap(wifi.OL3_Options_Left + wifi.OL3_Options_Width / 2, wifi.OL3_Options_Top - 1.5f * wifi.OL3_Options_PixelsPerRow);
		tap(wifi.OL3_AutoScale_Left + wifi.OL3_AutoScale_Width / 2, wifi.OL3_AutoScale_Top + 1.5f * wifi.OL3_AutoScale_PixelsPerRow);
		assertFalse(wifi.MainGraph_autoscale);

		tapTab(1);
		tap(wifi.Button_CG_Settings_Left + 5, wifi.Button_CG_Settings_Top + 5);
		await("the list to open", () -> wifi.OL4options_PC > 50);
		// The channel graph's list has the same layout; here row 0, On, is tapped.
		tap(wifi.OL4_Options_Left + wifi.OL4_Options_Width / 2, wifi.OL4_Options_Top - 1.5f * wifi.OL4_Options_PixelsPerRow);
		tap(wifi.OL4_AutoScale_Left + wifi.OL4_AutoScale_Width / 2, wifi.OL4_AutoScale_Top + 0.5f * wifi.OL4_AutoScale_PixelsPerRow);
		assertTrue(wifi.ChannelGraph_autoscale);
	}

	@Test
	public void timeGraphAxisAfterDragPinchAndAutoscale() throws Exception {
		launch(HOME, CONNECTED);
		await("a reading", () -> wifi.TimeGraphDataCount > 0);
		float x = wifi.TimeGraph_Left + wifi.TimeGraph_Width / 2;
		float middle = wifi.TimeGraph_Top + wifi.TimeGraph_Height / 2;
		// The finger moves a quarter of the graph's height, so the axis moves by a quarter of its
		// span: 20 of 80 dB. -100 to -20 becomes -80 to 0.
		drag(x, middle - wifi.TimeGraph_Height / 8, middle + wifi.TimeGraph_Height / 8);
		frame();
		assertEquals("a quarter of the height down raises 80 dB by 20", -80f, wifi.OctaveGraph_MindB, 0.5);
		assertEquals(0f, wifi.OctaveGraph_MaxdB, 0.5);
		lift(x, middle);
		frame();
		assertEquals("the limits stay where the drag left them", -80f, wifi.OctaveGraph_MindB, 0.5);

		// Fingers go from 40 px apart to 80 px apart about the middle. The span of 80 becomes 40
		// about its centre of -40, giving -60 to -20.
		pinch(x, middle, 20, 40);
		frame();
		assertEquals("spreading to twice the gap halves the span about -40", -60f, wifi.OctaveGraph_MindB, 0.5);
		assertEquals(-20f, wifi.OctaveGraph_MaxdB, 0.5);
		lift(x, middle);

		openTimeGraphOptions();
		timeGraphAutoscaleOn();
		assertTrue(wifi.autoscale);
		frame();
		// With -48 as the only reading, autoscale is expected to raise the top to -40 and leave
		// the bottom at -60.
		assertEquals("-48 dBm: the top snaps to -40", -40f, wifi.OctaveGraph_MaxdB, 0);
		assertEquals("the bottom, within 15 dB of -50, stays", -60f, wifi.OctaveGraph_MindB, 0.01);
	}

	@Test
	public void leavingTheAppLeavesItsTimeOutOfTheElapsedTime() throws Exception {
		launch(HOME, CONNECTED);
		await("readings", () -> wifi.SPLaveragecount > 1);
		frame();
		float before = wifi.SPLtime;
		long shown = System.currentTimeMillis();
		// The 1.5 s between pause and resume must not count. SPLtime may grow only by the time
		// shown before the pause and after the resume, plus 0.05 s.
		controller.pause();
		long left = System.currentTimeMillis();
		Thread.sleep(1500);
		long back = System.currentTimeMillis();
		controller.resume();
		frame();
		long shownAgain = System.currentTimeMillis() - back;
		assertTrue(wifi.SPLtime <= before + (left - shown + shownAgain) * 0.001f + 0.05f);
	}
}
