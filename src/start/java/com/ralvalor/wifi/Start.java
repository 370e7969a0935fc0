/*
 * Drives the app end to end without a device. tune turns network lines into the scan results and
 * connection of the shadowed WifiManager. scanned delivers the scan broadcast and runs the main
 * looper. tap feeds touches straight into the activity's onTouch at points taken from its own
 * layout fields. Frames come from DisplaySurfaceView.Holder, reached through display. start runs
 * these in order: launch, then one pass per tab. The test harness reuses the same static helpers.
 */
package com.ralvalor.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app in Robolectric, its host here: the radio comes from a networks file, the display
 * from DisplaySurfaceView, and each tab button is tapped through the app's own onTouch. Each tab is
 * written as target/tab-NAME.png.
 * Run with: mvn -q test -Pstart -Dnetworks=src/start/networks.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DisplaySurfaceView.class, qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		String file = System.getProperty("networks", "src/start/networks.txt");
		tune(Files.readAllLines(Paths.get(file)));
		ActivityController<Wifi> controller = Robolectric.buildActivity(Wifi.class).create().start().resume().visible();
		Wifi wifi = controller.get();
		scanned(3);
		awaitLoaded(wifi);
		// Indexed the same way as the tab argument of tabButton, so each name matches the button
		// it labels.
		String[] names = { "meter", "channel", "graph", "list" };
		for (int tab = 0; tab < 4; tab++) {
			float[] button = tabButton(wifi, tab);
			tap(wifi, button[0], button[1]);
			System.out.println("tapped the " + names[tab] + " button at " + button[0] + ", " + button[1]);
			// Five scans 300 ms apart give each tab a run of readings to draw before its frame is
			// taken.
			for (int scan = 0; scan < 5; scan++) {
				scanned(1);
				Thread.sleep(300);
			}
			// Only a frame posted after the scans counts, so the saved picture reflects their
			// results.
			Bitmap frame = display(wifi).nextFrame(1);
			String png = "target/tab-" + names[tab] + ".png";
			try (FileOutputStream out = new FileOutputStream(png)) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("wrote " + Paths.get(png).toAbsolutePath());
		}
		controller.pause().stop().destroy();
	}

	/**
	 * Sets the radio from lines "SSID, BSSID, MHz, dBm, capabilities"; the line
	 * "connected, SSID, BSSID, RSSI, link speed, IP address" is the connection. # starts a comment.
	 */
	static void tune(List<String> lines) throws Exception {
		List<ScanResult> results = new ArrayList<>();
		WifiInfo info = ShadowWifiInfo.newInstance();
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			// Splits on commas with any spaces around them. A line such as A, 02:00:00:00:00:01,
			// 2412, -40 gives four fields.
			String[] f = line.split("\\s*,\\s*");
			// A connected line needs six fields. Each one overwrites the same WifiInfo, so if a
			// file has several connected lines the last one wins.
			if (f[0].equals("connected")) {
				ShadowWifiInfo shadow = shadowOf(info);
				shadow.setSSID(f[1]);
				shadow.setBSSID(f[2]);
				shadow.setRssi(Integer.parseInt(f[3]));
				shadow.setLinkSpeed(Integer.parseInt(f[4]));
				shadow.setInetAddress(InetAddress.getByName(f[5]));
				continue;
			}
			ScanResult result = new ScanResult();
			result.SSID = f[0];
			result.BSSID = f[1];
			result.frequency = Integer.parseInt(f[2]);
			result.level = Integer.parseInt(f[3]);
			// Capabilities are optional: a four-field line gets an empty string.
			result.capabilities = f.length > 4 ? f[4] : "";
			results.add(result);
		}
		// Both calls replace whatever an earlier tune set, so calling tune mid-test changes the
		// radio for the next scan or reading. Without a connected line, the WifiInfo stays as
		// ShadowWifiInfo.newInstance made it.
		shadowOf(wifiManager()).setScanResults(results);
		shadowOf(wifiManager()).setConnectionInfo(info);
	}

	static WifiManager wifiManager() {
		return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
	}

	/** Sends the scan-results broadcast, as the system does after each scan. */
	static void scanned(int times) {
		for (int i = 0; i < times; i++) {
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			// Idling the main looper runs the app's receiver on this thread before the next
			// broadcast, so when scanned returns every broadcast has been handled.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void awaitLoaded(Wifi wifi) throws InterruptedException {
		// One posted frame first shows that the render thread is running. The flag is then polled
		// every 10 ms with no time limit.
		display(wifi).nextFrame(1);
		while (!wifi.Graphicsloaded) {
			Thread.sleep(10);
		}
	}

	static View surface(Wifi wifi) {
		// The first child of the content view is the view the app set as its content; its shadow
		// is the DisplaySurfaceView used by display.
		return ((android.view.ViewGroup) wifi.findViewById(android.R.id.content)).getChildAt(0);
	}

	static DisplaySurfaceView.Holder display(Wifi wifi) {
		return ((DisplaySurfaceView) Shadow.extract(surface(wifi))).holder();
	}

	/** The centre of tab button 0..3 (Meter, Channel, Graph, List), as init_graphics lays it out. */
	static float[] tabButton(Wifi wifi, int tab) {
		float[] left = { wifi.Button_Meter_Left, wifi.Button_Channel_Left, wifi.Button_Graph_Left, wifi.Button_List_Left };
		// All four buttons are taken to share the Meter button's width, top and height, so only
		// the left edge differs between them. The returned point is the button's centre.
		return new float[] { left[tab] + wifi.Button_Meter_Width / 2, wifi.Button_Meter_Top + wifi.Button_Meter_Height / 2 };
	}

	/** A finger put down at x, y and lifted, through the app's own onTouch. */
	static void tap(Wifi wifi, float x, float y) {
		touch(wifi, MotionEvent.ACTION_DOWN, x, y);
		touch(wifi, MotionEvent.ACTION_UP, x, y);
	}

	static void touch(Wifi wifi, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Builds a single-pointer event with both times set to now. It is handed straight to
		// onTouch, bypassing view dispatch, and recycled once onTouch returns.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		wifi.onTouch(surface(wifi), event);
		event.recycle();
	}
}
