/*
 * Shows Wi-Fi signal strength on a SurfaceView that its own thread draws as one of four screens: a
 * dial with an RSSI time graph, a channel graph, a per-network history graph, or a network list. A
 * scan receiver fills the WFN arrays, merges them by BSSID into the plot list and the list, and
 * appends a history row. A background thread requests a scan each second and reads the connection
 * RSSI about every 120 ms. Writers and drawing code take turns on each graph's data through
 * volatile busy flags set under the activity's lock. onCreate starts a loader thread for layout,
 * paints and bitmaps; onPause stops the threads and saves settings.
 */
package com.ralvalor.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;

import java.util.List;
import java.util.Locale;

public class Wifi extends Activity implements View.OnTouchListener {

	/**
	 * Display size in pixels, read once in onCreate. init_graphics fits the 960 by 1600 design
	 * area into it, and the loading ring is centred on it.
	 */
	float DISPLAY_Width;
	float DISPLAY_Height;
	/**
	 * Screen density in dots per inch. Stroke widths and MainGraphTextSize are scaled from it
	 * against a 160 dpi base.
	 */
	int dpi;

	/**
	 * Preferences file named prefs. onCreate and init_prefs both open it, and set_prefs writes
	 * through this reference, so it must be set before set_prefs runs.
	 */
	SharedPreferences prefs;
	/**
	 * Canvas the render thread has locked for the current frame. Every draw method in
	 * GraphicsSurface writes to this field, so they may only run between lockCanvas and
	 * unlockCanvasAndPost in run.
	 */
	Canvas canvas;
	/**
	 * Sound pool rebuilt in each onResume and released in onPause. After release the sound ids are
	 * set to 0, and every play call checks for a non-zero id first, so no call reaches a released
	 * pool.
	 */
	SoundPool sp;

	/**
	 * Width in pixels of one signal bar, and of the gap after it, in the list's strength column.
	 * List_no_bars is the bar count, set to 9 in init_graphics.
	 */
	int List_Bar_delta;
	int List_no_bars;

	/**
	 * Milliseconds since the previous frame, set by the render loop. The option panels animate by
	 * 0.2 percent per millisecond of it.
	 */
	float deltatime; // ms
	/**
	 * Start time of the previous frame. run keeps frames at least 10 ms apart by sleeping when
	 * this is too recent.
	 */
	long lasttime;
	/**
	 * Wall-clock time of the current frame. The render thread writes it, and onResume and
	 * mainsettings also read it to time the ad option.
	 */
	long currenttime;
	/**
	 * Time of the first run in milliseconds, saved under FirstRunTime. The ad option stays locked
	 * until disableTime has passed since it.
	 */
	long FirstRunTime;
	GraphicsSurface ourSurfaceView;
	Thread WifiThread;
	Thread loadThread;

	/**
	 * The user's ad choice, persisted. Ads are only built when the Ads field is also true.
	 */
	boolean showAds = false;
	
	////// Ads ////
	boolean Ads = false;
	
	/**
	 * When false, the next touch or back press builds the interstitial and sets this true.
	 */
	boolean AdsInitialised = true;
	
	/**
	 * Exit interstitial made by the ad library's builder with the exit ad id and preloaded.
	 * onBackPressed tries to show it.
	 */
	private InterstitialBuilder interstitialBuilder;
	
	/**
	 * Whether the ads checkbox in settings may be changed. disableTime is 6 x 60 x 60 x 1000 =
	 * 21,600,000 ms; mainsettings shows the hours still left of it, rounded up.
	 */
	boolean AdsOptionEnabled = true;
	long disableTime = 6 * 60 * 60 * 1000; // ms (6 hours)

	/**
	 * Capacity of the per-pointer touch arrays below, which are indexed by pointer id. onTouch
	 * also limits the number of pointers it scans to this value.
	 */
	final static int max_touches = 20;

	/**
	 * Current (x, y) and start (sx, sy) positions of graph fingers 1 and 2. The graph drawing code
	 * compares current with start to drag or pinch the dB axis. It works against the range saved
	 * when the finger went down: StartdBS and EnddBS, or their channel and history graph copies.
	 */
	float touch1_x;
	float touch1_y;
	float touch1_sx;
	float touch1_sy;
	float touch2_x;
	float touch2_y;
	float touch2_sx;
	float touch2_sy;

	/**
	 * When true, the store line in the info dialog opens a market search intent; when false, a tap
	 * on it does nothing.
	 */
	Boolean GOOGLE = true;

	/**
	 * When true, every drawn network name and BSSID is replaced by an entry from fakenames or
	 * fakemacs, chosen by the row's list position.
	 */
	Boolean fake = false;

	/**
	 * fakenames and fakemacs both hold 10 entries; longer lists take them round again.
	 */
	String fakenames[] = { "NetHub 12345", "Wifi 821", "Epic wifi",
			"Acme wifi", "network A45X0", "Wifi Hub 4", "Wifi Hub 5",
			"Wifi Hub 6", "Wifi Hub 7", "Wifi Hub 8" };

	/**
	 * Replacement addresses drawn in place of real BSSIDs when fake is set. They are indexed the
	 * same way as fakenames.
	 */
	String fakemacs[] = { "cc:22:33:4x:aa:bb", "11:22:3x:44:aa:bb",
			"d4:2x:33:44:aa:bb", "11:1x:33:44:ac:bb", "11:22:33:ff:ax:bb",
			"11:22:x3:44:11:23", "21:22:33:x4:aa:bb", "21:22:2x:44:aa:b4",
			"11:22:3x:44:4a:bb", "51:22:33:46:aa:bx" };

	/**
	 * Count of resumes, raised in each onResume and saved by set_prefs. A value of 0 in onCreate
	 * marks the first run.
	 */
	int RunCount = 0;
	/**
	 * Selected screen: 0 is the dial and time graph, 1 the channel graph, 2 the history graph, 3
	 * the network list. The tab buttons in onTouch set it, and both the render loop and the touch
	 * handling branch on it.
	 */
	int Screen = 0;
	/**
	 * Set by onPause when the user had not paused. onResume then adds the time spent away to
	 * TotalPausedTime, so the elapsed time on the dial screen leaves it out.
	 */
	boolean PAUSEDforPause = false;
	/**
	 * Progress value that fills the loading ring. The ring's sweep is loadingprogress x 360 / 19,
	 * clamped at 360 degrees.
	 */
	static final int maxloadingprogress = 19;

	/**
	 * Sound pool ids of the two samples loaded in onResume; 0 means no sample is loaded.
	 */
	int sound3 = 0;
	int sound4 = 0;
	
	/**
	 * Click volume for both channels and playback rate. SoundPool takes rates from 0.5 to 2.0, so
	 * 1.2 plays the click slightly faster and higher.
	 */
	float sound_vol3 = 1f;
	float sound3_speed = 1.2f;
	
	float sound_vol4 = 0.15f;

	boolean soundOn = true;

	/**
	 * Keep-screen-on setting. onResume adds the window flag when it is set. A change in the
	 * settings dialog raises UpdateStayAwake, so the next touch event adds or clears the flag.
	 */
	boolean stayAwake = true;
	boolean UpdateStayAwake = false;

	/**
	 * Vibration feedback. hasVibrator is read from the vibrator service in onCreate, and each
	 * feedback point vibrates for vibrateDuration ms only when both it and vibrateOn are true.
	 */
	Vibrator vibrator;
	boolean vibrateOn = true;
	boolean hasVibrator = false;
	int vibrateDuration = 50;

	/**
	 * True only when Wi-Fi was already on at onResume.
	 */
	Boolean WifiEnabled = false;
	/**
	 * True while a scan request is outstanding. It takes the return value of startScan, and the
	 * receiver clears it when results arrive. The wifi thread starts a new scan only while it is
	 * false and minScanTime has passed.
	 */
	Boolean WifiScanning = false;
	
	/**
	 * Wi-Fi system service, fetched in each onResume and used by both the receiver and the wifi
	 * thread.
	 */
	WifiManager wifi_M;
	WifiInfo wInfo;
	/**
	 * Minimum milliseconds between connection-info reads in the wifi thread. With that thread's 25
	 * ms sleep, a read happens a little over every 120 ms.
	 */
	static final int minCurrentNetworkInterval = 120;
	/**
	 * Time of the last connection-info read. The CC_ fields below hold that read: BSSID, SSID,
	 * RSSI, link speed, and the IP as an integer and as dotted text. CC_Freq and CC_Channel come
	 * from the scan receiver instead, when a result's BSSID matches CC_Address.
	 */
	long LastCCStartTime; // Wifi connection info
	boolean CC_HiddenSSID;
	int CC_NetworkId;
	String CC_MAC;
	String CC_SSID;
	int CC_Rssi;
	String CC_Address;
	int CC_IPAddress;
	String CC_IPAddressString;
	int CC_LinkSpeed;
	int CC_Freq = 0;
	int CC_Channel = 0;

	/**
	 * Minimum milliseconds between scan requests. LastScanStartTime records when the last request
	 * was made.
	 */
	static final int minScanTime = 1000;
	Long LastScanStartTime;

	/**
	 * Loop condition of the wifi thread. onPause clears it and then joins the thread, which
	 * notices within about 25 ms.
	 */
	boolean WifiThreadStarted = false;

	/**
	 * Capacity of every per-network array. MainGraphData alone holds 200 x 2500 = 500,000 floats,
	 * about 2 MB.
	 */
	final static int MaxConnections = 2500;

	/**
	 * Networks from the latest scan, held as parallel arrays of SSID, BSSID, frequency in MHz,
	 * level in dBm and capability string. WFN_Connections is how many are filled; orderWFN keeps
	 * them strongest first.
	 */
	int WFN_Connections = 0;
	String WFN_Name[] = new String[MaxConnections];
	String WFN_Address[] = new String[MaxConnections];
	int WFN_Freq[] = new int[MaxConnections];
	int WFN_Level[] = new int[MaxConnections];
	String WFN_Capabilities[] = new String[MaxConnections];

	// phone config
	int halfWindowWidth;
	/**
	 * Size of the window table. halfWindowWidth, declared above, is the half-width in pixels of
	 * one channel's drawn shape and is capped at this value.
	 */
	static final int maxwindowhalfsize = 800;

	/**
	 * Half of halfWindowWidth. Beyond this distance from the channel centre, draw_channel_graph
	 * fades the shape's tails.
	 */
	float quarterWindowWidth;
	/**
	 * Pivot of the dial needle in screen pixels. The dial marks are placed on circles around it
	 * scaled from DIAL_Outer_Radius.
	 */
	float Needle_CenterX;
	float Needle_CenterY;

	float DIAL_Outer_Radius;
	/**
	 * Needle and dial-scale speeds, recomputed each frame in run: degrees per second for the
	 * needle, dB per second for the dial centre.
	 */
	float NeedleVelocity;
	float DialVelocity;

	float Dial_Height;
	float Dial_Width;
	float Dial_Left;
	float Dial_Top;
	static final float Dial_HalfRange_dB = 30f;
	/**
	 * dB value at the top of the dial, where the needle sits at angle 0. The render loop moves it
	 * toward Dial_Target_Center_dB, which steps in 10 dB units when the reading nears either end.
	 */
	float Dial_Center_dB = -50;
	float Dial_Target_Center_dB = -50;
	/**
	 * Needle angles in degrees, one degree per dB away from Dial_Center_dB and limited to ±35.
	 * Each frame the current angle chases the target.
	 */
	float CurrentNeedleAngle = 0;
	float TargetNeedleAngle = 0;

	/**
	 * Needle bitmap size. BigNeedle_YOffset places the rotation pivot below the bitmap, so that
	 * once the bitmap is translated to Gauge_Top the pivot lands on Needle_CenterY.
	 */
	float BigNeedle_Width;
	float BigNeedle_Height;
	float BigNeedleHalfWidth;
	float BigNeedle_YOffset;

	float DialTextSize;
	float DialTextLargeSize;
	float DIALText_X;
	float DIALText_Y;

	float cc_LinkSpeedTextSize;
	float ChannelGraphTextSize;
	float TimeGraphTextSize;
	float MainGraphTextSize;

	float DurationText_X;

	Bitmap bm_background;

	Bitmap bm_bigNeedle;

	Matrix matrixBigNeedle;

	/**
	 * Statistics of the connection RSSI in dBm: latest value, minimum, maximum, running average
	 * and elapsed seconds. The 1000 and -1000 starting values are replaced by the first reading in
	 * getCurrentConnectionDetails.
	 */
	float SPLvalue = 0f;
	float SPLmax = -1000;
	float SPLmin = 1000;
	float SPLtime;
	float SPLaverage;

	/**
	 * Running sum and count behind SPLaverage, and the start time of the current averaging period.
	 * All three reset while firstRSSIMeasurementDone is false.
	 */
	float SPLaveragesum = 0f;
	int SPLaveragecount = 0;
	long SPLAveragingstarttime;

	/**
	 * The paints below are created by init_paints on the loader thread, and only the render thread
	 * uses them once Graphicsloaded is true.
	 */
	Paint p_DialBackground;

	Paint p_ChannelBackground;
	
	Paint p_DialBorder;
	Paint p_Info_hl;
	Paint p_Info_hl2;
	Paint p_DialBorder2;
	Paint p_DialColourMarkerGreen;
	Paint p_DialColourMarkerOrange;
	Paint p_DialColourMarkerGreen2;
	Paint p_DialColourMarkerGrey;
	Paint p_DialTextLarge;
	Paint p_DialText;
	Paint p_DialSmallText;
	Paint p_DialMajorMarker;
	Paint p_DialMinorMarker;
	Paint p_List_Text;
	Paint p_List_Text2;
	Paint p_List_Text3;
	Paint p_List_Text3b;
	Paint p_List_Text4;
	Paint p_List_Text4b;
	Paint p_List_Text5;
	Paint p_List_Text5Small;
	Paint p_List_Text5_b;
	Paint p_List_Text5Small_b;
	Paint p_List_Text5_c;
	Paint p_List_Text5Small_c;
	Paint p_cc_MAC;
	Paint p_cc_SSID;
	
	Paint p_cc_IPAddress;
	Paint p_cc_IPAddress2;
	Paint p_cc_LinkSpeed;
	Paint p_cc_LinkSpeed2;
	Paint p_cc_channel;
	Paint p_cc_channel2;
	Paint p_cc_freq;
	Paint p_cc_freq2;
	Paint p_cc_Address;
	Paint p_ListBackground;
	Paint p_ListSideBar;
	Paint p_ListSideBar_bg;
	Paint p_GraphBackground;
	Paint p_GraphBorder2;
	Paint p_GraphBorder;
	Paint p_GraphBorderAxisLine;
	Paint p_TimeGraphText;
	Paint p_TimeGraphText2;
	Paint p_ChannelGraphText;
	Paint p_ChannelGraphText2;
	Paint p_ChannelGraphText_y;
	Paint p_MainGraphText;
	Paint p_MainGraphText2;
	Paint p_TimeGraphLine;
	Paint p_fadeLine; 
	Paint p_maxneedle; 
	Paint p_ChannelGraphLine;
	Paint p_ChannelGraphWifiText;
	Paint p_MainGraphLine;

	Paint p_TimeGraphTitleText;
	Paint p_TimeGraphTitleText2;
	Paint p_ChannelGraphTitleText;
	Paint p_ChannelGraphTitleText2;
	Paint p_ChannelGraphTitleText3;
	Paint p_MainGraphTitleText;
	Paint p_MainGraphTitleText2;

	Paint p_bg;
	Paint p_bg_line;
	Toast toast;

	Paint p_SPLText;
	Paint p_SPLText_hl;
	Paint p_SPLText2;
	Paint p_SPLText3;
	Paint p_SPLText4;
	Paint p_Info_dis;

	Paint p_List_bg;

	Paint p_PlotList_bg;
	Paint p_PlotList_bg2;
	Paint p_PlotList_bg3;
	Paint p_PlotList_Text;
	Paint p_PlotList_Text_dis;
	Paint p_PlotList_Text_Tick;
	Paint p_PlotList_Text_Channel;
	Paint p_PlotList_Text_Channel_dis;
	Paint p_PlotList_Text_ChannelSmall;
	Paint p_PlotList_Text2;
	Paint p_PlotList_Text2_dis;
	Paint p_PlotList_Text2Small;
	Paint p_PlotList_Text2Small_dis;
	Paint p_PlotList_tickbox;
	Paint p_PlotList_tickbox_dis;

	Paint p_MeterBackground;
	Paint p_OctaveAxisLine;
	Paint p_OctaveAxisLine2;
	Paint p_OctavesFill;
	
	Paint p_list_bars;
	Paint p_list_bars_c1;
	Paint p_list_bars_c2;
	Paint p_list_bars_c3;

	Paint p_OL2_Background;
	Paint p_OL2_Text;
	Paint p_OL2_Text_hl;
	Paint p_OL2_Text_Arrow; 
	Paint p_OL2_Text_Arrow_hl; 
	Paint p_OL2Line;

	// Options display setup
	static final String[] OptionTitles2 = { "Speed", "Autoscale", "Clear" };
	/**
	 * Number of rows in the time graph option panel. It must match OptionTitles2, whose row 2
	 * (Clear) has no submenu.
	 */
	static final int OptionRootCount2 = 3;
    
	/**
	 * Row height and text size shared by the option panels, set from the meter height in
	 * init_graphics.
	 */
	int OL_Options_PixelsPerRow;
	float OL_Options_TextSze;

	/**
	 * Time graph speed choices in display order. action_options_touch2 maps rows 0, 1 and 2 to
	 * TimeGraphUpdateSpeed 2, 1 and 0.
	 */
	static final String[] OL2_Speed_Text = { "Slow", "Normal", "Fast" };
	static final int OL2_Speed_Options = 3;

	static final String[] OL2_AutoScale_Text = { "On", "Off" };
	static final int OL2_AutoScale_Options = 2;

	/**
	 * Panel animation rate in percent per second. The overlays apply the same rate as 0.2 percent
	 * per millisecond of deltatime.
	 */
	final static float OL2options_PCperSec = 200f;

	/**
	 * Geometry of the time graph option panel and its Speed and Autoscale submenus, all set in
	 * init_graphics. The root rows stack upward and end at OL2_Options_Top; the submenus open to
	 * their left.
	 */
	float OL2Height;
	float OL2_Options_Width;
	float OL2_Options_Top;
	float OL2_Options_Left;
	int OL2_Options_PixelsPerRow;
	float OL2_Options_TextSze;
	float OL2_Options_TextStartX;

	float OL2_Speed_TextStartX;
	float OL2_Speed_Left;
	float OL2_Speed_Top;
	float OL2_Speed_Width;
	float OL2_Speed_PixelsPerRow;

	float OL2_AutoScale_Left;
	float OL2_AutoScale_Width;
	float OL2_AutoScale_Top;
	float OL2_AutoScale_PixelsPerRow;
	float OL2_AutoScale_TextStartX;

	///////////////// Option Layer 3 //////////////

	final static float OL3options_PCperSec = 200f;

	/**
	 * Geometry of the history graph's option panel, laid out like the time graph panel, with
	 * Speed, Autoscale and Clear rows.
	 */
	float OL3Height;
	float OL3_Options_Width;
	float OL3_Options_Top;
	float OL3_Options_Left;

	static final String[] OL3_OptionTitles = { "Speed", "Autoscale", "Clear" };
	final static int OL3_OptionRootCount = 3;

	static final String[] OL3_Speed_Text = { "Slow", "Normal", "Fast" };
	static final int OL3_Speed_Options = 3;

	static final String[] OL3_AutoScale_Text = { "On", "Off" };
	static final int OL3_AutoScale_Options = 2;

	int OL3_Options_PixelsPerRow;
	float OL3_Options_TextSze;
	float OL3__Options_TextSze;
	float OL3_Options_TextStartX;

	float OL3_Speed_Left;
	float OL3_Speed_Top;
	float OL3_Speed_Width;
	float OL3_Speed_PixelsPerRow;
	float OL3_Speed_TextStartX;

	float OL3_AutoScale_Left;
	float OL3_AutoScale_Width;
	float OL3_AutoScale_Top;
	float OL3_AutoScale_PixelsPerRow;
	float OL3_AutoScale_TextStartX;

	///////////////// Option Layer 4 //////////////

	final static float OL4options_PCperSec = 200f;

	/**
	 * Geometry of the channel graph's option panel. It has two rows, Autoscale and Labels, and no
	 * Clear row.
	 */
	float OL4Height;
	float OL4_Options_Width;
	float OL4_Options_Top;
	float OL4_Options_Left;

	static final String[] OL4_OptionTitles = { "Autoscale", "Labels" };
	final static int OL4_OptionRootCount = 2;

	static final String[] OL4_AutoScale_Text = { "On", "Off" };
	static final int OL4_AutoScale_Options = 2;
	static final String[] OL4_Labels_Text = { "On", "Off" };
	static final int OL4_Labels_Options = 2;

	int OL4_Options_PixelsPerRow;
	float OL4_Options_TextSze;
	float OL4__Options_TextSze;
	float OL4_Options_TextStartX;

	float OL4_AutoScale_Left;
	float OL4_AutoScale_Width;
	float OL4_AutoScale_Top;
	float OL4_AutoScale_PixelsPerRow;
	float OL4_AutoScale_TextStartX;

	float OL4_Labels_Left;
	float OL4_Labels_Width;
	float OL4_Labels_Top;
	float OL4_Labels_PixelsPerRow;
	float OL4_Labels_TextStartX;

	/**
	 * Gauge is the dial area and Digi the lower content area. init_graphics places both inside the
	 * meter rectangle.
	 */
	float Gauge_Height;
	float Gauge_Width;
	float Gauge_Left;
	float Gauge_Top;

	float Digi_Height;
	float Digi_Width;
	float Digi_Left;
	float Digi_Top;

	/**
	 * Button rectangles in screen pixels. onTouch hit-tests against them, and the render loop
	 * draws the button bitmaps at the same spots.
	 */
	float Button_Settings_Height;
	float Button_Settings_Width;
	float Button_Settings_Left;
	float Button_Settings_Top;

	float Button_Info_Height;
	float Button_Info_Width;
	float Button_Info_Left;
	float Button_Info_Top;
	
	float Button_Clear_Height;
	float Button_Clear_Width;
	float Button_Clear_Left;
	float Button_Clear_Top;
	
	float Button_Pause_Height;
	float Button_Pause_Width;
	float Button_Pause_Left;
	float Button_Pause_Top;

	float Button_TG_Settings_Height;
	float Button_TG_Settings_Width;
	float Button_TG_Settings_Left;
	float Button_TG_Settings_Top;

	float Button_CG_Settings_Height;
	float Button_CG_Settings_Width;
	float Button_CG_Settings_Left;
	float Button_CG_Settings_Top;

	float Button_MG_Settings_Height;
	float Button_MG_Settings_Width;
	float Button_MG_Settings_Left;
	float Button_MG_Settings_Top;

	float Button_Graph_Height;
	float Button_Graph_Width;
	float Button_Graph_Left;
	float Button_Graph_Top;

	float Button_Meter_Height;
	float Button_Meter_Width;
	float Button_Meter_Left;
	float Button_Meter_Top;

	float Button_Channel_Height;
	float Button_Channel_Width;
	float Button_Channel_Left;
	float Button_Channel_Top;

	float Button_List_Height;
	float Button_List_Width;
	float Button_List_Left;
	float Button_List_Top;

	/**
	 * Design rectangle: an area with the 960 by 1600 aspect ratio, fitted into the display and
	 * centred. Every other position is derived from it.
	 */
	float Meter_Height;
	float Meter_Width;
	float Meter_Left;
	float Meter_Top;

	/**
	 * Content rectangles for screens 2 and 1: Block1 holds the graph and its settings button,
	 * Block2 the scrolling plot list. The Channel and Graph blocks share the same coordinates.
	 */
	float Graph_Block1_Left;
	float Graph_Block1_Right;
	float Graph_Block1_Top;
	float Graph_Block1_Bottom;
	float Graph_Block2_Left;
	float Graph_Block2_Right;
	float Graph_Block2_Top;
	float Graph_Block2_Bottom;

	float Channel_Block1_Left;
	float Channel_Block1_Right;
	float Channel_Block1_Top;
	float Channel_Block1_Bottom;
	float Channel_Block2_Left;
	float Channel_Block2_Right;
	float Channel_Block2_Top;
	float Channel_Block2_Bottom;
	float Channel_Block2_Height;

	float List_Block1_Left;
	float List_Block1_Right;
	float List_Block1_Top;
	float List_Block1_Bottom;
	float List_Block1_Height;

	/**
	 * Dial-screen rectangles: Block1 around the dial and RSSI text, Block2 for connection details,
	 * Block3 for the time graph. Mid2 and Mid1 are the top and bottom of the dial face.
	 */
	float Meter_Block1_Left;
	float Meter_Block1_Right;
	float Meter_Block1_Top;
	float Meter_Block1_Bottom;
	float Meter_Block2_Left;
	float Meter_Block2_Right;
	float Meter_Block2_Top;
	float Meter_Block2_Bottom;
	float Meter_Block3_Left;
	float Meter_Block3_Right;
	float Meter_Block3_Top;
	float Meter_Block3_Bottom;
	float Meter_Block1_Mid1;
	float Meter_Block1_Mid2;


	/**
	 * Button highlight state. A press sets the flag and the time, and the render loop shows the
	 * highlighted image until PressDuration ms have passed, then clears the flag.
	 */
	boolean Button_Settings_Pressed = false;
	long Button_Settings_Presstime;
	static final int Button_Settings_PressDuration = 400; // time in mSecs

	boolean Button_Info_Pressed = false;
	long Button_Info_Presstime;
	static final int Button_Info_PressDuration = 1000; // time in mSecs

	boolean Button_Clear_Pressed = false;
	long Button_Clear_Presstime;
	static final int Button_Clear_PressDuration = 250; // time in mSecs

	boolean Button_GraphSettings1_Pressed = false;
	long Button_GraphSettings1_Presstime;
	static final int Button_GraphSettings1_PressDuration = 200; // time in mSecs

	boolean Button_GraphSettings2_Pressed = false;
	long Button_GraphSettings2_Presstime;
	static final int Button_GraphSettings2_PressDuration = 200; // time in mSecs

	boolean Button_GraphSettings3_Pressed = false;
	long Button_GraphSettings3_Presstime;
	static final int Button_GraphSettings3_PressDuration = 200; // time in mSecs


	/**
	 * RSSI text: centre x and three baselines, one each for the reading, the max/min line and the
	 * average line.
	 */
	float SPLText_X;
	float SPLText_Y;
	float SPLTextSize; // px
	
	float SPLText_Y2;
	float SPLTextSize2; // px
	
	float SPLText_Y3;
	
    /**
     * Button images, each scaled to its button's size by generateBitmaps. The _hl versions are
     * shown for the selected screen, while paused, or while a press highlight lasts.
     */
    Bitmap bm_meter;
    Bitmap bm_graph;
    Bitmap bm_channel;
    Bitmap bm_list;
	Bitmap bm_pause;
	Bitmap bm_clear;

    Bitmap bm_tg_settings;

    Bitmap bm_meter_hl;
    Bitmap bm_graph_hl;
    Bitmap bm_channel_hl;
    Bitmap bm_list_hl;
	Bitmap bm_pause_hl;

    Bitmap bm_info;
    Bitmap bm_info_hl;
    Bitmap bm_settings;
    Bitmap bm_settings_hl;
	
	/**
	 * Text positions for the connection lines on the dial screen, spaced 3.6 percent of the
	 * content height apart.
	 */
	float CC_FreqX;
	float CC_FreqY;
	float CC_SSIDX;
	float CC_SSIDY;
	float CC_MACX;
	float CC_MACY;
	float CC_IPAddressX;
	float CC_IPAddressY;
	float CC_LinkSpeedX;
	float CC_LinkSpeedY;
	float CC_AddressX;
	float CC_AddressY;

	
	/**
	 * Pause state. PauseStartTime is when the current pause began, and TotalPausedTime is the sum
	 * of finished pauses, subtracted from the elapsed time shown on the dial screen. While PAUSED,
	 * scan results are ignored and no RSSI is read.
	 */
	long PauseStartTime = 0;
	long TotalPausedTime = 0;
	boolean PAUSED = false;

	/**
	 * False until an RSSI reading arrives after start or after Clear. The next reading then resets
	 * the minimum, maximum, average and elapsed time.
	 */
	boolean firstRSSIMeasurementDone = false;

	/**
	 * Vertical placement of the signal bars inside a list row, measured from the row top.
	 */
	float List_Bars_Height;
	float List_Bars_Bottom;

	/**
	 * Tick-box geometry in the plot list. Taps that both start and end right of
	 * Plot_List_Tick_startX toggle a row's visibility.
	 */
	float Plot_List_Tick_startX;
	float Plot_List_DX_TickB1;
	float Plot_List_DX_TickB2;
	float Plot_List_DX_TickB3;
	float Plot_List_DY_TickB1;
	float Plot_List_DY_TickB2;

	float PlotList_TextSizeTick;

	/**
	 * 0 is fast, 1 normal, 2 slow. Fast and normal store every reading; slow stores the mean of
	 * each 4. Fast also draws only the newest 100 samples, so each spans twice the width.
	 */
	int TimeGraphUpdateSpeed = 1;
	/**
	 * Ring buffer of time graph values in dBm. The pointer is the next slot to write and wraps at
	 * 200. DataCount counts every write and never wraps, which tells the drawing code how much of
	 * the buffer is filled.
	 */
	final static int TimeGraphHistory_Length = 200;
	float[] TimeGraphData = new float[TimeGraphHistory_Length];
	int TimeGraphHistroy_ptr = 0;
	int TimeGraphDataCount = 0;
	/**
	 * Readings collected toward the next slow-mode average, their sum, and the group size of 4.
	 */
	int TimeGraphSubCount = 0;
	int TimeGraphSubCountMax = 4;
	int TimeGraphSPLsum = 0;
	/**
	 * Busy flags for the time graph. The drawer raises updating_time_graph while reading the
	 * buffer, and writers raise updating_time_data while changing it. Each side first waits, under
	 * the activity's lock, for the other's flag to drop.
	 */
	volatile boolean updating_time_graph = false;
	volatile boolean updating_time_data = false;

	/**
	 * Time graph dB axis range. Touch gestures or autoscale change it, and drawtimegraph clamps it
	 * every frame.
	 */
	float OctaveGraph_MindB = -100;
	float OctaveGraph_MaxdB = -20;
	
	boolean autoscale = false;
	
	float TimeGraph_Left;
	float TimeGraph_Width;
	float TimeGraph_Top;
	float TimeGraph_Height;
	float TimeGraph_Bottom;

	float MainGraph_Left;
	float MainGraph_Width;
	float MainGraph_Top;
	float MainGraph_Height;
	float MainGraph_Bottom;
	float MainGraph_StartdBS;
	float MainGraph_EnddBS;
	
	/**
	 * Like TimeGraphUpdateSpeed, but for the history graph, where slow mode keeps every second
	 * scan instead of averaging.
	 */
	int MainGraphUpdateSpeed = 1;
	final static int MainGraphHistory_Length = 200;

	//Main Graph
	float MainGraphData[][] = new float[MainGraphHistory_Length][MaxConnections];
	/**
	 * History ring for the per-network graph. MainGraphData rows are scans and columns are
	 * plot-list positions. A value of 0 means the network was absent from that scan, and it breaks
	 * the network's line.
	 */
	int MainGraphHistroy_ptr = 0;
	int MainGraphDataCount = 0;
	int MainGraphSubCount = 0;
	int MainGraphSubCountMax = 2;
	int MainGraphSPLsum = 0;
	volatile boolean updating_main_graph = false;
	volatile boolean updating_main_data = false;
	float MainGraph_OctaveGraph_MindB = -100;
	float MainGraph_OctaveGraph_MaxdB = -20;
	boolean MainGraph_autoscale = false; // automatically adjust mindB maxdB


	/**
	 * Size of the colour palette below; a new plot-list row gets palette entry (row index % 12).
	 */
	final static int PlotList_colors = 12;

	/**
	 * Number of filled plot-list rows. The plot list holds every network seen since start, sorted
	 * by channel, with its colour, visibility and latest level; level 0 means it was absent from
	 * the last scan.
	 */
	int PlotList_ItemCount;

	float PlotList_TextSize;
	float PlotList_TextSize2;
	float PlotList_DX1;
	float PlotList_DX2;
	float PlotList_DX3;
	float PlotList_DY1;
	float PlotList_DY2;
	float PlotList_DX_Text;
	float PlotList_DY_Text;
	float PlotList_DY_Text_Tick;
	float PlotList_LineHeight;

	/**
	 * Plot list drag and tap state. Offset is the scroll distance in pixels from the top; the
	 * start values are copied on touch down.
	 */
	long PlotList_Touch_StartTime;
	float PlotList_Touch_Start_X;
	float PlotList_Touch_Start_Y;
	float PlotList_Touch_Start_Offset;
	float PlotList_Offset = 0;

	/**
	 * Network list layout from init_graphics: row height, sub-line height, text sizes and offsets
	 * within a row.
	 */
	float List_TextSize;
	float List_TextSize2;
	float List_DX1;
	float List_DX2;
	float List_DX3;
	float List_DY1;
	float List_DY2;
	float List_DY2_Text;
	float List_DY3_Text;
	float List_DY4_Text;
	float List_DY5_Text;
	float List_DX_Text;
	float List_DX2_Text;
	float List_DY_Text;
	float List_LineHeight;
	float List_SubLineHeight;
	float List_Offset = 0;

	/**
	 * List touch state: where a scroll started and its offset, plus the time and position of the
	 * last tap for double-tap detection.
	 */
	long List_Touchtime;
	long List_LastTouchtime;
	float List_Touch_Start_Y;
	float List_Touch_Start_Offset;

	//Channel Graph
	float[] ChannelGraphData_Level = new float[MaxConnections];

	/**
	 * Channel graph x scale, in pixels per MHz over the 2402 to 2492 MHz span.
	 */
	float ChannelGraphMHz_per_Pixel;
	float ChannelGraph_Left;
	float ChannelGraph_Right;
	float ChannelGraph_Width;
	float ChannelGraph_Top;
	float ChannelGraph_Bottom;
	float ChannelGraph_Height;
	float ChannelGraph_Mid_X;
	float ChannelGraph_EnddBS;
	float ChannelGraph_StartdBS;
	float EnddBS;
	float StartdBS;
	/**
	 * Busy flags for the channel data, used like the time graph pair. The receiver raises
	 * updating_Channel_data and draw_channel_graph raises updating_Channel_graph.
	 */
	volatile boolean updating_Channel_graph = false;
	volatile boolean updating_Channel_data = false;
	/**
	 * Channel graph dB axis range, starting at -120 to -30.
	 */
	float ChannelGraph_OctaveGraph_MindB = -120;
	float ChannelGraph_OctaveGraph_MaxdB = -30;
	boolean ChannelGraph_autoscale = false; // automatically adjust mindB maxdB
	/**
	 * ResumeDone and Graphicsloaded gate onTouch; loadingprogress drives the loading ring.
	 */
	boolean ResumeDone = false;
	boolean Graphicsloaded = false;
	int loadingprogress = 0;
	/**
	 * Whether network names are drawn above their channel shapes. The channel graph option panel
	 * sets it.
	 */
	boolean ChannelGraph_drawlabels = true;
	float ChannelGraphMinFreq = 2402;
	float ChannelGraphMaxFreq = 2492;
	/**
	 * Screen x of each channel's centre and of its ±11 MHz edges, for channels 1 to 14 at indexes
	 * 0 to 13.
	 */
	float[] ChannelGraphChannel_X = new float[14];
	float[] ChannelGraphChannel_Low_X = new float[14];
	float[] ChannelGraphChannel_High_X = new float[14];

	// window
	float[] window = new float[maxwindowhalfsize];

	//Touch Stuff
	boolean[] touched = new boolean[max_touches];
	/**
	 * Per-pointer-id touch state. touched marks tracked pointers and touchedindex gives their
	 * index in the latest event. touched_in_graph and touched_graph_no say whether each one drags
	 * a graph and whether as finger 1 or 2. touched_in_graph_count is 0, 1 or 2 and makes the draw
	 * code choose drag or pinch.
	 */
	int[] touchedindex = new int[max_touches];
	boolean[] touched_in_graph = new boolean[max_touches];
	int[] touched_graph_no = new int[max_touches];
	int touched_in_graph_count = 0;

	//PC Stuff
	float PlotList_MaxOffset = 0;
	/**
	 * Plot list rows as parallel arrays. PlotList_ChannelLevel is the level the render loop
	 * smooths for the channel graph; it starts at -160.
	 */
	String[] PlotList_Name = new String[MaxConnections];
	String[] PlotList_Address = new String[MaxConnections];
	int[] PlotList_Channel = new int[MaxConnections];
	int[] PlotList_Level = new int[MaxConnections];
	float[] PlotList_ChannelLevel = new float[MaxConnections];
	boolean[] PlotList_Visible = new boolean[MaxConnections];
	int[] PlotList_Red = new int[MaxConnections];
	int[] PlotList_Green = new int[MaxConnections];
	int[] PlotList_Blue = new int[MaxConnections];
	boolean[] PlotList_Found = new boolean[MaxConnections];
	boolean PlotListTouched = false;
	/**
	 * Palette of 12 colours, held as separate red, green and blue arrays.
	 */
	int[] PlotList_RedC = new int[] {181,     25,    41,    214,   25,   193,    208,  120, 152, 16, 126, 70};
	int[] PlotList_GreenC= new int[] {86,    196,   112,    220,  165,    41,    95,  80, 196, 200, 81, 120};
	int[] PlotList_BlueC = new int[] {80,     74,   208,    60,   174,   183,    27, 174, 25, 154, 37, 70};
	
	/**
	 * Network list rows: every network seen, in first-seen order, with its level, channel,
	 * frequency, capability string and a short encryption summary.
	 */
	float List_MaxOffset = 0;
	int List_ItemCount = 0;
	String[] List_Name = new String[MaxConnections];
	String[] List_Address = new String[MaxConnections];
	int[] List_Channel = new int[MaxConnections];
	int[] List_Level = new int[MaxConnections];
	int[] List_Freq = new int[MaxConnections];
	String[] List_Capabilities = new String[MaxConnections];
	String[] List_Encryption = new String[MaxConnections];
	boolean[] List_Found = new boolean[MaxConnections];
	boolean ListTouched = false;
	/**
	 * Two taps on the list within 800 ms and less than half a row apart count as a double tap.
	 */
	int List_DoubleClickTime = 800;
	int List_Touch_Item = -1;
	float List_DC_Xtouch = 0;
	float List_DC_Ytouch = 0;

	/**
	 * Reusable path for text drawn along a line: the loading text, the dial labels and the
	 * vertical axis titles.
	 */
	Path path = new Path();

	/**
	 * Open state and animation percent (0 to 100) of each option panel, with its selected root row
	 * and highlighted submenu choices; -1 means none.
	 */
	boolean OL2options_Open = false;
	float OL2options_PC = 0;
	int SelectedOption2 = -1;
	int OL2_Speed_SelectedOption = -1;
	int OL2_AutoScale_SelectedOption = -1;

	boolean OL3options_Open = false;
	float OL3options_PC = 0;
	int OL3_SelectedOption = -1;

	int OL3_Speed_SelectedOption = -1;
	int OL3_AutoScale_SelectedOption = -1;

	boolean OL4options_Open = false;
	float OL4options_PC = 0;
	int OL4_SelectedOption = -1;

	int OL4_AutoScale_SelectedOption = -1;
	int OL4_Labels_SelectedOption = -1;
	
	/**
	 * Handles scan-result broadcasts on the main thread. It copies the results into the WFN arrays
	 * and merges them into the plot list and the list. It then zeroes the level of plot-list
	 * networks missing from this scan and appends a history row.
	 */
	private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)){
				// While paused, the results are dropped, but WifiScanning is still cleared below
				// so the wifi thread keeps requesting scans.
				if(!PAUSED){
					// Waits while the channel graph is drawn, then marks the plot lists as being
					// updated until their levels are set below.
					synchronized (Wifi.this) {
						while (updating_Channel_graph){try {Thread.sleep(1);} catch (InterruptedException e) {}}
						updating_Channel_data = true;
					}
					// Results beyond MaxConnections are skipped by the bound check below.
					List<ScanResult> wifiScanList = wifi_M.getScanResults();
					WFN_Connections = 0;
					for(int i = 0; i < (wifiScanList.size()); i++){
						
						// The found flags are cleared on every pass, but updatePlotList then
						// re-marks every network gathered so far. After the last pass they
						// therefore mark exactly the networks in this scan.
						for(int j = 0; j < PlotList_ItemCount; j++){
							PlotList_Found[j] = false;
						}

						// add to connections - if less than max
						if(i < MaxConnections){
							WFN_Name[i] = wifiScanList.get(i).SSID;
							WFN_Address[i] = wifiScanList.get(i).BSSID;
							WFN_Freq[i] = wifiScanList.get(i).frequency;
							WFN_Level[i] = wifiScanList.get(i).level;
							WFN_Capabilities[i] = wifiScanList.get(i).capabilities;
							
							// A match with the connected BSSID supplies the frequency and channel
							// shown on the dial screen. The test runs before orderWFN, while index
							// i still holds this result.
							if(WFN_Address[i].equals(CC_Address)){
								CC_Freq = WFN_Freq[i];
								CC_Channel = freq_to_channel(CC_Freq);
							}
							
							WFN_Connections++;
							
							// Re-sorts the whole array after each addition, so updatePlotList
							// below always sees the entries strongest first.
							orderWFN();
							
							updatePlotList();
						}
					}
					
					updateList();
					
					// Level 0 marks a network missing from this scan. The render loop then sinks
					// its smoothed channel level toward -160, and the plot list hides its dBm
					// text.
					for(int i = 0; i < PlotList_ItemCount; i++){
						if(PlotList_Found[i] == false){
							PlotList_Level[i] = 0;
						}
					}
					updating_Channel_data = false;
					
					// Runs after the channel flag is cleared, and waits on the history graph's own
					// flag pair.
					updatemaingraph();
					
				} // not paused
				WifiScanning = false;
			} // If ACTION
		} // onReceive

		// Exchange sort by level, strongest first: each pair (i, j) where j is stronger is
		// swapped. Levels -70, -50, -60 become -50, -70, -60 after i = 0, then -50, -60, -70 after
		// i = 1.
		private void orderWFN(){
			if(WFN_Connections > 1){
				for(int i = 0; i < (WFN_Connections-1); i ++){
					for(int j = i+1; j < WFN_Connections; j++){
						boolean swap = false;

						if(WFN_Level[j] > WFN_Level[i]){
							swap = true;
						}
						if(swap == true){
							String temp_name = WFN_Name[i];
							String temp_address = WFN_Address[i];
							int temp_level = WFN_Level[i];
							int temp_freq = WFN_Freq[i];
							String temp_cap = WFN_Capabilities[i];
							WFN_Name[i] = WFN_Name[j];
							WFN_Address[i] = WFN_Address[j];
							WFN_Level[i] = WFN_Level[j];
							WFN_Freq[i] = WFN_Freq[j];
							WFN_Capabilities[i] = WFN_Capabilities[j];
							WFN_Name[j] = temp_name;
							WFN_Address[j] = temp_address;
							WFN_Level[j] = temp_level;
							WFN_Freq[j] = temp_freq;
							WFN_Capabilities[j] = temp_cap;
						}
					}
				}
			}
		}

	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the display size, seeds and loads preferences, clears the graph buffers and picks
		// feedback defaults. It then starts the loader thread before creating the surface view, so
		// the loading ring can draw while layout and bitmaps are prepared.
		super.onCreate(savedInstanceState);
				
        //Turn Off Title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        

        // The volume keys then control the music stream, which is the stream the sound pool plays
        // clicks on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // changes the volume slider to music
																// volume.
		dpi = getResources().getDisplayMetrics().densityDpi;
		DISPLAY_Width = getResources().getDisplayMetrics().widthPixels;
		DISPLAY_Height = getResources().getDisplayMetrics().heightPixels;

		prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Missing keys are written with the field defaults first, so the reads below return the
		// defaults on the first launch and the stored values after it.
		if (!prefs.contains("RunCount")) {
			editor.putInt("RunCount", RunCount);
		}
		if (!prefs.contains("showAds")) {
			editor.putBoolean("showAds", showAds);
		}

		editor.commit();

		RunCount = prefs.getInt("RunCount", RunCount);
		showAds = prefs.getBoolean("showAds", showAds);

		// On the very first run the start time is recorded once; later runs read it back in
		// init_prefs.
		if (RunCount == 0) {
			FirstRunTime = System.currentTimeMillis();
			prefs = getSharedPreferences("prefs", MODE_PRIVATE);
			editor = prefs.edit();
			if (!prefs.contains("FirstRunTime")) {
				editor.putLong("FirstRunTime", FirstRunTime);
			}
			editor.commit();
		}

		for (int i = 0; i < max_touches; i++) {
			touched[i] = false;
		}

		for (int i = 0; i < TimeGraphHistory_Length; i++) {
			TimeGraphData[i] = 0;
		}

		// Zeroes all 200 x 2500 history cells.
		for (int j = 0; j < MaxConnections; j++) {
			for (int i = 0; i < MainGraphHistory_Length; i++) {
				MainGraphData[i][j] = 0;
			}
		}

		// Smoothed channel levels start at -160 dBm, so new networks rise into the channel graph
		// from below.
		for (int j = 0; j < MaxConnections; j++) {
			PlotList_ChannelLevel[j] = -160;
		}
		


		//vibration
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// hasVibrator reports whether the device has a vibrator at all.
		hasVibrator = vibrator.hasVibrator();

		if(hasVibrator == true){
			soundOn = false;
			vibrateOn = true;
		}
		else{
			soundOn = true;
			vibrateOn = false;
		}

		// Whatever the branch above chose, sound ends up on and vibration off here. init_prefs in
		// onResume then replaces both with the stored values when they exist.
		soundOn = true;
		vibrateOn = false;
		
		// The interstitial is built here only when both the Ads field and the stored showAds
		// choice are true.
		if(Ads){
			if(showAds){
				interstitialBuilder = InterstitialBuilder.create()
						.setAdId(AdId.EXIT)
						.setFinishOnExit(this)
						.preload(this);
				AdsInitialised = true;
			}
		}
		
		// Seeds the frame timer so the first frame's deltatime is small, and gives the list's
		// double-tap check a starting time.
		lasttime = currenttime = System.currentTimeMillis();
		List_LastTouchtime = currenttime;

		// Starts layout, paint and bitmap setup on a background thread, so these fields are filled
		// while the render thread started in onResume shows the loading ring.
		load_thread();

		// Touches on the surface go to this activity's onTouch.
		ourSurfaceView = new GraphicsSurface(this);
		ourSurfaceView.setOnTouchListener(this);
		setContentView(ourSurfaceView);
	}

	/**
	 * Starts the render thread and folds time spent away into the pause total. It then loads
	 * settings, turns Wi-Fi on if needed, registers the scan receiver, requests the first scan and
	 * starts the wifi thread. Graph touches, press highlights and scrolling are reset so nothing
	 * carries over from before the pause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		ourSurfaceView.resume();
		
		if(PAUSEDforPause == true){
			PAUSEDforPause = false;
			TotalPausedTime += (System.currentTimeMillis() - PauseStartTime);
		}

		init_prefs();

		if(stayAwake){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  // Keep screen on
		}
		
		// The ad option unlocks once disableTime has passed since the first run, or when the clock
		// shows a time before the first run.
		if(AdsOptionEnabled == false){
			if(((currenttime - FirstRunTime) > disableTime) || ((currenttime - FirstRunTime) < 0))
				AdsOptionEnabled = true;
		}

		RunCount++;

		wifi_M = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// setWifiEnabled asks the system to turn Wi-Fi on; WifiEnabled stays false in that case.
		if(wifi_M.isWifiEnabled() == false){
			Toast toast = Toast.makeText(getApplicationContext(),"Wifi Not Enabled -> Turning On",Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show(); 
			wifi_M.setWifiEnabled(true);
		}
		else{
			WifiEnabled = true;
		}
		
		registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // startScan returns whether the request was accepted. If it was not, WifiScanning is false
        // and the wifi thread retries after minScanTime.
        LastScanStartTime = System.currentTimeMillis(); 
        WifiScanning = wifi_M.startScan();
        
    	LastCCStartTime = System.currentTimeMillis();
        // Passing true makes the call return without reading anything; the first RSSI reading
        // comes from the wifi thread.
        getCurrentConnectionDetails(true);
        
        wifi_thread();
        
        Button_GraphSettings1_Pressed = false;
        Button_GraphSettings2_Pressed = false;
        Button_GraphSettings3_Pressed = false;
        Button_Clear_Pressed = false;
        PlotListTouched = false;

        ListTouched = false;
        
    	// Drag and pinch work relative to these saved ranges, so they are set to the current
    	// ranges before any touch arrives.
    	StartdBS = OctaveGraph_MindB;
		EnddBS = OctaveGraph_MaxdB;
		MainGraph_StartdBS = MainGraph_OctaveGraph_MindB;
		MainGraph_EnddBS = MainGraph_OctaveGraph_MaxdB;
		
		
		for(int i = 0; i < max_touches; i++)
			touched[i] = false;

		registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        
		// A new pool is needed because onPause released the old one. Loading is asynchronous, so a
		// click just after resume may be silent.
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		sound3 = sp.load(this, R.raw.clcik, 1);
		sound4 = sp.load(this, R.raw.smash2, 1);

    	// From here on, onTouch handles events.
    	ResumeDone = true;
	}

	/**
	 * Stops the render thread, releases the sounds, unregisters the receiver, starts pause timing
	 * and saves settings. It then stops the wifi thread and waits for the loader thread, so no
	 * background thread is still changing fields once this returns.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		ourSurfaceView.pause();

		sp.release();
		sound3 = sound4 = 0;
		
		try{
			// Unregistering a receiver that is not registered throws IllegalArgumentException,
			// which the catch ignores.
			unregisterReceiver (wifiReceiver);
		}
		catch(Exception e){
		}
		
		// If the user had already paused, PauseStartTime is left as the pause button set it, so
		// the whole pause is counted only once.
		if(PAUSED == false){
			PauseStartTime = System.currentTimeMillis();
			PAUSEDforPause  = true;
		}
		
		set_prefs();
		
		// Clears the loop flag first; join then waits until the loop notices it and ends.
		if(WifiThreadStarted == true){
			WifiThreadStarted = false; 

			if(WifiThread != null){
				try {
					WifiThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				WifiThread = null;
			}
		}

		// If the loader thread is still running, this waits for it to finish writing the layout,
		// paints and bitmaps.
		if(loadThread.isAlive()){
			try {
				loadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With ads on, a back press builds the interstitial if needed. It then pops the fragment back
	 * stack or shows the interstitial, falling back to the default action when the ad is not
	 * shown. Without ads the activity is finished. The final super call runs on every path.
	 */
	@Override
	 public void onBackPressed(){
		if(Ads && showAds){
			if(AdsInitialised == false){
				interstitialBuilder = InterstitialBuilder.create()
						.setAdId(AdId.EXIT)
						.setFinishOnExit(this)
						.preload(this);
				AdsInitialised = true;
			}
			if (getFragmentManager().getBackStackEntryCount() > 0) {
	            super.onBackPressed();
	        } 
	        else if (!interstitialBuilder.show(this)) {
	            super.onBackPressed();
	        }   
		}
		else{
			finish();
		}
	    super.onBackPressed();
	 }
	
	/**
	 * Merges the latest scan into the network list by BSSID. Existing rows get the new level and
	 * channel, new BSSIDs are appended with an encryption summary, and rows missing from the scan
	 * get level 0. Rows are never removed or reordered here.
	 */
	private void updateList(){
		for(int i = 0; i < List_ItemCount; i++)
			List_Found[i] = false;
		
		if(WFN_Connections > 0){
			for(int i = 0; i < WFN_Connections; i++){
				int j = 0;
				boolean found = false;
				
				if(List_ItemCount > 0){

					// Linear search by BSSID, so the cost grows with list size times scan size.
					while(j < List_ItemCount && found == false){
						if(WFN_Address[i].equals(List_Address[j])){
							found = true;
							List_Level[j] = WFN_Level[i];
							List_Channel[j] = freq_to_channel(WFN_Freq[i]);
							List_Found[j] = true;
						}
						j++;
					}
				}
				if(!found){
					List_Name[List_ItemCount] = WFN_Name[i];
					List_Address[List_ItemCount] = WFN_Address[i];
					List_Level[List_ItemCount] = WFN_Level[i];
					List_Freq[List_ItemCount] = WFN_Freq[i];
					List_Channel[List_ItemCount] = freq_to_channel(WFN_Freq[i]);
					List_Capabilities[List_ItemCount] = WFN_Capabilities[i];
					List_Channel[List_ItemCount] = freq_to_channel(WFN_Freq[i]);
					// Each capability piece is tested for WPA3, then WPA2, WPA and WEP, and its
					// first match is added. For example [WPA2-PSK-CCMP][WPA-PSK-TKIP][ESS] splits
					// into three pieces and gives "WPA2, WPA"; an open network with only [ESS]
					// gives an empty string.
					String[] isplit = WFN_Capabilities[i].split("]");
					String encrypt = "";
					boolean comma = false;
					
					for(String str:isplit) {
						if(str.contains("WPA3")){
							if(comma){
								encrypt += ", ";
							}
							comma = true;
							encrypt += "WPA3";
						}
						else if(str.contains("WPA2")){
							if(comma){
								encrypt += ", ";
							}
							comma = true;
							encrypt += "WPA2";
						}
						else if(str.contains("WPA")){
							if(comma){
								encrypt += ", ";
							}
							comma = true;
							encrypt += "WPA";
						}
						else if(str.contains("WEP")){
							if(comma){
								encrypt += ", ";
							}
							comma = true;
							encrypt += "WEP";
						}
					}
					
					List_Encryption[List_ItemCount] =  encrypt;
					List_Found[List_ItemCount] = true;
					
					List_ItemCount++;  
					
					// When the list reaches MaxConnections, the count restarts at 0 and new
					// networks overwrite rows from the start.
					if(List_ItemCount >= MaxConnections)
						List_ItemCount = 0;
				}
			}
		}
		// draw_list_line shows the dBm value and lit bars only for rows found in this scan.
		for(int i = 0; i < List_ItemCount; i++){
			if(List_Found[i] == false){
				List_Level[i] = 0;
			}
		}
	}

	//===============================================
	private void updatePlotList()
	{		
		// Merges the sorted scan into the plot list by BSSID, as updateList does, and flags each
		// matched or new row as found. A new row starts visible, takes palette colour (index % 12)
		// so the 13th row, index 12, reuses the first colour, and triggers a re-sort by channel.
		if (WFN_Connections > 0)
		{
			for (int i = 0; i < WFN_Connections; i++)
			{
				int j = 0;
				boolean found = false;
				if (PlotList_ItemCount > 0)
				{
					while ((j < PlotList_ItemCount) && (!found))
					{

						if (WFN_Address[i].equals(PlotList_Address[j]))
						{
							found = true;
							PlotList_Level[j] = WFN_Level[i];
							PlotList_Channel[j] = freq_to_channel(WFN_Freq[i]);
							PlotList_Found[j] = true;
						}
						j++;
					}
				}
				if (!found)
				{
					PlotList_Name[PlotList_ItemCount] = WFN_Name[i];
					PlotList_Address[PlotList_ItemCount] = WFN_Address[i];
					PlotList_Level[PlotList_ItemCount] = WFN_Level[i];
					PlotList_Channel[PlotList_ItemCount] = freq_to_channel(WFN_Freq[i]);
					PlotList_Visible[PlotList_ItemCount] = true;
					int col = PlotList_ItemCount%PlotList_colors;
					PlotList_Red[PlotList_ItemCount] = PlotList_RedC[col];
					PlotList_Green[PlotList_ItemCount] = PlotList_GreenC[col];
					PlotList_Blue[PlotList_ItemCount] = PlotList_BlueC[col];
					PlotList_Found[PlotList_ItemCount] = true;
					PlotList_ItemCount += 1;
					if (PlotList_ItemCount >= MaxConnections)
						PlotList_ItemCount = 0;
					orderPlotListByChannel();
				}
			}
		}
	}
	
	//===============================================
	private void orderPlotListByChannel()
	{
		// Exchange sort by channel, lowest first. Every per-row array and the row's history column
		// move together. freq_to_channel returns 0 to 14, so rows on frequencies outside its 2.4
		// GHz table (channel 0) come first: channels 6, 0, 1 become 0, 1, 6.
		if (PlotList_ItemCount>1){
			for (int i = 0; i < PlotList_ItemCount-1; i++)
			{
				for (int j = i+1; j < PlotList_ItemCount; j++)
				{
					boolean swap = false;
					if (PlotList_Channel[j] < PlotList_Channel[i] && PlotList_Channel[j] >= 0) swap = true;
					if (PlotList_Channel[i] < 0 && PlotList_Channel[j] > 0) swap = true;
	    		    
					if (swap)
					{
	    		    	//copy first row
	    	    	    String temp_name = PlotList_Name[i];
	    	    	    String temp_address = PlotList_Address[i];
	    	    	    int temp_level = PlotList_Level[i];
	    	    	    int temp_channel = PlotList_Channel[i];
	    	    	    boolean temp_vis = PlotList_Visible[i];
	    	    	    int temp_red = PlotList_Red[i];
	    	    	    int temp_green = PlotList_Green[i];
	    	    	    int temp_blue = PlotList_Blue[i];
	    	    	    
	    	    	    //overwrite first row
	    	    	    PlotList_Name[i] = PlotList_Name[j];
	    	    	    PlotList_Address[i] = PlotList_Address[j];
	    	    	    PlotList_Level[i] = PlotList_Level[j];
	    	    	    PlotList_Channel[i] = PlotList_Channel[j];
	    	    	    PlotList_Visible[i] = PlotList_Visible[j];
	    	    	    PlotList_Red[i] = PlotList_Red[j];
	    	    	    PlotList_Green[i] = PlotList_Green[j];
	    	    	    PlotList_Blue[i] = PlotList_Blue[j];
	    	    	    
	    	    	    //overwrite second row with value copied from first row
	    	    	    PlotList_Name[j] = temp_name;
	    	    	    PlotList_Address[j] = temp_address;
	    	    	    PlotList_Level[j] = temp_level;
	    	    	    PlotList_Channel[j] = temp_channel;
	    	    	    PlotList_Visible[j] = temp_vis;
	    	    	    PlotList_Red[j] = temp_red;
	    	    	    PlotList_Green[j] = temp_green;
	    	    	    PlotList_Blue[j] = temp_blue;

	    	    	    // The found flag and each history row's level go with their network.
	    	    	    boolean temp_found = PlotList_Found[i];
	    	    	    PlotList_Found[i] = PlotList_Found[j];
	    	    	    PlotList_Found[j] = temp_found;
	    	    	    for (int k = 0; k < MainGraphHistory_Length; k++) {
	    	    	    	float temp_history = MainGraphData[k][i];
	    	    	    	MainGraphData[k][i] = MainGraphData[k][j];
	    	    	    	MainGraphData[k][j] = temp_history;
	    	    	    }
	    		    }
				}
			}
		}
	}

	//===============================================
	private void getCurrentConnectionDetails(boolean paused)
	{
		// When not paused, reads the current connection and, if connected, feeds the RSSI into the
		// dial statistics and the time graph. With paused true it does nothing.
		if(!paused){
			WifiInfo wInfo = wifi_M.getConnectionInfo();
			CC_Address = wInfo.getBSSID(); //BSSID 	String 	The address of the access point
			CC_IPAddress = wInfo.getIpAddress(); // 	The IP address in integer format. 192.168.1.0 = 0x00.01.a8.c0
			// The integer holds the first octet in its low byte, so bytes are taken from the low
			// end: 0x0101A8C0 gives 192.168.1.1.
			CC_IPAddressString = String.format("%d.%d.%d.%d",
				 (CC_IPAddress & 0xff),
				 (CC_IPAddress >> 8 & 0xff),
				 (CC_IPAddress >> 16 & 0xff),
				 (CC_IPAddress >> 24 & 0xff));
			
			CC_LinkSpeed = wInfo.getLinkSpeed(); // 		The link speed in Mb/s
			CC_SSID = wInfo.getSSID(); // 	SSID 	String 	The service set identifier (SSID) of the current access point.
			CC_MAC = wInfo.getMacAddress(); //  	The MAC address
			CC_NetworkId = wInfo.getNetworkId(); //  	The current network ID
			CC_Rssi = wInfo.getRssi();
			CC_HiddenSSID = wInfo.getHiddenSSID();
			
			// A null BSSID means there is no connection; the statistics and the time graph are
			// then left unchanged.
			if (CC_Address != null)
			{
				// First reading after start or Clear: the average restarts, the pause total
				// restarts from 0, and the minimum and maximum both become this reading.
				if (!firstRSSIMeasurementDone)
				{
					SPLaveragesum = 0;
					SPLaveragecount = 0;
					SPLAveragingstarttime = System.currentTimeMillis();
					TotalPausedTime = 0;
					SPLmin = SPLmax = CC_Rssi;
				}
				
				SPLvalue = CC_Rssi;
				SPLaveragesum += SPLvalue;
				SPLaveragecount += 1;
				// Running mean of every reading since the reset: -60, -62 and -58 sum to -180 over
				// a count of 3, giving -60.
				SPLaverage = SPLaveragesum / SPLaveragecount;
				
				if (SPLvalue < SPLmin) SPLmin=SPLvalue;
				if (SPLvalue > SPLmax) SPLmax=SPLvalue;
				
				// Every reading goes into the time graph, so its rate follows the wifi thread's
				// connection poll rather than the scans.
				updatetimegraph();
				
				firstRSSIMeasurementDone = true;
			}
	}
	}

	//===============================================
	private void updatetimegraph()
	{
		// Waits while the graph is being drawn, then raises updating_time_data so the drawing side
		// can wait in turn. The lock makes the wait and the raise one step for both sides.
		synchronized (this) {
			while (updating_time_graph)
			{
				try {
					Thread.sleep(1);
				} catch (InterruptedException e){};
			}
			updating_time_data = true;
		}
		  
		  // Speeds 0 and 1 store every reading. Speed 2 sums the readings and stores their mean
		  // every 4: -60, -62, -58 and -64 sum to -244 and are stored as -61.
		  if ((TimeGraphUpdateSpeed==0) || (TimeGraphUpdateSpeed==1))
		  {
		    TimeGraphData[TimeGraphHistroy_ptr] = (float)SPLvalue;
		    TimeGraphHistroy_ptr ++;
		    TimeGraphDataCount ++;
		    // Wraps at 200, so the oldest value is overwritten next.
		    if (TimeGraphHistroy_ptr >= TimeGraphHistory_Length) TimeGraphHistroy_ptr = 0;
		  }
		  else
		  {
		    if (TimeGraphUpdateSpeed==2)
		    {        
		      TimeGraphSPLsum += SPLvalue;       
		      TimeGraphSubCount ++;      
		      if (TimeGraphSubCount >= TimeGraphSubCountMax)
		      {
		        TimeGraphSubCount = 0;   
		        TimeGraphData[TimeGraphHistroy_ptr] = (float)TimeGraphSPLsum / TimeGraphSubCountMax;
		        TimeGraphSPLsum = 0;
		        TimeGraphHistroy_ptr ++;
		        TimeGraphDataCount ++;
		        if (TimeGraphHistroy_ptr >= TimeGraphHistory_Length) TimeGraphHistroy_ptr = 0;      
		      }      
		    }      
		  }
		  
		  // Lowered without taking the lock, since the drawer only waits for it to become false.
		  updating_time_data = false;
	}
	
	/**
	 * Appends the current plot-list levels as one history row, under the history graph's busy-flag
	 * handshake. Speeds 0 and 1 keep every scan; speed 2 keeps every second scan without
	 * averaging. Columns follow plot-list positions, which orderPlotListByChannel keeps in step
	 * when it reorders rows.
	 */
	private void updatemaingraph()
	{
		synchronized (this) {
			while (updating_main_graph)
			{
				try {
					Thread.sleep(1);
				} catch (InterruptedException e){};
			}
			updating_main_data = true;
		}
		  
		  if ((MainGraphUpdateSpeed==0) || (MainGraphUpdateSpeed==1))
		  {
			for (int i = 0; i < PlotList_ItemCount; i++)
			  {
				  MainGraphData[MainGraphHistroy_ptr][i] = PlotList_Level[i];
			  }
			    MainGraphHistroy_ptr ++;
			    MainGraphDataCount ++;
			    if (MainGraphHistroy_ptr >= MainGraphHistory_Length) MainGraphHistroy_ptr = 0;
		  }
		  else
		  {
		      MainGraphSubCount ++;
		      if (MainGraphSubCount >= MainGraphSubCountMax)
		      {
		    	  for (int i = 0; i < PlotList_ItemCount; i++)
		    	  {
		    		  MainGraphData[MainGraphHistroy_ptr][i] = PlotList_Level[i];
		    	  }
			      MainGraphHistroy_ptr ++;
			      MainGraphDataCount ++;
			      MainGraphSubCount = 0;
				    if (MainGraphHistroy_ptr >= MainGraphHistory_Length) MainGraphHistroy_ptr = 0;  
		      }      
		  }	  
		  updating_main_data = false;
	}

	//===============================================
	private void wifi_thread()
	{
		// Polling loop that runs until WifiThreadStarted is cleared. It requests a scan when none
		// is pending and more than minScanTime has passed, and reads connection info when more
		// than minCurrentNetworkInterval has passed, then sleeps 25 ms. Passing PAUSED skips the
		// reading while paused.
		WifiThreadStarted = true;
		WifiThread = new Thread(new Runnable(){public void run() {    
		while(WifiThreadStarted)
		{
			
			long ctime = System.currentTimeMillis();
			
			if ( ((ctime - LastScanStartTime) > minScanTime) && (!WifiScanning) )
			{
				LastScanStartTime = System.currentTimeMillis();
				WifiScanning = wifi_M.startScan();
			}
			
			if ((ctime - LastCCStartTime) > minCurrentNetworkInterval)
			{
				LastCCStartTime = System.currentTimeMillis();
				getCurrentConnectionDetails(PAUSED);
			}
			
 	        try {
				Thread.sleep(25);
			} catch (InterruptedException e){};		 
		}
		}});
		WifiThread.setPriority(Thread.NORM_PRIORITY);
		WifiThread.start();
	}
	
	//===============================================
	private int freq_to_channel(int freq)
  {
    // Maps a 2.4 GHz frequency in MHz to its channel using open ranges of ±1 MHz around each
    // centre, so 2437 gives 6; 2481 to 2487 gives channel 14. Any other frequency, such as 5180,
    // gives 0, which the draw code treats as no channel.
    int ch = 0;
    if ((freq>2410) && (freq<2414)) ch=1;
    if ((freq>2415) && (freq<2419)) ch=2;    
    if ((freq>2420) && (freq<2424)) ch=3;
    if ((freq>2425) && (freq<2429)) ch=4;
    if ((freq>2430) && (freq<2434)) ch=5;
    if ((freq>2435) && (freq<2439)) ch=6;
    if ((freq>2440) && (freq<2444)) ch=7;
    if ((freq>2445) && (freq<2449)) ch=8;
    if ((freq>2450) && (freq<2454)) ch=9;
    if ((freq>2455) && (freq<2459)) ch=10;
    if ((freq>2460) && (freq<2464)) ch=11;
    if ((freq>2465) && (freq<2469)) ch=12;
    if ((freq>2470) && (freq<2474)) ch=13;
    if ((freq>2480) && (freq<2488)) ch=14;
    return ch;
  }
  
  //===============================================
  private int channel_to_freq(int ch)
  {
    // Centre frequency in MHz of channels 1 to 14; any other channel gives 0. init_graphics uses
    // it to place the channel positions.
    int freq = 0;
    if (ch==1) freq=2412;
    if (ch==2) freq=2417;   
    if (ch==3) freq=2422;
    if (ch==4) freq=2427;
    if (ch==5) freq=2432;
    if (ch==6) freq=2437;
    if (ch==7) freq=2442;
    if (ch==8) freq=2447;
    if (ch==9) freq=2452;
    if (ch==10) freq=2457;
    if (ch==11) freq=2462;
    if (ch==12) freq=2467;
    if (ch==13) freq=2472;
    if (ch==14) freq=2484;   
    return freq;
  }
  /**
   * Order matters: init_graphics computes the sizes that init_paints uses for text and
   * generateBitmaps uses for scaling. Graphicsloaded is set last, and onTouch and the render loop
   * use no layout, paint or bitmap until it is true.
   */
  private void load_thread()
  {
	  loadThread = new Thread(new Runnable(){public void run() { 
	  init_graphics();
	  loadingprogress+=1;
	  init_paints();
	  loadingprogress+=1;
	  generateBitmaps();
	  Graphicsloaded = true;
  }});
  loadThread.start();
  }

	/**
	 * Runs on the UI thread for every event on the surface. After loading and resume, it first
	 * refreshes the tracked graph fingers, then handles the event by action type. Down taps hit
	 * buttons, panels and lists; move drives scrolling and panel tracking; up does release actions
	 * and plot-list taps; pointer down adds a pinch finger. Events before loading are consumed but
	 * ignored.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// =======================================================================

		if (Graphicsloaded) {
			if (ResumeDone) {

				// =======================================================================

				// Apply a changed keep-screen-on setting
				if (UpdateStayAwake) {
					if (stayAwake) {
						getWindow().addFlags(
								WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					} else {
						getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					}

					UpdateStayAwake = false;
				}

				// =======================================================================
				// Advert section /////////////////////////////////////

				if (Ads && showAds && !AdsInitialised) {

					interstitialBuilder = InterstitialBuilder.create()
							.setAdId(AdId.EXIT).setFinishOnExit(this)
							.preload(this);

					AdsInitialised = true;
				}
				// =======================================================================

				int action = event.getActionMasked();
				// actionindex and pointerId refer to the pointer whose change raised this event. A
				// finger keeps its pointer id for the whole gesture, while its index can shift.
				int actionindex = event.getActionIndex();
				int touchcount = event.getPointerCount();
				final int pointerId = event.getPointerId(actionindex);

				// Limit to 20 simultaneous touches

				if (touchcount > max_touches)
					touchcount = max_touches;

				// Runs before the switch, for every action type, so positions of already-tracked
				// graph touches are refreshed even on DOWN and UP events. The touch count is
				// capped at 20 to match the tracking arrays, which are indexed by pointer id.
				for (int index = 0; index < touchcount; index++) {
					final int i = event.getPointerId(index);
					if (touched[i]) {

						// A pointer's index shifts when a finger with a lower id lifts, so it is
						// recorded again from this event. The event is read through it, not
						// through i.
						touchedindex[i] = index;
						float x = event.getX(touchedindex[i]);
						float y = event.getY(touchedindex[i]);

						// Touch interaction, move

						if (Screen == 0) {
							// Screen 0, time graph
							if (touched_in_graph[i]) {
								// While the finger stays inside the graph, it updates touch 1 or
								// touch 2 according to its graph number; the draw code reads these
								// every frame.
								if ((y > TimeGraph_Top)
										& (y < TimeGraph_Top + TimeGraph_Height)
										& (x > TimeGraph_Left)
										& (x < TimeGraph_Left + TimeGraph_Width)) {


									if (touched_graph_no[i] == 1) {
										touch1_x = x;
										touch1_y = y;
									} else {
										touch2_x = x;
										touch2_y = y;
									}
								} else {
									// We left the graph area
									touched[i] = false;

									// Leaving the graph ends every graph finger and sets the count
									// to 0, so the draw code stops changing the range and the last
									// range stays.
									touched_in_graph_count = 0;
									// Remove inactive touches on other
									// grpahs...
									for (int ii = 0; ii < max_touches; ii++) {
										if (touched[ii] & touched_in_graph[ii]) {
											touched[ii] = false;
										}
									}
								}
							}
						} else if (Screen == 1) {
							// Channel Graph
							if (touched_in_graph[i]) {
								if ((y > ChannelGraph_Top)
										& (y < ChannelGraph_Top
												+ ChannelGraph_Height)
										& (x > ChannelGraph_Left)
										& (x < ChannelGraph_Left
												+ ChannelGraph_Width)) {

									if (touched_graph_no[i] == 1) {
										touch1_x = x;
										touch1_y = y;

									} else {
										touch2_x = x;
										touch2_y = y;
									}
								} else {
									// We left the graph area
									touched[i] = false;

									touched_in_graph_count = 0;
									// Remove inactive touches on other
									// grpahs...
									for (int ii = 0; ii < max_touches; ii++) {
										if (touched[ii] & touched_in_graph[ii]) {
											touched[ii] = false;
										}
									}
								}
							}
						} else if (Screen == 2) {
							// Main Graph
							if (touched_in_graph[i]) {
								if ((y > MainGraph_Top)
										& (y < MainGraph_Top
												+ MainGraph_Height)
										& (x > MainGraph_Left)
										& (x < MainGraph_Left
												+ MainGraph_Width)) {

									if (touched_graph_no[i] == 1) {
										touch1_x = x;
										touch1_y = y;

									} else {
										touch2_x = x;
										touch2_y = y;
									}
								} else {
									// We left the graph area
									touched[i] = false;

									touched_in_graph_count = 0;
									// Remove inactive touches on other
									// graphs...
									for (int ii = 0; ii < max_touches; ii++) {
										if (touched[ii] & touched_in_graph[ii]) {
											touched[ii] = false;
										}
									}
								}
							}
						}
					}
				}

				switch (action) {

				// ACTION_DOWN is the first finger. A finger inside the current screen's graph
				// becomes graph finger 1, and the current dB range is saved as the base for
				// dragging. The button tests that follow run even if the graph was hit.
				case MotionEvent.ACTION_DOWN:
					// Check if we pressed a button?
					float x = event.getX(actionindex);
					float y = event.getY(actionindex);
					// First check for graph interaction on graphs
					if (Screen == 0) {
						if ((y > TimeGraph_Top)
								& (y < TimeGraph_Top + TimeGraph_Height)
								& (x > TimeGraph_Left)
								& (x < TimeGraph_Left + TimeGraph_Width)) {

							// touch has been in graph
							touched[pointerId] = true;
							touched_in_graph[pointerId] = true;
							touched_in_graph_count = 1; // ONly 1 touch allowed
														// for time graph;
							touched_graph_no[pointerId] = touched_in_graph_count;

							if (touched_in_graph_count == 1) {
								touch1_sx = x;
								touch1_x = x;
								touch1_sy = y;
								touch1_y = y;
								// Range at touch start; drawtimegraph computes every new range
								// from these and the finger offsets.
								StartdBS = OctaveGraph_MindB;
								EnddBS = OctaveGraph_MaxdB;
							}
						}
					}

					if (Screen == 1) {
						if ((y > ChannelGraph_Top)
								& (y < ChannelGraph_Top + ChannelGraph_Height)
								& (x > ChannelGraph_Left)
								& (x < ChannelGraph_Left + ChannelGraph_Width)) {

							touched[pointerId] = true;
							touched_in_graph[pointerId] = true;
							touched_in_graph_count = 1; // Only one touch
														// allowed for channel
														// graoh
							touched_graph_no[pointerId] = touched_in_graph_count;

							if (touched_in_graph_count == 1) {
								touch1_sx = x;
								touch1_x = x;
								touch1_sy = y;
								touch1_y = y;
								ChannelGraph_StartdBS = ChannelGraph_OctaveGraph_MindB;
								ChannelGraph_EnddBS = ChannelGraph_OctaveGraph_MaxdB;
							}
						}
					}

					if (Screen == 2) {
						if ((y > MainGraph_Top)
								& (y < MainGraph_Top + MainGraph_Height)
								& (x > MainGraph_Left)
								& (x < MainGraph_Left + MainGraph_Width)) {

							touched[pointerId] = true;
							touched_in_graph[pointerId] = true;

							touched_in_graph_count = 1; // only one touch
														// allowed for
														// graph
							touched_graph_no[pointerId] = touched_in_graph_count;

							if (touched_in_graph_count == 1) {
								touch1_sx = x;
								touch1_x = x;
								touch1_sy = y;
								touch1_y = y;
								MainGraph_StartdBS = MainGraph_OctaveGraph_MindB;
								MainGraph_EnddBS = MainGraph_OctaveGraph_MaxdB;
							}
						}
					}

					// Always check for button presses even if this happened
					// on the graphs
					// Pause
					if ((x > Button_Pause_Left)
							& (x < Button_Pause_Left + Button_Pause_Width)
							& (y > Button_Pause_Top)
							& (y < Button_Pause_Top + Button_Pause_Height)) {

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}

						// Turning pause off adds this pause's length to TotalPausedTime; turning
						// it on records when the pause began.
						if (PAUSED) {
							PAUSED = false;
							TotalPausedTime = TotalPausedTime
									+ (System.currentTimeMillis() - PauseStartTime);
						} else {
							PAUSED = true;
							PauseStartTime = System.currentTimeMillis();
						}
					}

					// Info button
					if ((x > Button_Info_Left)
							& (x < Button_Info_Left + Button_Info_Width)
							& (y > Button_Info_Top)
							& (y < Button_Info_Top + Button_Info_Height)) {

						Button_Info_Pressed = true;
						Button_Info_Presstime = System.currentTimeMillis();
						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
						// Opens the info dialog.
						interlink();
					}

					// Settings button
					if ((x > Button_Settings_Left)
							& (x < Button_Settings_Left + Button_Settings_Width)
							& (y > Button_Settings_Top)
							& (y < Button_Settings_Top
									+ Button_Settings_Height)) {
						Button_Settings_Pressed = true;
						Button_Settings_Presstime = System.currentTimeMillis();

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
						mainsettings(); // Change screen to settings
					}

					// Meter button
					if ((x > Button_Meter_Left)
							& (x < Button_Meter_Left + Button_Meter_Width)
							& (y > Button_Meter_Top)
							& (y < Button_Meter_Top + Button_Meter_Height)) {

						// Switching screens ends graph touches, scrolling and panel-button
						// highlights, so nothing from the old screen carries over.
						touched_in_graph_count = 0;
						for (int i = 0; i < max_touches; i++) {
							touched[i] = false;
						}
						Button_Clear_Pressed = false;
						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						PlotListTouched = false;
						ListTouched = false;

						Screen = 0;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}

					// Channel button
					if ((x > Button_Channel_Left)
							& (x < Button_Channel_Left + Button_Channel_Width)
							& (y > Button_Channel_Top)
							& (y < Button_Channel_Top + Button_Channel_Height)) {

						touched_in_graph_count = 0;
						for (int i = 0; i < max_touches; i++) {
							touched[i] = false;
						}
						PlotListTouched = false;
						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						ListTouched = false;
						Screen = 1;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}

					// Graph button
					if ((x > Button_Graph_Left)
							& (x < Button_Graph_Left + Button_Graph_Width)
							& (y > Button_Graph_Top)
							& (y < Button_Graph_Top + Button_Graph_Height)) {

						touched_in_graph_count = 0;
						for (int i = 0; i < max_touches; i++) {
							touched[i] = false;
						}
						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						ListTouched = false;
						Screen = 2;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}
					// List button
					if ((x > Button_List_Left)
							& (x < Button_List_Left + Button_List_Width)
							& (y > Button_List_Top)
							& (y < Button_List_Top + Button_List_Height)) {

						touched_in_graph_count = 0;
						for (int i = 0; i < max_touches; i++) {
							touched[i] = false;
						}

						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						Screen = 3;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}

					// Runs after the tab buttons, so a tap that just changed screens is then
					// tested against the new screen's controls at the same point.
					if (Screen == 0) {

						// Clear button press
						if ((x > Button_Clear_Left)
								& (x < Button_Clear_Left + Button_Clear_Width)
								& (y > Button_Clear_Top)
								& (y < Button_Clear_Top + Button_Clear_Height)) {

							// Clear only acts once statistics exist. It restarts them from the
							// next reading; the time graph itself is not cleared.
							if (firstRSSIMeasurementDone) {
								if ((sound3 != 0) & soundOn) {
									sp.play(sound3, sound_vol3, sound_vol3, 0,
											0, sound3_speed);
								}

								if (hasVibrator & vibrateOn) {
									vibrator.vibrate(vibrateDuration);
								}

								Button_Clear_Pressed = true;
								Button_Clear_Presstime = System
										.currentTimeMillis();

								firstRSSIMeasurementDone = false;
							}
						}

						// With the panel open, a tap on its button closes it. Any other tap goes
						// to the panel as a down event, which closes the panel when it lands
						// outside it.
						if (OL2options_Open) {
							// Options List is open, close options or change
							// value?
							if ((x > Button_TG_Settings_Left)
									& (x < Button_TG_Settings_Left
											+ Button_TG_Settings_Width)
									& (y > Button_TG_Settings_Top)
									& (y < Button_TG_Settings_Top
											+ Button_TG_Settings_Height)) {

								// Just close the option list
								OL2options_Open = false;

								if ((sound3 != 0) & soundOn) {
									sp.play(sound3, sound_vol3, sound_vol3, 0,
											0, sound3_speed);
								}

								if (hasVibrator & vibrateOn) {
									vibrator.vibrate(vibrateDuration);
								}

							} else {
								// mark current value as selected and change to
								// new value
								action_options_touch2(x, y, 0);
							}
						} else {
							// Options list is closed!
							if (OL2options_PC < 1) {
								// Check if we tapped the options list button
								if ((x > Button_TG_Settings_Left)
										& (x < Button_TG_Settings_Left
												+ Button_TG_Settings_Width)
										& (y > Button_TG_Settings_Top)
										& (y < Button_TG_Settings_Top
												+ Button_TG_Settings_Height)) {

									// Opening is allowed only once a closing animation is below 1
									// percent. The current settings are pre-highlighted: speed 0
									// (fast) is row 2, speed 1 row 1 and speed 2 (slow) row 0;
									// autoscale on is row 0.
									Button_GraphSettings1_Pressed = true;
									Button_GraphSettings1_Presstime = System
											.currentTimeMillis();

									OL2_Speed_SelectedOption = -1;

									if (TimeGraphUpdateSpeed == 0) {
										OL2_Speed_SelectedOption = 2;
									}
									if (TimeGraphUpdateSpeed == 1) {
										OL2_Speed_SelectedOption = 1;
									}
									if (TimeGraphUpdateSpeed == 2) {
										OL2_Speed_SelectedOption = 0;
									}

									if (autoscale) {
										OL2_AutoScale_SelectedOption = 0;
									} else {
										OL2_AutoScale_SelectedOption = 1;
									}

									SelectedOption2 = -1;

									// Open Settings List for TimeGraph
									OL2options_Open = true;

									if ((sound3 != 0) & soundOn) {
										sp.play(sound3, sound_vol3, sound_vol3,
												0, 0, sound3_speed);
									}

									if (hasVibrator & vibrateOn) {
										vibrator.vibrate(vibrateDuration);
									}
								}
							}
						}

					}

					// Check for button presses on screen 1, 2 and 3

					boolean plotlistpress = false;
					// The right edge test adds one row height, so taps just right of the plot list
					// still count as touching it.
					if (Screen == 1) {
						// Check PlotList if we have
						if ((x > Channel_Block2_Left)
								& (x < Channel_Block2_Right + PlotList_LineHeight)
								& (y > Channel_Block2_Top)
								& (y < Channel_Block2_Bottom)) {
							// We have touched the Plotlist
							plotlistpress = true;
						}

						// Check toolbar
						if ((x > Channel_Block1_Left)
								& (x < Channel_Block1_Right
										+ PlotList_LineHeight)
								& (y > Channel_Block1_Top)
								& (y < Channel_Block1_Bottom)) {

							if (OL4options_Open) {
								// Options List is open, close options or change
								// value?
								if ((x > Button_CG_Settings_Left)
										& (x < Button_CG_Settings_Left
												+ Button_CG_Settings_Width)
										& (y > Button_CG_Settings_Top)
										& (y < Button_CG_Settings_Top
												+ Button_CG_Settings_Height)) {

									// Just close the option list
									OL4options_Open = false;

									if ((sound3 != 0) & soundOn) {
										sp.play(sound3, sound_vol3, sound_vol3,
												0, 0, sound3_speed);
									}

									if (hasVibrator & vibrateOn) {
										vibrator.vibrate(vibrateDuration);
									}

								} else {
									// mark current value as selected and change
									// to new value
									action_options_touch4(x, y, 0);
								}
							} else {
								// Options list is closed!
								if (OL4options_PC < 1) {
									// Check if we tapped the options list button
									if ((x > Button_CG_Settings_Left)
											& (x < Button_CG_Settings_Left
													+ Button_CG_Settings_Width)
											& (y > Button_CG_Settings_Top)
											& (y < Button_CG_Settings_Top
													+ Button_CG_Settings_Height)) {

										// Pre-highlights the current label and autoscale settings,
										// row 0 meaning on.
										Button_GraphSettings2_Pressed = true;
										Button_GraphSettings2_Presstime = System
												.currentTimeMillis();

										if (ChannelGraph_drawlabels) {
											OL4_Labels_SelectedOption = 0;
										} else {
											OL4_Labels_SelectedOption = 1;
										}

										if (ChannelGraph_autoscale) {
											OL4_AutoScale_SelectedOption = 0;
										} else {
											OL4_AutoScale_SelectedOption = 1;
										}

										OL4_SelectedOption = -1;

										// Open Settings List for ChannelGraph
										OL4options_Open = true;

										if ((sound3 != 0) & soundOn) {
											sp.play(sound3, sound_vol3,
													sound_vol3, 0, 0,
													sound3_speed);
										}

										if (hasVibrator & vibrateOn) {
											vibrator.vibrate(vibrateDuration);
										}
									}
								}
							}
						}
					}

					// Same handling as on the channel screen, using the history graph's blocks and
					// option panel.
					if (Screen == 2) {
						// Check PlotList if we have
						if ((x > Graph_Block2_Left)
								& (x < Graph_Block2_Right + PlotList_LineHeight)
								& (y > Graph_Block2_Top)
								& (y < Graph_Block2_Bottom)) {
							// We have touched the Plotlist
							plotlistpress = true;
						}

						// Check toolbar
						if ((x > Graph_Block1_Left)
								& (x < Graph_Block1_Right
										+ PlotList_LineHeight)
								& (y > Graph_Block1_Top)
								& (y < Graph_Block1_Bottom)) {

							if (OL3options_Open) {
								// Options List is open, close options or change
								// value?
								if ((x > Button_MG_Settings_Left)
										& (x < Button_MG_Settings_Left
												+ Button_MG_Settings_Width)
										& (y > Button_MG_Settings_Top)
										& (y < Button_MG_Settings_Top
												+ Button_MG_Settings_Height)) {

									// Just close the option list
									OL3options_Open = false;

									if ((sound3 != 0) & soundOn) {
										sp.play(sound3, sound_vol3, sound_vol3,
												0, 0, sound3_speed);
									}

									if (hasVibrator & vibrateOn) {
										vibrator.vibrate(vibrateDuration);
									}

								} else {
									// mark current value as selected and change
									// to new value
									action_options_touch3(x, y, 0);
								}
							} else {
								// Options list is closed!
								if (OL3options_PC < 1) {
									// Check if we tapped the options list button
									if ((x > Button_MG_Settings_Left)
											& (x < Button_MG_Settings_Left
													+ Button_MG_Settings_Width)
											& (y > Button_MG_Settings_Top)
											& (y < Button_MG_Settings_Top
													+ Button_MG_Settings_Height)) {

										Button_GraphSettings3_Pressed = true;
										Button_GraphSettings3_Presstime = System
												.currentTimeMillis();

										OL3_Speed_SelectedOption = -1;

										if (MainGraphUpdateSpeed == 0) {
											OL3_Speed_SelectedOption = 2;
										}
										if (MainGraphUpdateSpeed == 1) {
											OL3_Speed_SelectedOption = 1;
										}
										if (MainGraphUpdateSpeed == 2) {
											OL3_Speed_SelectedOption = 0;
										}

										if (MainGraph_autoscale) {
											OL3_AutoScale_SelectedOption = 0;
										} else {
											OL3_AutoScale_SelectedOption = 1;
										}

										OL3_SelectedOption = -1;

										// Open Settings List for MainGraph
										OL3options_Open = true;

										if ((sound3 != 0) & soundOn) {
											sp.play(sound3, sound_vol3,
													sound_vol3, 0, 0,
													sound3_speed);
										}

										if (hasVibrator & vibrateOn) {
											vibrator.vibrate(vibrateDuration);
										}
									}
								}
							}
						}

					}

					// Records where the plot-list touch began; the up handler uses these to tell a
					// scroll from a tap on a tick box.
					if (plotlistpress) {
						PlotList_Touch_Start_Y = y;
						PlotList_Touch_Start_X = x;
						PlotList_Touch_Start_Offset = PlotList_Offset;

						PlotList_Touch_StartTime = System.currentTimeMillis();
						PlotListTouched = true;
					}

					// Check for press on the list
					if (Screen == 3) {
						// Check if we touched the list
						if ((x > List_Block1_Left)
								& (x < List_Block1_Right)
								& (y > List_Block1_Top)
								& (y < List_Block1_Bottom)) {

							// The scroll starts from the current offset.
							List_Touch_Start_Y = y;

							List_Touch_Start_Offset = List_Offset;
							ListTouched = true;

							// ===============================================
							// Find list item under touch

							int newso = (int) Math.floor((y - List_Block1_Top
									+ List_Offset)
									/ List_LineHeight);
							// The row under the touch is floor((y - top + offset) / row height):
							// top 300, offset 50, row height 160 and y 620 give 370 / 160, so row
							// 2.
							boolean select = (newso >= 0)
									& (newso < List_ItemCount);

							// Double click functionality
							if (select) {
								List_Touchtime = System.currentTimeMillis();

								// A second tap within List_DoubleClickTime ms and half a row of
								// the first is recognised but triggers nothing.
								if (List_Touchtime - List_LastTouchtime < List_DoubleClickTime) {
									// We have one double WG touch...
									float allowed_delta = List_LineHeight
											* 0.5f;

									if ((Math.abs(x - List_DC_Xtouch) < allowed_delta)
											& (Math.abs(y - List_DC_Ytouch) < allowed_delta))

									{
										// Double tap on the same spot: no action taken
									}
								}

								List_Touch_Item = newso;

								List_DC_Xtouch = x;
								List_DC_Ytouch = y;
								List_LastTouchtime = List_Touchtime;

							}
						}

					}

					break;

				// ACTION_UP is the last finger lifting. Open panels get a release event, which
				// lets the Clear row act.
				case MotionEvent.ACTION_UP:
					x = event.getX(actionindex);
					y = event.getY(actionindex);

					// Close the ooptions...
					if (Screen == 0) {
						if (OL2options_Open) {
							// Call action function
							action_options_touch2(x, y, 2);
						}
					}
					if (Screen == 1) {
						if (OL4options_Open) {
							// Call action function
							action_options_touch4(x, y, 2);
						}
					}
					if (Screen == 2) {
						if (OL3options_Open) {
							// Call action function
							action_options_touch3(x, y, 2);
						}
					}

					// Lifting a graph finger ends every graph finger, so a pinch does not carry on
					// as a drag.
					if (touched[pointerId]) {
						if (touched_in_graph[pointerId]) {
							touched_in_graph_count = 0;

							for (int ii = 0; ii < max_touches; ii++) {
								if (touched[ii] & touched_in_graph[ii]) {
									touched[ii] = false;

								}
							}
						}
						touched[pointerId] = false;
					}

					if (PlotListTouched) {
						float dy = y - PlotList_Touch_Start_Y;
						float newos = PlotList_Touch_Start_Offset - dy;

						// Final scroll offset, clamped between 0 and the maximum that
						// draw_plot_list set on the last frame.
						if (newos > PlotList_MaxOffset)
							newos = PlotList_MaxOffset;
						if (newos < 0)
							newos = 0;
						PlotList_Offset = newos;

						PlotListTouched = false;

						// Plotlist tap?
						if ((PlotList_Touch_Start_X > Plot_List_Tick_startX)
								& (x > Plot_List_Tick_startX)) {
							// We have a tap and not slide
							if ((System.currentTimeMillis() - PlotList_Touch_StartTime < 3000)) {

								// Moved less than 1.5 line heights
								if (Math.abs(dy) < PlotList_LineHeight * 1.5f) {

									// Uses the offset just stored above. Example: offset 20, y -
									// Channel_Block2_Top = 100, line height 40 gives 120/40, so
									// item 3. The Graph tab measures from its own block.
									int item = (int) Math
											.floor((PlotList_Offset + y - (Screen == 2 ? Graph_Block2_Top : Channel_Block2_Top))
													/ PlotList_LineHeight);

									if ((item >= 0) & (item < PlotList_ItemCount)) {

										// Toggles whether the row's network is drawn in the
										// channel and history graphs; hidden rows are drawn grey
										// in the list.
										PlotList_Visible[item] = !PlotList_Visible[item];

										if ((sound3 != 0) & soundOn) {
											sp.play(sound3, sound_vol3,
													sound_vol3, 0, 0,
													sound3_speed);
										}

										if (hasVibrator & vibrateOn) {
											vibrator.vibrate(vibrateDuration);
										}
									}
								}
							}
						}

					}

					// The same final scroll update, for the network list.
					if (ListTouched) {
						float dy = y - List_Touch_Start_Y;

						float newos = List_Touch_Start_Offset - dy;

						if (newos > List_MaxOffset)
							newos = List_MaxOffset;
						if (newos < 0)
							newos = 0;

						List_Offset = newos;

						ListTouched = false;
					}

					break;

				// A cancelled gesture ends graph touches and scrolling, and closes the time and
				// history graph option panels.
				case MotionEvent.ACTION_CANCEL:
					// Gesture cancelled
					if (touched[pointerId]) {
						if (touched_in_graph[pointerId]) {
							touched_in_graph_count = 0;

							for (int ii = 0; ii < max_touches; ii++) {
								if (touched[ii] & touched_in_graph[ii]) {
									touched[ii] = false;

								}
							}
						}
						touched[pointerId] = false;
					}

					PlotListTouched = false;
					ListTouched = false;

					OL3options_Open = false;
					OL2options_Open = false;

					break;
				// For a move event the action index is 0, so x and y are the first pointer's
				// position. The panels get move events so they can track the highlighted row.
				case MotionEvent.ACTION_MOVE:
					x = event.getX(actionindex);
					y = event.getY(actionindex);

					if (Screen == 0) {
						if (OL2options_Open) {
							// Call action function
							action_options_touch2(x, y, 1);
						}
					}
					if (Screen == 1) {
						if (OL4options_Open) {
							// Call action function
							action_options_touch4(x, y, 1);
						}
					}
					if (Screen == 2) {
						if (OL3options_Open) {
							// Call action function
							action_options_touch3(x, y, 1);
						}
					}

					// Live scroll: offset = start offset - finger movement, clamped to the allowed
					// range. A start offset of 100 with the finger moved down 40 gives 60.
					if (PlotListTouched) {
						float dy = y - PlotList_Touch_Start_Y;
						float newos = PlotList_Touch_Start_Offset - dy;

						if (newos > PlotList_MaxOffset)
							newos = PlotList_MaxOffset;
						if (newos < 0)
							newos = 0;

						PlotList_Offset = newos;
					}

					if (ListTouched) {
						float dy = y - List_Touch_Start_Y;
						float newos = List_Touch_Start_Offset - dy;

						if (newos > List_MaxOffset)
							newos = List_MaxOffset;
						if (newos < 0)
							newos = 0;

						List_Offset = newos;
					}

					break;

				// A second finger inside the graph becomes graph finger 2 only when exactly one
				// graph finger is already down; the draw code then pinches.
				case MotionEvent.ACTION_POINTER_DOWN:
					// For pinch to zoom
					x = event.getX(actionindex);
					y = event.getY(actionindex);

					if (!touched[pointerId]) { // pointer not yet tracked

						touched[pointerId] = false; // We test if we should
													// allow this one if we have
													// less than 2 touches in a
													// graph

						touched_in_graph[pointerId] = false;
						// Records this pointer's index for the refresh loop at the top.
						touchedindex[pointerId] = actionindex;

						if (Screen == 0) {
							if ((y > TimeGraph_Top)
									& (y < TimeGraph_Top + TimeGraph_Height)
									& (x > TimeGraph_Left)
									& (x < TimeGraph_Left + TimeGraph_Width)) {

								// touch has been in graph

								// Allow only when we have a first touch
								// For second fingers

								if (touched_in_graph_count == 1) {
									// We have a first touch in this graph
									touched[pointerId] = true;
									touched_in_graph[pointerId] = true;
									touched_in_graph_count++;
									touched_graph_no[pointerId] = touched_in_graph_count;

									if (touched_in_graph_count == 1) {
										touch1_sx = x;
										touch1_x = x;
										touch1_sy = y;
										touch1_y = y;
									} else {

										touch2_sx = x;
										touch2_x = x;
										touch2_sy = y;
										touch2_y = y;
									}
								}
							}
						} else if (Screen == 1) {
							if ((y > ChannelGraph_Top)
									& (y < ChannelGraph_Top
											+ ChannelGraph_Height)
									& (x > ChannelGraph_Left)
									& (x < ChannelGraph_Left
											+ ChannelGraph_Width)) {

								// touch has been in graph

								// Allow only when we have a first touch
								// For second fingers

								if (touched_in_graph_count == 1) {
									// We have a first touch in this graph
									touched[pointerId] = true;
									touched_in_graph[pointerId] = true;
									touched_in_graph_count++;
									touched_graph_no[pointerId] = touched_in_graph_count;

									if (touched_in_graph_count == 1) {
										touch1_sx = x;
										touch1_x = x;
										touch1_sy = y;
										touch1_y = y;
									} else {

										touch2_sx = x;
										touch2_x = x;
										touch2_sy = y;
										touch2_y = y;
									}
								}
							}
						} else if (Screen == 2) {
							if ((y > MainGraph_Top)
									& (y < MainGraph_Top + MainGraph_Height)
									& (x > MainGraph_Left)
									& (x < MainGraph_Left + MainGraph_Width)) {

								// touch has been in graph

								// Allow only when we have a first touch
								// For second fingers

								if (touched_in_graph_count == 1) {
									// We have a first touch in this graph
									touched[pointerId] = true;
									touched_in_graph[pointerId] = true;
									touched_in_graph_count++;
									touched_graph_no[pointerId] = touched_in_graph_count;

									if (touched_in_graph_count == 1) {
										touch1_sx = x;
										touch1_x = x;
										touch1_sy = y;
										touch1_y = y;
									} else {

										touch2_sx = x;
										touch2_x = x;
										touch2_sy = y;
										touch2_y = y;
									}
								}
							}
						}
					}
					break;

				// A finger lifting while others stay ends all graph fingers if it was one of them,
				// and stops both list scrolls.
				case MotionEvent.ACTION_POINTER_UP:
					// One of several touches lifted
					if (touched[pointerId]) {
						if (touched_in_graph[pointerId]) {
							touched_in_graph_count = 0;

							for (int ii = 0; ii < max_touches; ii++) {
								if (touched[ii] & touched_in_graph[ii]) {
									touched[ii] = false;

								}
							}
						}
						touched[pointerId] = false;
					}

					PlotListTouched = false;
					ListTouched = false;

					break;
				}
			}
		}

		// Blocks the UI thread for 20 ms after each event, which limits how fast move events are
		// handled.
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		// Consuming the event keeps the rest of the gesture coming to this listener.
		return true;
	}

	private void action_options_touch2(float x, float y, int ttype) {
		// Handles a touch on the time graph option panel, where ttype is 0 for down, 1 for move
		// and 2 for up. Nothing is hit-tested until the panel is more than half open.
		boolean touch_in_menu=false;
		if(OL2options_PC > 50){
			if(x > OL2_Options_Left){
				if(x > OL2_Options_Left && y < OL2_Options_Top){
					// Root rows stack upward from OL2_Options_Top. With 90 px rows and a top of
					// 1000, y 950 gives floor(50/90) = 0, so row 2 (Clear); y 850 gives row 1; y
					// 760 gives row 0. y 700 gives -1, which closes the panel on a down event.
					int newso=OptionRootCount2-1-(int)Math.floor((OL2_Options_Top-y)/OL2_Options_PixelsPerRow);
					if(newso < 0 && ttype==0) OL2options_Open=false;
					if(newso >= 0 && newso < OptionRootCount2) SelectedOption2=newso; else SelectedOption2=-1;
					touch_in_menu=true;
					// Clear acts only on release over its row, so passing over it while moving
					// does nothing.
					if(ttype==2 && SelectedOption2==2) {
						clearGraph();
					}
				}
			}else{
				// Left of the root column, only the submenu for the selected root row is
				// hit-tested.
				if(SelectedOption2==0 && x > OL2_Speed_Left && x < OL2_Speed_Left+OL2_Speed_Width && y > OL2_Speed_Top && y < OL2_Speed_Top+OL2_Speed_PixelsPerRow*OL2_Speed_Options){ // Slow,Medium,Fast
					int newso=(int)Math.floor((y-OL2_Speed_Top)/OL2_Speed_PixelsPerRow);
					if(newso >= 0 && newso < OL2_Speed_Options && newso != OL2_Speed_SelectedOption){
						OL2_Speed_SelectedOption=newso;

						// Speed rows run slow to fast while TimeGraphUpdateSpeed runs fast = 0 to
						// slow = 2, so the mapping is reversed.
						if(OL2_Speed_SelectedOption==0) TimeGraphUpdateSpeed=2; // Slow
						if(OL2_Speed_SelectedOption==1) TimeGraphUpdateSpeed=1; // Medium
						if(OL2_Speed_SelectedOption==2)	TimeGraphUpdateSpeed=0; // Fast
					}
					touch_in_menu=true;
				}
				if(SelectedOption2==1 && x > OL2_AutoScale_Left && x < OL2_AutoScale_Left+OL2_AutoScale_Width && y > OL2_AutoScale_Top && y < OL2_AutoScale_Top+OL2_AutoScale_PixelsPerRow*OL2_AutoScale_Options){ // On,Off
					int newso=(int)Math.floor((y-OL2_AutoScale_Top)/OL2_AutoScale_PixelsPerRow);
					if(newso >= 0 && newso < OL2_AutoScale_Options && newso != OL2_AutoScale_SelectedOption){
						OL2_AutoScale_SelectedOption=newso;
					}
					// Unlike speed, autoscale is reapplied on every touch inside its submenu.
					if(OL2_AutoScale_SelectedOption==0) autoscale=true;
					if(OL2_AutoScale_SelectedOption==1) autoscale=false;
					touch_in_menu=true;
				}
			}
		}
		// A down event that hit neither the root rows nor a submenu closes the panel.
		if(!touch_in_menu && ttype==0) {
			OL2options_Open=false;
		}
	}
	/**
	 * Empties the time graph ring buffer and its slow-mode average, under the same busy-flag
	 * handshake as updatetimegraph.
	 */
	private void clearGraph(){
		synchronized (this) {
			while (updating_time_graph){try {Thread.sleep(1);} catch (InterruptedException e) {}}
			updating_time_data=true;
		}
		TimeGraphHistroy_ptr=0;
		TimeGraphDataCount=0;
		TimeGraphSubCount=0;
		TimeGraphSubCountMax=4;
		TimeGraphSPLsum=0;
		for(int i=0;i<TimeGraphHistory_Length;i++)
			TimeGraphData[i]=0;
		updating_time_data=false;
	}

	/**
	 * Same as action_options_touch2, for the history graph panel. Speed sets MainGraphUpdateSpeed,
	 * Autoscale sets MainGraph_autoscale, and Clear on release calls clearMainGraph.
	 */
	private void action_options_touch3(float x, float y, int ttype) {
		boolean touch_in_menu=false;
		if(OL3options_PC > 50){
			if(x > OL3_Options_Left){
				if(x > OL3_Options_Left && y < OL3_Options_Top){
					int newso=OL3_OptionRootCount-1-(int)Math.floor((OL3_Options_Top-y)/OL3_Options_PixelsPerRow);
					if(newso < 0 && ttype==0) OL3options_Open=false;
					if(newso >= 0 && newso < OL3_OptionRootCount) OL3_SelectedOption=newso; else OL3_SelectedOption=-1;
					touch_in_menu=true;
					if(ttype==2 && OL3_SelectedOption==2) {
						clearMainGraph();
					}
				}
			}else{
				if(OL3_SelectedOption==0 && x > OL3_Speed_Left && x < OL3_Speed_Left+OL3_Speed_Width && y > OL3_Speed_Top && y < OL3_Speed_Top+OL3_Speed_PixelsPerRow*OL3_Speed_Options){ // Slow,Medium,Fast
					int newso=(int)Math.floor((y-OL3_Speed_Top)/OL3_Speed_PixelsPerRow);
					if(newso >= 0 && newso < OL3_Speed_Options && newso != OL3_Speed_SelectedOption){
						OL3_Speed_SelectedOption=newso;

						if(OL3_Speed_SelectedOption==0) MainGraphUpdateSpeed=2; // Slow
						if(OL3_Speed_SelectedOption==1) MainGraphUpdateSpeed=1; // Medium
						if(OL3_Speed_SelectedOption==2)	MainGraphUpdateSpeed=0; // Fast
					}
					touch_in_menu=true;
				}
				if(OL3_SelectedOption==1 && x > OL3_AutoScale_Left && x < OL3_AutoScale_Left+OL3_AutoScale_Width && y > OL3_AutoScale_Top && y < OL3_AutoScale_Top+OL3_AutoScale_PixelsPerRow*OL3_AutoScale_Options){ // On,Off
					int newso=(int)Math.floor((y-OL3_AutoScale_Top)/OL3_AutoScale_PixelsPerRow);
					if(newso >= 0 && newso < OL3_AutoScale_Options && newso != OL3_AutoScale_SelectedOption){
						OL3_AutoScale_SelectedOption=newso;
					}
					if(OL3_AutoScale_SelectedOption==0) MainGraph_autoscale=true;
					if(OL3_AutoScale_SelectedOption==1) MainGraph_autoscale=false;
					touch_in_menu=true;
				}
			}
		}
		if(!touch_in_menu && ttype==0) {
			OL3options_Open=false;
		}
	}
	/**
	 * Empties the history ring under the history graph's busy-flag handshake. Only the columns of
	 * existing plot-list rows are zeroed, and the rows themselves stay.
	 */
	private void clearMainGraph() {
		synchronized (this) {
			while (updating_main_graph){try {Thread.sleep(1);} catch (InterruptedException e) {}}
			updating_main_data=true;
		}
		MainGraphHistroy_ptr=0;
		MainGraphDataCount=0;
		MainGraphSubCount=0;
		MainGraphSubCountMax=2;
		MainGraphSPLsum=0;
		for(int j=0;j<PlotList_ItemCount;j++) {
			for(int i=0;i<MainGraphHistory_Length;i++)
				MainGraphData[i][j]=0;
		}
		updating_main_data=false;
	}
	
	/**
	 * Handles the channel graph panel: two root rows, Autoscale and Labels, both with submenus and
	 * no Clear row. A choice changes ChannelGraph_autoscale or ChannelGraph_drawlabels only when a
	 * different row is picked.
	 */
	private void action_options_touch4(float x, float y, int ttype) {
		boolean touch_in_menu=false;
		if(OL4options_PC > 50){
			if(x > OL4_Options_Left){
				if(x > OL4_Options_Left && y < OL4_Options_Top){
					// The two rows stack upward from the top edge: the row just above it is 1
					// (Labels) and the one above that is 0 (Autoscale).
					int newso=OL4_OptionRootCount-1-(int)Math.floor((OL4_Options_Top-y)/OL4_Options_PixelsPerRow);
					if(newso < 0 && ttype==0) OL4options_Open=false;
					if(newso >= 0 && newso < OL4_OptionRootCount) OL4_SelectedOption=newso; else OL4_SelectedOption=-1;
					touch_in_menu=true;
				}
			}else{
				if(OL4_SelectedOption==0 && x > OL4_AutoScale_Left && x < OL4_AutoScale_Left+OL4_AutoScale_Width && y > OL4_AutoScale_Top && y < OL4_AutoScale_Top+OL4_AutoScale_PixelsPerRow*OL4_AutoScale_Options){ // On,Off
					int newso=(int)Math.floor((y-OL4_AutoScale_Top)/OL4_AutoScale_PixelsPerRow);
					if(newso >= 0 && newso < OL4_AutoScale_Options && newso != OL4_AutoScale_SelectedOption){
						OL4_AutoScale_SelectedOption=newso;

						if(OL4_AutoScale_SelectedOption==0) ChannelGraph_autoscale=true;
						if(OL4_AutoScale_SelectedOption==1) ChannelGraph_autoscale=false;
					}
					touch_in_menu=true;
				}
				if(OL4_SelectedOption==1 && x > OL4_Labels_Left && x < OL4_Labels_Left+OL4_Labels_Width && y > OL4_Labels_Top && y < OL4_Labels_Top+OL4_Labels_PixelsPerRow*OL4_Labels_Options){ // On,Off
					int newso=(int)Math.floor((y-OL4_Labels_Top)/OL4_Labels_PixelsPerRow);
					if(newso >= 0 && newso < OL4_Labels_Options && newso != OL4_Labels_SelectedOption){
						OL4_Labels_SelectedOption=newso;
						if(OL4_Labels_SelectedOption==0) ChannelGraph_drawlabels=true;
						if(OL4_Labels_SelectedOption==1) ChannelGraph_drawlabels=false;
					}
					touch_in_menu=true;
				}
			}
		}
		if(!touch_in_menu && ttype==0) {
			OL4options_Open=false;
		}
	}

	// -------------------------Main Settings---------------------------------
	public void mainsettings(){
		// Shows the settings dialog at 95 percent of the display size. The sound, vibration,
		// keep-awake and ads checkboxes start from the fields, and Done copies them back and
		// saves. The keep-awake and sound boxes also take effect as soon as they change.
		final CheckBox checkbox_SoundOn,checkbox_StayAwake,checkbox_Vibrate,checkbox_ShowAds;
		final TextView textviewAdsText;
		View settingsView = LayoutInflater.from(this).inflate(R.layout.settings, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(settingsView);
		checkbox_SoundOn=settingsView.findViewById(R.id.checkBoxSoundOn);
		checkbox_StayAwake=settingsView.findViewById(R.id.checkBoxStayAwake);
		checkbox_Vibrate=settingsView.findViewById(R.id.checkBoxVibrate);
		checkbox_ShowAds=settingsView.findViewById(R.id.textviewAdsText);
		textviewAdsText=settingsView.findViewById(R.id.textView2);
		// The sound setting also switches the click sound of the other checkboxes.
		if(soundOn){
			checkbox_SoundOn.setChecked(true);
			checkbox_StayAwake.setSoundEffectsEnabled(true);
			checkbox_Vibrate.setSoundEffectsEnabled(true);
			checkbox_ShowAds.setSoundEffectsEnabled(true);
		}else {
			checkbox_SoundOn.setChecked(false);
			checkbox_StayAwake.setSoundEffectsEnabled(false);
			checkbox_Vibrate.setSoundEffectsEnabled(false);
			checkbox_ShowAds.setSoundEffectsEnabled(false);
		}
		if(vibrateOn){
			checkbox_Vibrate.setChecked(true);
		}else {
			checkbox_Vibrate.setChecked(false);
		}		
		if(stayAwake){
			checkbox_StayAwake.setChecked(true);
		}else {
			checkbox_StayAwake.setChecked(false);
		}
		int hrs=0;
		// Hours left until the ad option unlocks, rounded up: 2.5 h since the first run leaves 3.5
		// h of the 6, shown as 4. Past the limit, or with a clock before the first run, the option
		// unlocks.
		if(currenttime-FirstRunTime <=disableTime && currenttime-FirstRunTime >=0){
			hrs=(int)Math.ceil((disableTime-(currenttime-FirstRunTime))/(60*60*1000f));
		} else {
			AdsOptionEnabled=true;
		}
		if(AdsOptionEnabled){
			if(showAds){
				checkbox_ShowAds.setChecked(true);
			}else {
				checkbox_ShowAds.setChecked(false);
			}
			textviewAdsText.setText(" ");
		} else { 
			// While locked, the ads box shows as checked and cannot be changed.
			checkbox_ShowAds.setChecked(true);
			checkbox_ShowAds.setEnabled(false);
			if(hrs==1){
				textviewAdsText.setText("   (This setting will be enabled in "+String.valueOf(hrs)+" hour)");
			}else{
				textviewAdsText.setText("   (This setting will be enabled in "+String.valueOf(hrs)+" hours)");
			} 
		}

		// Done copies every checkbox, including keep-awake and sound that their listeners already
		// applied, and saves them all.
		alertDialogBuilder.setPositiveButton("Done",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				soundOn = checkbox_SoundOn.isChecked();
				vibrateOn=checkbox_Vibrate.isChecked();
				stayAwake = checkbox_StayAwake.isChecked();
				showAds = checkbox_ShowAds.isChecked();
				set_prefs();  
			}
		});
		AlertDialog settingsDialog = alertDialogBuilder.create();
		settingsDialog.show();
		
		// The dialog buttons' click sounds follow the sound setting.
		Button btn= settingsDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		btn.setSoundEffectsEnabled(soundOn);
		Button btn2= settingsDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		btn2.setSoundEffectsEnabled(soundOn);
		// Copies the current window attributes, then sizes the dialog to 95 percent of the display
		// and centres it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(settingsDialog.getWindow().getAttributes());
	    lp.width = (int)(DISPLAY_Width*0.95f);
	    lp.height = (int)(DISPLAY_Height*0.95f);
	    lp.x=0;
	    lp.y=0;
	    lp.gravity=Gravity.CENTER;
	    settingsDialog.getWindow().setAttributes(lp);

		// A change is stored at once and applied to the window on the next touch event in onTouch.
		checkbox_StayAwake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					stayAwake=true;
					UpdateStayAwake=true;
				} else {
					stayAwake=false;
					UpdateStayAwake=true;
				}
			}
		});
		checkbox_SoundOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					soundOn=true;
					checkbox_StayAwake.setSoundEffectsEnabled(true);
					checkbox_Vibrate.setSoundEffectsEnabled(true);
					checkbox_ShowAds.setSoundEffectsEnabled(true);
				} else {
					soundOn=false;
					checkbox_StayAwake.setSoundEffectsEnabled(false);
					checkbox_Vibrate.setSoundEffectsEnabled(false);
					checkbox_ShowAds.setSoundEffectsEnabled(false);
				}
			}
		});
	}

	// -------------------------Interlink---------------------------------
	public void interlink(){
		// Builds the info dialog in code: a header row with the title and a store line, a privacy
		// policy line, a short caption, and a WebView showing a help page bundled in the app's
		// assets.
		AlertDialog.Builder db = new AlertDialog.Builder(this);
		LinearLayout ll = new LinearLayout(this);
		TextView tv = new TextView(this);
		TextView tv4 = new TextView(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout ll2 = new LinearLayout(this);
		// A horizontal row puts the title and the link on one line.
		ll2.setOrientation(LinearLayout.HORIZONTAL);
		tv.setText("Info");
		tv.setTextSize(20);
		tv.setPadding(4, 0, 4, 2);
		ll2.addView(tv);
		TextView tv_i_0 = new TextView(this);
		tv_i_0.setText("    Tap here for more apps from Samplesoft");
		tv_i_0.setTextColor(Color.rgb(2, 150, 250));
		tv_i_0.setTextSize(12);
		tv_i_0.setPadding(4, 0, 4, 8); 
		ll2.addView(tv_i_0);
		tv_i_0.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(GOOGLE){
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("market://search?q=pub:samplesoft"));
					startActivity(intent); 
				}
			 }
		});
		ll.addView(ll2);
		TextView tv_i_1 = new TextView(this);
		tv_i_1.setText("Tap here for Privacy Policy");
		tv_i_1.setTextColor(Color.rgb(82, 180, 250));
		tv_i_1.setTextSize(12);
		tv_i_1.setPadding(4, 8, 4, 8); 
		tv_i_1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.samplesoft.example/privacy_policy/pp11.html"));
				startActivity(viewIntent);
			 }
		});
		ll.addView(tv_i_1);
		tv4.setText("A brief guide to this app follows:");
		tv4.setTextSize(12);
		tv4.setPadding(4, 2, 4, 8);

		WebView wv = new WebView(this);
		ll.addView(tv4);
		ll.addView(wv);
		// Loads the help page from the app's assets folder.
		wv.loadUrl("file:///android_asset/index_wifi.html");
		db.setView(ll);
		AlertDialog db2 = db.create();
		db2.show();
	}



    /**
     * Computes every position and size from the display as fractions of a 960 by 1600 design area:
     * dial, connection text, time graph, option panels, channel and history graphs, list rows and
     * buttons. It also builds the channel x positions and the window shape table, which
     * init_paints and generateBitmaps rely on.
     */
    private void init_graphics() {

        // Fit a 960 x 1600 layout into the display, keeping its aspect ratio
        if ((DISPLAY_Height/1600.0f) < (DISPLAY_Width/960.0f)) {
            Meter_Top = 0;
            Meter_Height = DISPLAY_Height;
            Meter_Width = (DISPLAY_Height / 1600.0f) * 960.0f;
            Meter_Left = (DISPLAY_Width - Meter_Width)*0.5f;
        }
        else {
            // A 1080 by 1920 display: 1920/1600 = 1.2 is not below 1080/960 = 1.125, so the width
            // fills, the height is 1080/960 x 1600 = 1800 and the top is (1920 - 1800)/2 = 60.
            Meter_Left = 0;
            Meter_Width = DISPLAY_Width;
            Meter_Height = (DISPLAY_Width / 960.0f ) * 1600.0f;
            Meter_Top = (DISPLAY_Height - Meter_Height)*0.5f;
        }

        // Fractions of the meter area; for example the content starts 0.104375 of the meter height
        // down.
        Digi_Height = 0.76375f;
        Digi_Height = Digi_Height*Meter_Height;
        Digi_Top = Meter_Top + 0.104375f*Meter_Height;
        Digi_Width = 0.7291667f;
        Digi_Width = Digi_Width*Meter_Width;
        Digi_Left = Meter_Left + (195f/(float)1440)*Meter_Width;

        Gauge_Height  = 0.34f;
        Gauge_Height  *= Meter_Height;
        Gauge_Top  = Meter_Top + 0.10375f*Meter_Height;
        Gauge_Width = (1695f/(float)2400);
        Gauge_Width = Gauge_Width*Meter_Width;
        Gauge_Left = Meter_Left + (352.5f/(float)2400)*Meter_Width;

        Needle_CenterX = Meter_Left + 0.5f*Meter_Width;

        // Cast to int so the pivot sits on a whole pixel.
        Needle_CenterY = (int)(Meter_Top + 0.4425f*Meter_Height);

        BigNeedle_Height = (int) (0.60f*Gauge_Width);
        BigNeedleHalfWidth = (int) ((Gauge_Width/600f)*12f);

        BigNeedle_Width = BigNeedleHalfWidth*2;
        // Distance from the bitmap bottom down to the pivot. Gauge_Top + BigNeedle_Height +
        // BigNeedle_YOffset equals Needle_CenterY, so a needle drawn at Gauge_Top turns about the
        // pivot.
        BigNeedle_YOffset = (int) (Needle_CenterY - Gauge_Top - BigNeedle_Height);

        matrixBigNeedle = new Matrix();

        SPLTextSize  = 0.11f*Gauge_Height;
        SPLTextSize2  = 0.075f*Gauge_Height;
        SPLText_X = Gauge_Left + 0.5f*Gauge_Width;
        SPLText_Y  = Gauge_Top + (float)0.67f*Gauge_Height;
        SPLText_Y2  = Gauge_Top + (float)0.76f*Gauge_Height;
        SPLText_Y3  = Gauge_Top + (float)0.86f*Gauge_Height;

        DurationText_X  = Gauge_Left + ((float)  0.75f)*Gauge_Width;

        DialTextSize = 0.085f*Gauge_Height;

        CC_SSIDX =  Digi_Left + 0.050f*Digi_Width;
        CC_SSIDY = Digi_Top + 0.451f *Digi_Height;
        CC_AddressX =  Digi_Left + 0.050f*Digi_Width;
        CC_AddressY = Digi_Top + 0.487f *Digi_Height;
        CC_LinkSpeedX =  Digi_Left + 0.050f*Digi_Width;
        CC_LinkSpeedY = Digi_Top + 0.523f *Digi_Height;
        CC_IPAddressX =  Digi_Left + 0.050f*Digi_Width;
        CC_IPAddressY = Digi_Top + 0.559f *Digi_Height;
        CC_FreqX =  Digi_Left + 0.050f*Digi_Width;
        CC_FreqY = Digi_Top + 0.595f *Digi_Height;
        cc_LinkSpeedTextSize = 0.062f*Gauge_Height;

        DialTextLargeSize = 0.100f*Gauge_Height;
        DIALText_X = Gauge_Left + ((float)  0.73f)*Gauge_Width;
        DIALText_Y = Gauge_Top + 0.5f*Gauge_Height;

        Dial_Top = (int)(Meter_Top + 0.11f*Meter_Height);
        Dial_Height = (int)(0.21125f*Meter_Height);

        Dial_Left = (int)(Meter_Left + 0.16666667f*Meter_Width);
        Dial_Width = (int)(0.6666667f*Meter_Width);

        // Equals (0.4425 - 0.11625) of the meter height before truncation. With a height of 1800
        // and a top of 60, 856 - 269.25 gives about 586 px.
        DIAL_Outer_Radius = (int)(Needle_CenterY - (Meter_Top + 0.11625f*Meter_Height));

        Meter_Block1_Top = Dial_Top;

        Meter_Block1_Mid2 = Dial_Top + (float) 0.020f*(float)Dial_Height;
        Meter_Block1_Mid1 = Dial_Top + (float) 0.850f*(float)Dial_Height;
        Meter_Block1_Bottom = Digi_Top + (float) 0.40f*(float)Digi_Height;

        Meter_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Meter_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;

        Meter_Block2_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Meter_Block2_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Meter_Block2_Top = Digi_Top + (float) 0.415f*(float)Digi_Height;
        Meter_Block2_Bottom = Digi_Top + (float) 0.608f*(float)Digi_Height;

        Meter_Block3_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Meter_Block3_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Meter_Block3_Top = Digi_Top + (float) 0.623f*(float)Digi_Height;
        Meter_Block3_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        TimeGraphTextSize = (float)(0.022f*(float)Digi_Height);

        // The margins leave 3 text heights on the left for dB labels and room below for the time
        // title.
        TimeGraph_Left = Meter_Block3_Left + 3.0f*TimeGraphTextSize;
        TimeGraph_Width = Meter_Block3_Right - Meter_Block3_Left - 3.5f*TimeGraphTextSize;
        TimeGraph_Top = Meter_Block3_Top + 1.0f*TimeGraphTextSize;
        TimeGraph_Height = Meter_Block3_Bottom - Meter_Block3_Top - 3.0f*TimeGraphTextSize;
        TimeGraph_Bottom = TimeGraph_Top + TimeGraph_Height;


        Button_Clear_Width = (int)(0.16666667f*(Meter_Width));
        Button_Clear_Height = (int)(0.0475f*(float)(Meter_Height));

        Button_Clear_Left = Meter_Block1_Right - Button_Clear_Width;
        Button_Clear_Top = Meter_Block1_Bottom - Button_Clear_Height;

        Button_TG_Settings_Width = (int)(0.15625f*(Meter_Width));
        Button_TG_Settings_Height = (int)(0.06875f*(float)(Meter_Height));

        Button_TG_Settings_Left = Meter_Block3_Right - Button_TG_Settings_Width;
        Button_TG_Settings_Top = Meter_Block3_Top;



        // Panel rows are 90/1600 of the meter height, so 101 px at a height of 1800.
        OL_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL_Options_TextSze = (float)OL_Options_PixelsPerRow*0.5f;

        OL2_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL2_Options_TextSze = (float)OL2_Options_PixelsPerRow*0.5f;
        OL2_Options_Width  = OL2_Options_PixelsPerRow*3.3f;
        OL2_Options_Left = Meter_Block3_Right - OL2_Options_Width - OL2_Options_PixelsPerRow*0.0f;
        OL2_Options_TextStartX = 1.4f*(float) OL2_Options_TextSze;
        // The three root rows end three rows below the settings button, so they fill the space
        // just under it.
        OL2_Options_Top = Button_TG_Settings_Top + Button_TG_Settings_Height + 3*OL2_Options_PixelsPerRow;

        // Each submenu starts level with its root row: Speed with the first, Autoscale with the
        // second.
        OL2_Speed_Top = OL2_Options_Top - 3*OL2_Options_PixelsPerRow;
        OL2_Speed_Width  = OL2_Options_PixelsPerRow*2.8f;
        OL2_Speed_PixelsPerRow = OL2_Options_PixelsPerRow;
        OL2_Speed_Left = OL2_Options_Left - OL2_Speed_Width - OL2_Options_PixelsPerRow*0.15f;
        OL2_Speed_TextStartX = OL2_Speed_Left + OL2_Options_TextSze;

        OL2_AutoScale_Top = OL2_Options_Top - 2*OL2_Options_PixelsPerRow;
        OL2_AutoScale_Width  = OL2_Options_PixelsPerRow*1.8f;
        OL2_AutoScale_PixelsPerRow = OL2_Options_PixelsPerRow;
        OL2_AutoScale_Left = OL2_Options_Left - OL2_AutoScale_Width - OL2_Options_PixelsPerRow*0.15f;
        OL2_AutoScale_TextStartX = OL2_AutoScale_Left + OL2_Options_TextSze;

        Channel_Block1_Top = Dial_Top;
        // The channel and history screens share these fractions: the graph block reaches 60
        // percent of the content height, and the plot list runs from 61.5 to 99 percent.
        Channel_Block1_Bottom = Digi_Top + (float) 0.600f*(float)Digi_Height;

        Channel_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Channel_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;

        Channel_Block2_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Channel_Block2_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Channel_Block2_Top = Digi_Top + (float) 0.6150f*(float)Digi_Height;
        Channel_Block2_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        Channel_Block2_Height = Channel_Block2_Bottom - Channel_Block2_Top;

        ChannelGraphTextSize = (float)(0.022f*(float)Digi_Height);

        ChannelGraph_Left = Channel_Block1_Left + 3.0f*ChannelGraphTextSize;
        ChannelGraph_Width = Channel_Block1_Right - Channel_Block1_Left - 3.5f*ChannelGraphTextSize;
        ChannelGraph_Right = ChannelGraph_Left + ChannelGraph_Width;
        ChannelGraph_Top = Channel_Block1_Top + 1.0f*ChannelGraphTextSize;
        ChannelGraph_Height = Channel_Block1_Bottom - Channel_Block1_Top - 4.0f*ChannelGraphTextSize;
        ChannelGraph_Bottom = ChannelGraph_Top + ChannelGraph_Height;
        ChannelGraph_Mid_X = ChannelGraph_Left + ChannelGraph_Width*0.5f;


        Button_CG_Settings_Width = (int)(0.15625f*(Meter_Width));
        Button_CG_Settings_Height = (int)(0.06875f*(float)(Meter_Height));

        Button_CG_Settings_Left = Channel_Block1_Right - Button_CG_Settings_Width;
        Button_CG_Settings_Top = Channel_Block1_Top;

		/* Channel graph calculated variables */

        ChannelGraphMHz_per_Pixel = ChannelGraph_Width / (ChannelGraphMaxFreq - ChannelGraphMinFreq);

        // With the 90 MHz span and a 900 px graph there are 10 px per MHz. Channel 6 at 2437 MHz
        // lands 350 px from the left with its edges at 240 and 460, and halfWindowWidth becomes
        // 110.
        int i;
        float freq;

        // Centre and +/- 11 MHz edges of channels 1 to 14
        for(i = 0 ; i < 14; i++) {
            freq = channel_to_freq(i+1);

            ChannelGraphChannel_X[i] = ChannelGraph_Left + (freq - ChannelGraphMinFreq) * ChannelGraphMHz_per_Pixel;
            ChannelGraphChannel_Low_X[i] = ChannelGraph_Left + (freq - 11 - ChannelGraphMinFreq) * ChannelGraphMHz_per_Pixel;
            ChannelGraphChannel_High_X[i] = ChannelGraph_Left + (11 + freq - ChannelGraphMinFreq) * ChannelGraphMHz_per_Pixel;
        }

        halfWindowWidth = Math.round(11*ChannelGraphMHz_per_Pixel);
        quarterWindowWidth = halfWindowWidth*0.5f;


        float TWOPI;
        double theta;

        // The window table has 800 entries, so wider shapes are cut to that half-width.
        if (halfWindowWidth > maxwindowhalfsize) {
            halfWindowWidth = maxwindowhalfsize;
        }

        TWOPI = (float)(Math.PI*2.0f);


        // Cubed Hann window
        for (i  = 0; i < halfWindowWidth; i++) {
            // A Hann curve over 2N - 1 points: 0 at i = 0 and nearly 1 at i = N - 1. Cubing it
            // keeps the shape flat near the centre; draw_channel_graph lowers the level by 30 dB
            // times this value.
            theta = 0.5*(1.0-Math.cos(i*TWOPI/(float)(halfWindowWidth+halfWindowWidth-1.0)));
            float t = (float) theta;
            window[i] = t*t*t;

        }


        // The channel panel has two rows, so its top is two rows below its button; Autoscale opens
        // level with the first row and Labels with the second.
        OL4_Options_TextSze = (float)OL_Options_PixelsPerRow*0.5f;
        OL4_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL4_Options_TextSze = (float)OL4_Options_PixelsPerRow*0.5f;
        OL4_Options_Width  = OL4_Options_PixelsPerRow*3.3f;
        OL4_Options_Left = Meter_Block3_Right - OL4_Options_Width - OL4_Options_PixelsPerRow*0.0f;
        OL4_Options_TextStartX = 1.4f*(float) OL4_Options_TextSze;
        OL4_Options_Top = Button_CG_Settings_Top + Button_CG_Settings_Height + 2*OL4_Options_PixelsPerRow;

        OL4_AutoScale_Top = OL4_Options_Top - 2*OL4_Options_PixelsPerRow;
        OL4_AutoScale_Width  = OL4_Options_PixelsPerRow*1.8f;
        OL4_AutoScale_PixelsPerRow = OL4_Options_PixelsPerRow;
        OL4_AutoScale_Left = OL4_Options_Left - OL4_AutoScale_Width - OL4_Options_PixelsPerRow*0.15f;
        OL4_AutoScale_TextStartX = OL4_AutoScale_Left + OL4_Options_TextSze;

        OL4_Labels_Top = OL4_Options_Top - 1*OL4_Options_PixelsPerRow;
        OL4_Labels_Width  = OL4_Options_PixelsPerRow*1.8f;
        OL4_Labels_PixelsPerRow = OL4_Options_PixelsPerRow;
        OL4_Labels_Left = OL4_Options_Left - OL4_Labels_Width - OL4_Options_PixelsPerRow*0.15f;
        OL4_Labels_TextStartX = OL4_Labels_Left + OL4_Options_TextSze;

        Graph_Block1_Top = Dial_Top;
        Graph_Block1_Bottom = Digi_Top + (float) 0.600f*(float)Digi_Height;

        Graph_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Graph_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;

        Graph_Block2_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Graph_Block2_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Graph_Block2_Top = Digi_Top + (float) 0.6150f*(float)Digi_Height;
        Graph_Block2_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        // dpi/160 is integer division: 240 dpi gives 1 and 13 px text, 480 dpi gives 3 and 39 px,
        // and below 160 dpi the size is 0.
        MainGraphTextSize = (float)((dpi/160)*13);



        MainGraph_Left = Graph_Block1_Left + 3.0f*MainGraphTextSize;
        MainGraph_Width = Graph_Block1_Right - Graph_Block1_Left - 3.5f*MainGraphTextSize;
        MainGraph_Top = Graph_Block1_Top + 1.0f*MainGraphTextSize;
        MainGraph_Height = Graph_Block1_Bottom - Graph_Block1_Top - 3.0f*MainGraphTextSize;
        MainGraph_Bottom = MainGraph_Top + MainGraph_Height;

        Button_MG_Settings_Width = (int)(0.15625f*(Meter_Width));
        Button_MG_Settings_Height = (int)(0.06875f*(float)(Meter_Height));

        Button_MG_Settings_Left = Graph_Block1_Right - Button_MG_Settings_Width;
        Button_MG_Settings_Top = Graph_Block1_Top;


        // History panel, three rows like the time graph panel, under its own settings button.
        OL3_Options_TextSze = (float)OL_Options_PixelsPerRow*0.5f;
        OL3_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL3_Options_TextSze = (float)OL3_Options_PixelsPerRow*0.5f;
        OL3_Options_Width  = OL3_Options_PixelsPerRow*3.3f;
        OL3_Options_Left = Meter_Block3_Right - OL3_Options_Width - OL3_Options_PixelsPerRow*0.0f;
        OL3_Options_TextStartX = 1.4f*(float) OL3_Options_TextSze;
        OL3_Options_Top = Button_MG_Settings_Top + Button_MG_Settings_Height + 3*OL3_Options_PixelsPerRow;

        OL3_Speed_Top = OL3_Options_Top - 3*OL3_Options_PixelsPerRow;
        OL3_Speed_Width  = OL3_Options_PixelsPerRow*2.8f;
        OL3_Speed_PixelsPerRow = OL3_Options_PixelsPerRow;
        OL3_Speed_Left = OL3_Options_Left - OL3_Speed_Width - OL3_Options_PixelsPerRow*0.15f;
        OL3_Speed_TextStartX = OL3_Speed_Left + OL3_Options_TextSze;

        OL3_AutoScale_Top = OL3_Options_Top - 2*OL3_Options_PixelsPerRow;
        OL3_AutoScale_Width  = OL3_Options_PixelsPerRow*1.8f;
        OL3_AutoScale_PixelsPerRow = OL3_Options_PixelsPerRow;
        OL3_AutoScale_Left = OL3_Options_Left - OL3_AutoScale_Width - OL3_Options_PixelsPerRow*0.15f;
        OL3_AutoScale_TextStartX = OL3_AutoScale_Left + OL3_Options_TextSze;

        // The list fills the whole content area, from the dial top to 99 percent of the content
        // height.
        List_Block1_Top = Dial_Top;
        List_Block1_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        List_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        List_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        List_Block1_Height = List_Block1_Bottom - List_Block1_Top;

        // Rows are 16 percent of the content height. Text baselines inside a row are about one
        // sub-line apart, a sub-line being 23 percent of the row.
        List_LineHeight = (float)(0.160f*(float)Digi_Height);
        List_SubLineHeight = 0.23f*List_LineHeight;
        List_TextSize = 0.80f*List_SubLineHeight;
        List_TextSize2 = 0.65f*List_SubLineHeight;
        List_Offset = 0.0f;

        List_DX_Text = List_LineHeight * 0.10f;
        List_DY_Text = List_SubLineHeight*1.1f;
        List_DY2_Text = List_SubLineHeight * 2.1f;
        List_DY3_Text = List_SubLineHeight * 3.05f;
        List_DY4_Text = List_SubLineHeight * 4.0f;
        List_DY5_Text = List_SubLineHeight * 3.6f;
        List_Bars_Bottom = List_SubLineHeight * 2.5f;
        List_Bars_Height = List_SubLineHeight * 2.0f;

        // The name box runs from DX1 to DX2 and the strength box from DX2 to DX3, one row height
        // wide; DX2_Text is the strength box centre.
        List_DX1 = List_LineHeight * 0.05f;
        List_DX3 = List_Block1_Right - List_Block1_Left - List_LineHeight * 0.05f;
        List_DX2 = List_DX3 - List_LineHeight * 1.0f;
        List_DX2_Text = List_DX2 + 0.5f*(List_DX3 - List_DX2);

        List_DY1 = List_LineHeight * 0.05f;
        List_DY2 = List_LineHeight * 1.0f;

        List_no_bars = 9;



        // The strength box width minus one sub-line is split into 19 slots for 9 bars and their
        // gaps. A 160 px row gives a 160 px box and a 36.8 px sub-line, so (int)123.2 / 19 = 6 px.
        List_Bar_delta = (int) Math.floor((int)(List_DX3 - List_DX2 - List_SubLineHeight)/(List_no_bars*2+1));

        // Top-row buttons put settings at the left and pause and info at the right; the bottom-row
        // screen tabs are each 19.8 percent of the width.
        Button_Settings_Width = (int)(0.110416666f*(Meter_Width));
        Button_Settings_Height = (int)(0.0625f*(float)(Meter_Height));
        Button_Settings_Left = (int)((Meter_Left + 0.104166664f*Meter_Width));
        Button_Settings_Top = (int)((Meter_Top + 0.0375f*Meter_Height));

        Button_Info_Width = (int)(0.110416666f*(Meter_Width));
        Button_Info_Height = (int)(0.0625f*(float)(Meter_Height));
        Button_Info_Left = (int)((Meter_Left + 0.7875f*Meter_Width));
        Button_Info_Top = (int)((Meter_Top + 0.0375f*Meter_Height));

        Button_Pause_Width = (int)(0.110416666f*(Meter_Width));
        Button_Pause_Height = (int)(0.0625f*(float)(Meter_Height));
        Button_Pause_Left = (int)((Meter_Left + 0.6770833f*Meter_Width));
        Button_Pause_Top = (int)((Meter_Top + 0.0375f*Meter_Height));

        Button_Meter_Width = (int)(0.19791667f*(Meter_Width));
        Button_Meter_Height = (int)(0.08125f*(float)(Meter_Height));
        Button_Meter_Left = (int)((Meter_Left + 0.104166664f*Meter_Width));
        Button_Meter_Top = (int)((Meter_Top + 0.875f*Meter_Height));

        Button_Channel_Width = (int)(0.19791667f*(Meter_Width));
        Button_Channel_Height = (int)(0.08125f*(float)(Meter_Height));
        Button_Channel_Left = (int)((Meter_Left + 0.30208334f*Meter_Width));
        Button_Channel_Top = (int)((Meter_Top + 0.875f*Meter_Height));

        Button_Graph_Width = (int)(0.19791667f*(Meter_Width));
        Button_Graph_Height = (int)(0.08125f*(float)(Meter_Height));
        Button_Graph_Left = (int)((Meter_Left + 0.5f*Meter_Width));
        Button_Graph_Top = (int)((Meter_Top + 0.875f*Meter_Height));

        Button_List_Width = (int)(0.19791667f*(Meter_Width));
        Button_List_Height = (int)(0.08125f*(float)(Meter_Height));
        Button_List_Left = (int)((Meter_Left + 0.6979167f*Meter_Width));
        Button_List_Top = (int)((Meter_Top + 0.875f*Meter_Height));



        // Plot list rows are 5 percent of the content height; the name, level and tick box
        // positions are measured from the block's left edge.
        PlotList_LineHeight = (float)(0.05f*(float)Digi_Height);
        PlotList_TextSize = 0.6f*PlotList_LineHeight;
        PlotList_TextSize2 = 0.4f*PlotList_LineHeight;
        PlotList_TextSizeTick = 0.7f*PlotList_LineHeight;

        PlotList_Offset = 0.0f;

        PlotList_DX1 = PlotList_LineHeight * 0.10f;
        PlotList_DX2 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.10f;
        PlotList_DX3 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 1.05f;

        PlotList_DY1 = PlotList_LineHeight * 0.10f;
        PlotList_DY2 = PlotList_LineHeight * 1.0f;

        PlotList_DX_Text = PlotList_LineHeight * 0.3f;
        PlotList_DY_Text = PlotList_LineHeight * 0.75f;
        PlotList_DY_Text_Tick = PlotList_LineHeight * 0.8f;

        Plot_List_DX_TickB1 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.8f;
        Plot_List_DX_TickB2 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.3f;
        Plot_List_DX_TickB3 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.55f;

        Plot_List_DY_TickB1 = PlotList_LineHeight * 0.3f;
        Plot_List_DY_TickB2 = PlotList_LineHeight * 0.8f;

        // The graph and channel blocks share their right edge, so this boundary serves both plot
        // lists.
        Plot_List_Tick_startX = Graph_Block2_Right - PlotList_LineHeight * 1.2f;


    }
	
/**
 * Decodes each image and scales it to its button or background size. loadingprogress rises after
 * each image so the loading ring advances; the first image adds 3.
 */
private void generateBitmaps(){
		//Load Images
   	 
   	 bm_background = BitmapFactory.decodeResource(getResources(), R.drawable.background);
   	 bm_background = Bitmap.createScaledBitmap(bm_background, (int) Meter_Width, (int) Meter_Height , true);
   	 loadingprogress ++;
			 			loadingprogress ++;
						loadingprogress ++;
   	 
   	 bm_bigNeedle = BitmapFactory.decodeResource(getResources(), R.drawable.needle);
   	 bm_bigNeedle=Bitmap.createScaledBitmap(bm_bigNeedle, (int) BigNeedle_Width, (int) BigNeedle_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_info = BitmapFactory.decodeResource(getResources(), R.drawable.info1);
   	 bm_info = Bitmap.createScaledBitmap(bm_info, (int) Button_Info_Width , (int) Button_Info_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_pause = BitmapFactory.decodeResource(getResources(), R.drawable.pause);
   	 bm_pause = Bitmap.createScaledBitmap(bm_pause, (int) Button_Pause_Width, (int) Button_Pause_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_settings = BitmapFactory.decodeResource(getResources(), R.drawable.settings);
   	 bm_settings= Bitmap.createScaledBitmap(bm_settings, (int) Button_Settings_Width, (int) Button_Settings_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_info_hl = BitmapFactory.decodeResource(getResources(), R.drawable.info1_hl);
   	 bm_info_hl = Bitmap.createScaledBitmap(bm_info_hl, (int) Button_Info_Width, (int) Button_Info_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_pause_hl = BitmapFactory.decodeResource(getResources(), R.drawable.pause_hl);
   	 bm_pause_hl = Bitmap.createScaledBitmap(bm_pause_hl, (int) Button_Pause_Width, (int) Button_Pause_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_settings_hl = BitmapFactory.decodeResource(getResources(), R.drawable.settings_hl);
   	 bm_settings_hl = Bitmap.createScaledBitmap(bm_settings_hl, (int) Button_Settings_Width, (int)Button_Settings_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_meter = BitmapFactory.decodeResource(getResources(), R.drawable.meter);
   	 bm_meter= Bitmap.createScaledBitmap(bm_meter, (int) Button_Meter_Width, (int) Button_Meter_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_meter_hl= BitmapFactory.decodeResource(getResources(), R.drawable.meter_hl);
   	 bm_meter_hl= Bitmap.createScaledBitmap(bm_meter_hl, (int) Button_Meter_Width, (int) Button_Meter_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_channel=BitmapFactory.decodeResource(getResources(), R.drawable.channel);
   	 bm_channel=Bitmap.createScaledBitmap(bm_channel, (int)Button_Channel_Width, (int)Button_Channel_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_channel_hl=BitmapFactory.decodeResource(getResources(), R.drawable.channel_hl);
   	 bm_channel_hl=Bitmap.createScaledBitmap(bm_channel_hl, (int)Button_Channel_Width, (int)Button_Channel_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_graph=BitmapFactory.decodeResource(getResources(), R.drawable.graph);
   	 bm_graph=Bitmap.createScaledBitmap(bm_graph, (int)Button_Graph_Width, (int)Button_Graph_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_graph_hl=BitmapFactory.decodeResource(getResources(), R.drawable.graph_hl);
   	 bm_graph_hl=Bitmap.createScaledBitmap(bm_graph_hl, (int)Button_Graph_Width, (int)Button_Graph_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_list=BitmapFactory.decodeResource(getResources(), R.drawable.list);
   	 bm_list=Bitmap.createScaledBitmap(bm_list, (int)Button_List_Width, (int)Button_List_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_list_hl=BitmapFactory.decodeResource(getResources(), R.drawable.list_hl);
   	 bm_list_hl=Bitmap.createScaledBitmap(bm_list_hl, (int)Button_List_Width, (int)Button_List_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_tg_settings=BitmapFactory.decodeResource(getResources(), R.drawable.tg_settings);
   	 bm_tg_settings=Bitmap.createScaledBitmap(bm_tg_settings, (int)Button_TG_Settings_Width, (int)Button_TG_Settings_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_clear=BitmapFactory.decodeResource(getResources(), R.drawable.clear);
   	 bm_clear=Bitmap.createScaledBitmap(bm_clear, (int)Button_Clear_Width, (int)Button_Clear_Height,true);
   	 loadingprogress ++;
    }

	private void init_paints() {

		// Creates every paint. Text sizes come from init_graphics, so this must run after it. The
		// render thread later changes the colour or alpha of some of these paints while drawing.
		p_SPLText = new Paint();
		p_SPLText.setColor(Color.rgb(97, 175, 186));
		p_SPLText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_SPLText.setTextSize(SPLTextSize);
		
		p_SPLText_hl = new Paint();
		p_SPLText_hl.setColor(Color.rgb(68, 210, 231));
		p_SPLText_hl.setStyle(Paint.Style.FILL_AND_STROKE);
		p_SPLText_hl.setTextSize(SPLTextSize);
		
		p_SPLText2 = new Paint();
		p_SPLText2.setColor(Color.rgb(110, 200, 155));
		p_SPLText2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_SPLText2.setTextSize(SPLTextSize2);
		
		p_SPLText3 = new Paint();
		p_SPLText3.setColor(Color.rgb(100, 160, 180));
		p_SPLText3.setStyle(Paint.Style.FILL_AND_STROKE);
		p_SPLText3.setTextSize(SPLTextSize2);

		p_SPLText4 = new Paint();
		p_SPLText4.setColor(Color.rgb(140, 170, 140));
		p_SPLText4.setStyle(Paint.Style.FILL_AND_STROKE);
		p_SPLText4.setTextSize(SPLTextSize2);

		p_DialBackground = new Paint();
		p_DialBackground.setColor(Color.rgb(210, 210, 210));
		p_DialBackground.setStyle(Paint.Style.FILL_AND_STROKE);

		p_MeterBackground = new Paint();
		p_MeterBackground.setColor(Color.rgb(40, 40, 40));
		p_MeterBackground.setStyle(Paint.Style.FILL_AND_STROKE);

		p_ChannelBackground = new Paint();
		p_ChannelBackground.setColor(Color.rgb(40, 40, 40));
		p_ChannelBackground.setStyle(Paint.Style.FILL_AND_STROKE);

		p_GraphBackground = new Paint();
		p_GraphBackground.setColor(Color.rgb(40, 40, 40));
		p_GraphBackground.setStyle(Paint.Style.FILL_AND_STROKE);

		p_ListBackground = new Paint();
		p_ListBackground.setColor(Color.rgb(40, 40, 40));
		p_ListBackground.setStyle(Paint.Style.FILL_AND_STROKE);

		p_DialBorder = new Paint();
		p_DialBorder.setColor(Color.argb(200,150, 150, 155));
		p_DialBorder.setStrokeWidth(1);
		p_DialBorder.setStyle(Paint.Style.STROKE);

		p_DialBorder2 = new Paint();
		p_DialBorder2.setColor(Color.argb(50,150, 150, 155));
		p_DialBorder2.setStrokeWidth(3);
		p_DialBorder2.setStyle(Paint.Style.STROKE);

		p_DialMajorMarker = new Paint();
		p_DialMajorMarker.setColor(Color.argb(255, 50, 50,50));
		// Stroke widths scale with density: 3 px x dpi/160, rounded up.
		p_DialMajorMarker.setStrokeWidth((int) Math.ceil(3.0f*dpi/160.0f));

		p_DialMinorMarker = new Paint();
		p_DialMinorMarker.setColor(Color.argb(255, 0,0, 0));
		p_DialMinorMarker.setStrokeWidth((int) Math.ceil(2.0f*dpi/160.0f));

		p_cc_SSID = new Paint();
		p_cc_SSID.setColor(Color.rgb(250, 125, 125));
		p_cc_SSID.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_SSID.setTextSize(cc_LinkSpeedTextSize);
		
		p_cc_Address = new Paint();
		p_cc_Address.setColor(Color.rgb(150, 150,150));
		p_cc_Address.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_Address.setTextSize(cc_LinkSpeedTextSize);
		
		p_cc_LinkSpeed = new Paint();
		p_cc_LinkSpeed.setColor(Color.rgb(150, 150,150));
		p_cc_LinkSpeed.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_LinkSpeed.setTextSize(cc_LinkSpeedTextSize);
		
		p_cc_LinkSpeed2 = new Paint();
		p_cc_LinkSpeed2.setColor(Color.rgb(250, 225, 105));
		p_cc_LinkSpeed2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_LinkSpeed2.setTextSize(cc_LinkSpeedTextSize);


		p_cc_IPAddress = new Paint();
		p_cc_IPAddress.setColor(Color.rgb(150, 150,150));
		p_cc_IPAddress.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_IPAddress.setTextSize(cc_LinkSpeedTextSize);
		p_cc_IPAddress2 = new Paint();
		p_cc_IPAddress2.setColor(Color.rgb(200, 200,200));
		p_cc_IPAddress2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_IPAddress2.setTextSize(cc_LinkSpeedTextSize);
		p_cc_MAC = new Paint();
		p_cc_MAC.setColor(Color.rgb(150, 150,150));
		p_cc_MAC.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_MAC.setTextSize(cc_LinkSpeedTextSize);


		p_cc_freq = new Paint();
		p_cc_freq.setColor(Color.rgb(150, 180,150));
		p_cc_freq.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_freq.setTextSize(cc_LinkSpeedTextSize);

		p_cc_freq2 = new Paint();
		p_cc_freq2.setColor(Color.rgb(120, 200,120));
		p_cc_freq2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_freq2.setTextSize(cc_LinkSpeedTextSize);
		
		p_cc_channel = new Paint();
		p_cc_channel.setColor(Color.rgb(150, 150,150));
		p_cc_channel.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_channel.setTextSize(cc_LinkSpeedTextSize);
		
		p_cc_channel2 = new Paint();
		p_cc_channel2.setColor(Color.rgb(250, 225,125));
		p_cc_channel2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_cc_channel2.setTextSize(cc_LinkSpeedTextSize);

		p_DialText  = new Paint();
		p_DialText.setColor(Color.argb(255, 0, 20 ,0 ));
		p_DialText.setTextSize((int)DialTextSize);

		p_DialSmallText  = new Paint();
		p_DialSmallText.setColor(Color.argb(255, 0, 20 ,0 ));
		// The cast applies to DialTextSize before the 0.9 factor. Three-digit labels use this
		// narrower, smaller paint.
		p_DialSmallText.setTextSize((int)DialTextSize*0.9f);
		p_DialSmallText.setTextScaleX(0.8f);

		// change color balance
		ColorMatrix cm_2 = new ColorMatrix();
		// Rotating colours 90 degrees about the green axis tints the ghost min and max needles,
		// which are also drawn at alpha 100 of 255.
		cm_2.reset();
		cm_2.setRotate(1,90);
		ColorMatrixColorFilter filter_blue_2 = new ColorMatrixColorFilter(cm_2);

		p_maxneedle = new Paint();
		p_maxneedle.setColorFilter(filter_blue_2);
		p_maxneedle.setAlpha(100);

		
		
		p_DialTextLarge  = new Paint();
		p_DialTextLarge.setColor(Color.argb(255, 0, 20 ,0 ));
		p_DialTextLarge.setTextSize((int)DialTextLargeSize);
		
		p_OctavesFill  = new Paint();
		p_OctavesFill.setColor(Color.argb(255, 0, 0 ,0));
		p_OctavesFill.setStrokeWidth(1);
		p_OctavesFill.setStyle(Paint.Style.FILL_AND_STROKE);

		p_GraphBorder = new Paint();
		p_GraphBorder.setColor(Color.rgb(140,140, 140));
		p_GraphBorder.setStrokeWidth(1);
		p_GraphBorder.setStyle(Paint.Style.STROKE);
		
		p_GraphBorder2 = new Paint();
		p_GraphBorder2.setColor(Color.argb(120,120, 140, 120));
		p_GraphBorder2.setStrokeWidth(3);
		p_GraphBorder2.setStyle(Paint.Style.STROKE);
		
		p_TimeGraphText = new Paint();
		p_TimeGraphText.setColor(Color.rgb(120,145, 175));
		p_TimeGraphText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_TimeGraphText.setTextSize(TimeGraphTextSize);
		
		p_TimeGraphText2 = new Paint();
		p_TimeGraphText2.setColor(Color.rgb(120,145, 175));
		p_TimeGraphText2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_TimeGraphText2.setTextSize(TimeGraphTextSize*0.8f);
		
		p_TimeGraphTitleText = new Paint();
		p_TimeGraphTitleText.setColor(Color.rgb(68,210,231));
		p_TimeGraphTitleText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_TimeGraphTitleText.setTextSize(TimeGraphTextSize);
		
		p_TimeGraphTitleText2 = new Paint();
		p_TimeGraphTitleText2.setColor(Color.rgb(68,210,231));
		p_TimeGraphTitleText2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_TimeGraphTitleText2.setTextSize(TimeGraphTextSize*1.5f);
		
		p_OctaveAxisLine = new Paint();
		p_OctaveAxisLine.setColor(Color.argb(120,120, 140, 200));
		p_OctaveAxisLine.setStrokeWidth(1);
		p_OctaveAxisLine.setStyle(Paint.Style.STROKE);
		
		p_OctaveAxisLine2 = new Paint();
		p_OctaveAxisLine2.setColor(Color.argb(60,120, 140, 200));
		p_OctaveAxisLine2.setStrokeWidth(1);
		p_OctaveAxisLine2.setStyle(Paint.Style.STROKE);

		p_GraphBorderAxisLine = new Paint();
		p_GraphBorderAxisLine.setColor(Color.rgb(120, 140, 200));
		p_GraphBorderAxisLine.setStrokeWidth(1);
		p_GraphBorderAxisLine.setStyle(Paint.Style.STROKE);
		
		p_TimeGraphLine = new Paint();
		p_TimeGraphLine.setColor(Color.rgb(255, 255, 255));
		p_TimeGraphLine.setStyle(Paint.Style.STROKE);
		p_TimeGraphLine.setStrokeWidth(2);
		
		p_fadeLine = new Paint();
		p_fadeLine.setColor(Color.rgb(40, 40, 40));
		p_fadeLine.setStrokeWidth(1);
		p_fadeLine.setStyle(Paint.Style.STROKE);
		
		p_MainGraphText = new Paint();
		p_MainGraphText.setColor(Color.rgb(120,145, 175));
		p_MainGraphText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_MainGraphText.setTextSize(MainGraphTextSize);

		p_MainGraphText2 = new Paint();
		p_MainGraphText2.setColor(Color.rgb(120,145, 175));
		p_MainGraphText2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_MainGraphText2.setTextSize(MainGraphTextSize*0.8f);
		
		p_MainGraphTitleText = new Paint();
		p_MainGraphTitleText.setColor(Color.rgb(68, 210, 231));
		p_MainGraphTitleText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_MainGraphTitleText.setTextSize(MainGraphTextSize);

		p_MainGraphTitleText2 = new Paint();
		p_MainGraphTitleText2.setColor(Color.rgb(68, 210, 231));
		p_MainGraphTitleText2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_MainGraphTitleText2.setTextSize(MainGraphTextSize*1.5f);
		
		p_MainGraphLine = new Paint();
		p_MainGraphLine.setColor(Color.rgb(255, 255, 255));
		p_MainGraphLine.setStyle(Paint.Style.STROKE);
		p_MainGraphLine.setStrokeWidth(2);
		
		p_ChannelGraphText = new Paint();
		p_ChannelGraphText.setColor(Color.rgb(120,145, 175));
		p_ChannelGraphText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_ChannelGraphText.setTextSize(ChannelGraphTextSize);
		
		p_ChannelGraphText_y = new Paint();
		p_ChannelGraphText_y.setColor(Color.rgb(180,180, 120));
		p_ChannelGraphText_y.setStyle(Paint.Style.FILL_AND_STROKE);
		p_ChannelGraphText_y.setTextSize(ChannelGraphTextSize);
		
		p_ChannelGraphText2 = new Paint();
		p_ChannelGraphText2.setColor(Color.rgb(120,145, 175));
		p_ChannelGraphText2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_ChannelGraphText2.setTextSize(ChannelGraphTextSize*0.8f);
		
		p_ChannelGraphTitleText = new Paint();
		p_ChannelGraphTitleText.setColor(Color.rgb(68, 210, 231));
		p_ChannelGraphTitleText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_ChannelGraphTitleText.setTextSize(ChannelGraphTextSize);

		p_ChannelGraphTitleText2 = new Paint();
		p_ChannelGraphTitleText2.setColor(Color.rgb(68, 210, 231));
		p_ChannelGraphTitleText2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_ChannelGraphTitleText2.setTextSize(ChannelGraphTextSize*1.5f);
		
		p_ChannelGraphTitleText3 = new Paint();
		p_ChannelGraphTitleText3.setColor(Color.rgb(226, 226, 39));
		p_ChannelGraphTitleText3.setStyle(Paint.Style.FILL_AND_STROKE);
		p_ChannelGraphTitleText3.setTextSize(ChannelGraphTextSize);
		
		p_ChannelGraphLine = new Paint();
		p_ChannelGraphLine.setColor(Color.rgb(255, 255, 255));
		p_ChannelGraphLine.setStyle(Paint.Style.STROKE);
		p_ChannelGraphLine.setStrokeWidth(2);
		
		p_ChannelGraphWifiText = new Paint();
		p_ChannelGraphWifiText.setColor(Color.rgb(255, 255 ,255));
		p_ChannelGraphWifiText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_ChannelGraphWifiText.setTextSize(ChannelGraphTextSize);
		
		// change color balance
		ColorMatrix cm = new ColorMatrix();
		// Rotation about the red axis tints highlighted button images.
		cm.reset();
		cm.setRotate(0,90);
		ColorMatrixColorFilter filter_blue = new ColorMatrixColorFilter(cm);

		p_Info_hl = new Paint();
		p_Info_hl.setColorFilter(filter_blue);
		p_Info_hl.setAlpha(100);
		
		// Option panel text. The open overlay changes its alpha every frame to fade the titles in.
		p_OL2_Text = new Paint();
		p_OL2_Text.setColor(Color.argb(255, 222, 222 ,222));
		p_OL2_Text.setTextSize(OL_Options_TextSze);
		p_OL2_Text.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_OL2_Text_hl = new Paint();
		p_OL2_Text_hl.setColor(Color.argb(255, 78, 226 ,239));
		p_OL2_Text_hl.setTextSize(OL_Options_TextSze);
		p_OL2_Text_hl.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_OL2_Background = new Paint();
		p_OL2_Background.setColor(Color.argb(235, 105, 185, 192));
		p_OL2_Background.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_OL2_Text_Arrow = new Paint();
		p_OL2_Text_Arrow.setColor(Color.argb(255, 222, 222 ,222));
		p_OL2_Text_Arrow.setTextSize(OL_Options_TextSze*0.75f);
		p_OL2_Text_Arrow.setStyle(Paint.Style.STROKE);
		
		p_OL2_Text_Arrow_hl = new Paint();
		p_OL2_Text_Arrow_hl.setColor(Color.argb(255, 78, 226 ,239));
		p_OL2_Text_Arrow_hl.setTextSize(OL_Options_TextSze*0.75f);
		p_OL2_Text_Arrow_hl.setStyle(Paint.Style.STROKE);
		
		p_OL2Line= new Paint();
		p_OL2Line.setColor(Color.argb(200, 50, 110 ,120));
		p_OL2Line.setStrokeWidth(1);
		p_OL2Line.setStyle(Paint.Style.STROKE);

		
		
		// Plot list name paint; it takes each row's palette colour just before that row is drawn.
		p_PlotList_Text = new Paint();
		p_PlotList_Text.setColor(Color.argb(255, 78, 226 ,239));
		p_PlotList_Text.setTextSize(PlotList_TextSize);
		p_PlotList_Text.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_Text2 = new Paint();
		p_PlotList_Text2.setColor(Color.rgb(78, 170, 93));
		p_PlotList_Text2.setTextSize(PlotList_TextSize);
		p_PlotList_Text2.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_PlotList_Text2Small = new Paint();
		p_PlotList_Text2Small.setColor(Color.rgb(78, 170, 93));
		p_PlotList_Text2Small.setTextSize(PlotList_TextSize2);
		p_PlotList_Text2Small.setStyle(Paint.Style.FILL_AND_STROKE);

		// The _dis paints grey out hidden rows.
		p_PlotList_Text_dis = new Paint();
		p_PlotList_Text_dis.setColor(Color.rgb(120, 120, 120));
		p_PlotList_Text_dis.setTextSize(PlotList_TextSize);
		p_PlotList_Text_dis.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_Text2_dis = new Paint();
		p_PlotList_Text2_dis.setColor(Color.rgb(120, 120, 120));
		p_PlotList_Text2_dis.setTextSize(PlotList_TextSize);
		p_PlotList_Text2_dis.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_PlotList_Text2Small_dis = new Paint();
		p_PlotList_Text2Small_dis.setColor(Color.rgb(120, 120, 120));
		p_PlotList_Text2Small_dis.setTextSize(PlotList_TextSize2);
		p_PlotList_Text2Small_dis.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_Text_Channel = new Paint();
		p_PlotList_Text_Channel.setColor(Color.rgb(226, 226, 39));
		p_PlotList_Text_Channel.setTextSize(PlotList_TextSize);
		p_PlotList_Text_Channel.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_PlotList_Text_Channel_dis = new Paint();
		p_PlotList_Text_Channel_dis.setColor(Color.argb(50,  226, 226, 39));
		p_PlotList_Text_Channel_dis.setTextSize(PlotList_TextSize);
		p_PlotList_Text_Channel_dis.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_Text_ChannelSmall = new Paint();
		p_PlotList_Text_ChannelSmall.setColor(Color.rgb(226, 226, 39));
		p_PlotList_Text_ChannelSmall.setTextSize(PlotList_TextSize2);
		p_PlotList_Text_ChannelSmall.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_tickbox = new Paint();
		p_PlotList_tickbox.setColor(Color.rgb(150,150, 150));
		p_PlotList_tickbox.setStrokeWidth(2);
		p_PlotList_tickbox.setStyle(Paint.Style.STROKE);

		p_PlotList_tickbox_dis = new Paint();
		p_PlotList_tickbox_dis.setColor(Color.rgb(120,120, 120));
		p_PlotList_tickbox_dis.setStrokeWidth(2);
		p_PlotList_tickbox_dis.setStyle(Paint.Style.STROKE);

		p_PlotList_Text_Tick = new Paint();
		p_PlotList_Text_Tick.setColor(Color.rgb(240, 240, 240));
		p_PlotList_Text_Tick.setTextSize(PlotList_TextSizeTick);
		p_PlotList_Text_Tick.setStyle(Paint.Style.STROKE);

		
		p_PlotList_bg = new Paint();
		p_PlotList_bg.setColor(Color.rgb(70, 70, 70));
		p_PlotList_bg.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_bg2 = new Paint();
		p_PlotList_bg2.setColor(Color.rgb(90, 90, 90));
		p_PlotList_bg2.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_PlotList_bg3 = new Paint();
		p_PlotList_bg3.setColor(Color.rgb(80, 80, 80));
		p_PlotList_bg3.setStyle(Paint.Style.FILL_AND_STROKE);
		
		
		p_List_Text =new Paint();
		p_List_Text.setColor(Color.rgb(250, 125, 125));
		p_List_Text.setTextSize(List_TextSize);
		p_List_Text.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_List_Text2 =new Paint();
		p_List_Text2.setColor(Color.argb(255, 160, 160, 160));
		p_List_Text2.setTextSize(List_TextSize);
		p_List_Text2.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_List_Text3 =new Paint();
		p_List_Text3.setColor(Color.rgb(78, 170, 93));
		p_List_Text3.setTextSize(List_TextSize);
		p_List_Text3.setStyle(Paint.Style.FILL_AND_STROKE);

		p_List_Text3b =new Paint();
		p_List_Text3b.setColor(Color.rgb(120, 200, 120));
		p_List_Text3b.setStyle(Paint.Style.FILL_AND_STROKE);
		p_List_Text3b.setTextSize(List_TextSize2);
		
		p_List_Text4 =new Paint();
		p_List_Text4.setColor(Color.rgb(226, 226, 39));
		p_List_Text4.setTextSize(List_TextSize);
		p_List_Text4.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_List_Text4b =new Paint();
		p_List_Text4b.setColor(Color.rgb(180, 180, 120));
		p_List_Text4b.setTextSize(List_TextSize);
		p_List_Text4b.setStyle(Paint.Style.FILL_AND_STROKE);

		p_List_Text5 =new Paint();
		p_List_Text5.setColor(Color.rgb(78, 170, 93));
		p_List_Text5.setTextSize(List_TextSize);
		p_List_Text5.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_List_Text5Small =new Paint();
		p_List_Text5Small.setColor(Color.rgb(78, 170, 93));
		p_List_Text5Small.setTextSize(List_TextSize2);
		p_List_Text5Small.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_List_Text5_b =new Paint();
		p_List_Text5_b.setColor(Color.rgb(190, 165, 55));
		p_List_Text5_b.setTextSize(List_TextSize);
		p_List_Text5_b.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_List_Text5Small_b =new Paint();
		p_List_Text5Small_b.setColor(Color.rgb(190, 165, 55));
		p_List_Text5Small_b.setTextSize(List_TextSize2);
		p_List_Text5Small_b.setStyle(Paint.Style.FILL_AND_STROKE);

		p_List_Text5_c =new Paint();
		p_List_Text5_c.setColor(Color.rgb(180, 180, 180));
		p_List_Text5_c.setTextSize(List_TextSize);
		p_List_Text5_c.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_List_Text5Small_c =new Paint();
		p_List_Text5Small_c.setColor(Color.rgb(180, 180, 180));
		p_List_Text5Small_c.setTextSize(List_TextSize2);
		p_List_Text5Small_c.setStyle(Paint.Style.FILL_AND_STROKE);

		
		p_list_bars =new Paint();
		p_list_bars.setColor(Color.rgb(110, 110, 110));
		p_list_bars.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_list_bars_c1 =new Paint();
		p_list_bars_c1.setColor(Color.rgb(170, 170, 170));
		p_list_bars_c1.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_list_bars_c2 =new Paint();
		p_list_bars_c2.setColor(Color.rgb(210, 175, 50));
		p_list_bars_c2.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_list_bars_c3 =new Paint();
		p_list_bars_c3.setColor(Color.rgb(100, 220, 100));
		p_list_bars_c3.setStyle(Paint.Style.FILL_AND_STROKE);
		
		
		// Dial colour-band markers, 2 px x dpi/240 wide, rounded up.
		p_DialColourMarkerGreen = new Paint();
		p_DialColourMarkerGreen.setColor(Color.rgb(70, 160, 70));
		p_DialColourMarkerGreen.setStyle(Paint.Style.FILL_AND_STROKE);
		p_DialColourMarkerGreen.setStrokeWidth((int) Math.ceil(2.0f * dpi / 240.0f));

		p_DialColourMarkerGreen2 = new Paint();
		p_DialColourMarkerGreen2.setColor(Color.rgb(100, 200,100));
		p_DialColourMarkerGreen2.setStyle(Paint.Style.FILL_AND_STROKE);
		p_DialColourMarkerGreen2.setStrokeWidth((int) Math.ceil(2.0f * dpi / 240.0f));
		
		p_DialColourMarkerOrange = new Paint();
		p_DialColourMarkerOrange.setColor(Color.rgb(210,175,50));
		p_DialColourMarkerOrange.setStyle(Paint.Style.FILL_AND_STROKE);
		p_DialColourMarkerOrange.setStrokeWidth((int) Math.ceil(2.0f * dpi / 240.0f));
		
		p_DialColourMarkerGrey = new Paint();
		p_DialColourMarkerGrey.setColor(Color.rgb(170,170,170));
		p_DialColourMarkerGrey.setStyle(Paint.Style.FILL_AND_STROKE);
		p_DialColourMarkerGrey.setStrokeWidth((int) Math.ceil(2.0f * dpi / 240.0f));

		p_List_bg =new Paint();
		p_List_bg.setColor(Color.rgb(10, 10, 10));
		p_List_bg.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_bg =new Paint();
		p_bg.setColor(Color.rgb(0, 0, 0));
		p_bg.setStyle(Paint.Style.FILL_AND_STROKE);

		p_bg_line =new Paint();
		p_bg_line.setColor(Color.rgb(40, 40, 40));
		p_bg_line.setStrokeWidth(2);
		p_bg_line.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_ListSideBar =new Paint();
		p_ListSideBar.setColor(Color.rgb(40, 140, 180));
		p_ListSideBar.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_ListSideBar_bg =new Paint();
		p_ListSideBar_bg.setColor(Color.rgb(50, 60, 80));
		p_ListSideBar_bg.setStyle(Paint.Style.FILL_AND_STROKE);
		
		
		
		cm.reset();
		cm.setRotate(0,90);
		ColorMatrixColorFilter filter_blue1 = new ColorMatrixColorFilter(cm);

		p_Info_hl2 = new Paint();
		p_Info_hl2.setColorFilter(filter_blue1);
		
		// greyed out
		cm.reset();
		// Zero saturation greys an image out.
		cm.setSaturation(0);
		ColorMatrixColorFilter filter_blue3 = new ColorMatrixColorFilter(cm);

		p_Info_dis = new Paint();
		p_Info_dis.setColorFilter(filter_blue3);
		p_Info_dis.setAlpha(100);

	}

    /**
     * Writes the current field value for any missing key, then reads every setting back. Fields
     * therefore keep their defaults on a fresh install and take the stored values afterwards.
     */
    private void init_prefs(){
        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("SoundOn")) editor.putBoolean("SoundOn", soundOn);
        if (!prefs.contains("vibrateOn")) editor.putBoolean("vibrateOn", vibrateOn);
        if (!prefs.contains("stayAwake")) editor.putBoolean("stayAwake", stayAwake);
        if (!prefs.contains("showAds")) editor.putBoolean("showAds", showAds);
        if (!prefs.contains("RunCount")) editor.putInt("RunCount", RunCount);
        if (!prefs.contains("FirstRunTime")) editor.putLong("FirstRunTime", FirstRunTime);
        if (!prefs.contains("AdsOptionEnabled")) editor.putBoolean("AdsOptionEnabled", AdsOptionEnabled);
        if (!prefs.contains("TimeGraphUpdateSpeed")) editor.putInt("TimeGraphUpdateSpeed", TimeGraphUpdateSpeed);
        if (!prefs.contains("autoscale")) editor.putBoolean("autoscale", autoscale);
        if (!prefs.contains("MainGraphUpdateSpeed")) editor.putInt("MainGraphUpdateSpeed", MainGraphUpdateSpeed);
        if (!prefs.contains("MainGraph_autoscale")) editor.putBoolean("MainGraph_autoscale", MainGraph_autoscale);
        if (!prefs.contains("ChannelGraph_autoscale")) editor.putBoolean("ChannelGraph_autoscale", ChannelGraph_autoscale);
        if (!prefs.contains("ChannelGraph_drawlabels")) editor.putBoolean("ChannelGraph_drawlabels", ChannelGraph_drawlabels);

        editor.commit();

        // now pull in those variables:
        soundOn = prefs.getBoolean("SoundOn", soundOn);
        vibrateOn = prefs.getBoolean("vibrateOn", vibrateOn);
        stayAwake = prefs.getBoolean("stayAwake", stayAwake);
        showAds = prefs.getBoolean("showAds", showAds);
        RunCount = prefs.getInt("RunCount", RunCount);
        FirstRunTime = prefs.getLong("FirstRunTime", FirstRunTime);
        AdsOptionEnabled = prefs.getBoolean("AdsOptionEnabled", AdsOptionEnabled);
        TimeGraphUpdateSpeed = prefs.getInt("TimeGraphUpdateSpeed", TimeGraphUpdateSpeed);
        autoscale = prefs.getBoolean("autoscale", autoscale);
        MainGraphUpdateSpeed = prefs.getInt("MainGraphUpdateSpeed", MainGraphUpdateSpeed);
        MainGraph_autoscale = prefs.getBoolean("MainGraph_autoscale", MainGraph_autoscale);
        ChannelGraph_autoscale = prefs.getBoolean("ChannelGraph_autoscale", ChannelGraph_autoscale);
        ChannelGraph_drawlabels = prefs.getBoolean("ChannelGraph_drawlabels", ChannelGraph_drawlabels);
    }

    /**
     * Writes every setting and counter. commit writes synchronously before returning.
     */
    private void set_prefs(){
        SharedPreferences.Editor editor = prefs.edit();
        // copy all prefs into the SharedPreferences editor
        editor.putBoolean("SoundOn", soundOn);
        editor.putBoolean("vibrateOn", vibrateOn);
        editor.putBoolean("stayAwake", stayAwake);
        editor.putBoolean("showAds", showAds);
        editor.putInt("RunCount", RunCount);
        editor.putLong("FirstRunTime", FirstRunTime);
        editor.putBoolean("AdsOptionEnabled", AdsOptionEnabled);
        editor.putInt("TimeGraphUpdateSpeed", TimeGraphUpdateSpeed);
        editor.putBoolean("autoscale", autoscale);
        editor.putInt("MainGraphUpdateSpeed", MainGraphUpdateSpeed);
        editor.putBoolean("MainGraph_autoscale", MainGraph_autoscale);
        editor.putBoolean("ChannelGraph_autoscale", ChannelGraph_autoscale);
        editor.putBoolean("ChannelGraph_drawlabels", ChannelGraph_drawlabels);
        editor.commit();
    }

	
	/**
	 * Owns the render thread: resume starts a new thread running run, and pause stops it and waits
	 * for it. run draws frames on this view's surface from the activity's shared state.
	 */
	public class GraphicsSurface extends SurfaceView implements Runnable{

        Thread ourThread = null;
        /**
         * Loop flag of the render thread.
         */
        boolean isRunning = false;
        SurfaceHolder ourHolder;

        public GraphicsSurface(Context context) {
            super(context);
            ourHolder = getHolder();
        }

        public void pause() {
            isRunning = false;
            // The loop always ends after one join attempt; an interrupt is only printed.
            while (true) {
                try {
                    ourThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        public void resume() {
            isRunning = true;
            // A finished Thread cannot be restarted, so each resume creates a new one.
            ourThread = new Thread(this);
            ourThread.start();
        }

		@Override
		public void run() {
			// Frames are drawn only while the surface is valid.
			while(isRunning){
        		if(ourHolder.getSurface().isValid()){
					currenttime = System.currentTimeMillis();
					// Keeps frames at least 10 ms apart, so at most about 100 frames per second.
					if(currenttime - lasttime < 10)
					{
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
						}
						currenttime =  System.currentTimeMillis();
					}

					deltatime = currenttime - lasttime;
					// Frame time in seconds, for the smoothing and velocity steps below.
					float deltat = deltatime*0.001f;
					lasttime = currenttime;
	
					// Until loading finishes, draws a progress ring and the word Loading centred
					// on the display, then skips the rest of the frame.
					if(!Graphicsloaded)
					{

						Paint p_Title2 = new Paint();
						p_Title2.setColor(Color.argb(255, 255, 255, 250));
						p_Title2.setTextSize(DISPLAY_Width*0.11f);
						p_Title2.setStrokeWidth(1);

						Paint p_white = new Paint();
						
						Paint p_ProgressRing2 = new Paint();
						p_ProgressRing2.setColor(Color.argb(255, 220, 210, 190));//beige
						p_ProgressRing2.setStrokeWidth(5);
							
						canvas = ourHolder.lockCanvas();
					
						if(canvas != null)
						{
							canvas.drawRGB(0,0,0);
							
							// 19 steps fill the ring; later steps are clamped at a full circle.
							float sweep = (loadingprogress*360f)/maxloadingprogress;
							if(sweep > 360){sweep = 360;}
							int alpha;
							for(float deg = 0; deg < sweep; deg += 1)
							{
								// Spokes get brighter going clockwise. Once the sweep passes 120
								// degrees, spokes below (sweep - 120) x 1.5 are 54 brighter; at a
								// sweep of 200 that is the first 120 degrees.
								alpha = (int) (50 + 150*deg/360);
								if(sweep > 120 && deg < (sweep-120)*1.5f)
									{alpha = (int) (104 + 150*deg/360);}
								
								p_ProgressRing2.setAlpha(alpha);
								// deg 0 points straight up. Each spoke runs from 70 to 100 percent
								// of a radius of 0.3 x the display width.
								float ang = (float) (((deg - 90)/180)*Math.PI);
								float dx = (float) (DISPLAY_Width*0.3f*Math.cos(ang));
								float dy = (float) (DISPLAY_Width*0.3f*Math.sin(ang));
								canvas.drawLine(DISPLAY_Width*0.5f + dx,DISPLAY_Height*0.5f + dy,DISPLAY_Width*0.5f + 0.7f*dx,DISPLAY_Height*0.5f + 0.7f*dy, p_ProgressRing2);
							}
							float LoadTextOffset =  (p_Title2.measureText("Loading"));
							{
								path.reset();
			            		// Phi 90 gives angle 0, a horizontal path as wide as the text, so
			            		// the word sits centred and is pushed down by 0.04 of the width.
			            		float Phi = 90;
			            		float ang = (float) (((Phi - 90)/180)*Math.PI);
			            		float dx = (float) (LoadTextOffset*0.5*Math.cos(ang));
			            		float dy = (float) (LoadTextOffset*0.5*Math.sin(ang));
			            		path.moveTo(DISPLAY_Width*0.5f - dx, DISPLAY_Height*0.5f - dy);
			            		path.lineTo(DISPLAY_Width*0.5f + dx, DISPLAY_Height*0.5f + dy);
								canvas.drawTextOnPath("Loading", path, 0, DISPLAY_Width*0.04f, p_Title2);
								
								}
							
							
							ourHolder.unlockCanvasAndPost(canvas);
						}

						continue;
					}
					
					currenttime = System.currentTimeMillis();
					canvas = ourHolder.lockCanvas();
					
					if(canvas != null)
					{
						canvas.drawRGB(0,0,0);
						
						// Moves each smoothed channel level toward its latest level by 2 x deltat
						// of the gap, never past it. At -80 heading for -60 with 20 ms frames, it
						// rises 0.8 to -79.2. A level of 0 means absent, so the target becomes
						// -160.
						for(int i = 0; i<PlotList_ItemCount; i++)
						{
							float dif = PlotList_Level[i] - PlotList_ChannelLevel[i];						
							if(PlotList_Level[i] == 0){dif = -160 - PlotList_ChannelLevel[i];}
							if(dif > 0)
							{
								float delta = 2*deltat*(dif);
								if(delta>dif){delta = dif;}
								PlotList_ChannelLevel[i] = PlotList_ChannelLevel[i] + delta;
							}
							else if(dif < 0)
							{
								float delta = 2*deltat*(dif);
								if(delta<dif){delta = dif;}
								PlotList_ChannelLevel[i] = PlotList_ChannelLevel[i] + delta;
							}
						}
						
						
// AUTO SCALE

						if(SPLvalue > Dial_Center_dB + 24)// trigger auto-scaling when needle approaches end of scale
						{
							// Raises the target centre to 10 x ceil(SPL/10) - 30, and this branch
							// only ever raises it: SPL -19 with centre -50 gives -10 - 30 = -40.
							float dialt = Math.round(10*Math.ceil(0.1f*SPLvalue) - 30);
							if(dialt>Dial_Target_Center_dB){Dial_Target_Center_dB = dialt;}
						}
						if(SPLvalue < Dial_Center_dB - 24)
						{
							// Lowers the target centre to 10*floor(SPL/10)+30, and only ever lowers
							// it in this branch. For example, SPL -95 gives floor(-9.5) = -10, so
							// the target is -70.
							float dialt = Math.round(10*Math.floor(0.1f*SPLvalue) + 30);
							if(dialt<Dial_Target_Center_dB){Dial_Target_Center_dB = dialt;}
						}
// update the Dial_Center_dB value using the 'Target_Center_dB' value
//Target_Center_dB is just an intermediary value from which new dial centre values are calculated
						if(Dial_Target_Center_dB != Dial_Center_dB)
						{
					
							// The centre moves at twice the gap in dB per second, at least 10, and
							// stops at the target. A 10 dB gap gives 20 dB/s, or 0.4 dB in a 20 ms
							// frame.
							DialVelocity = 2*(Dial_Target_Center_dB - Dial_Center_dB);
							if( Math.abs(DialVelocity) < 10){DialVelocity = 10 * Math.signum(DialVelocity);};
							if(Dial_Center_dB<Dial_Target_Center_dB)
							{
								Dial_Center_dB = Dial_Center_dB + (DialVelocity*deltat);
								if(Dial_Center_dB>Dial_Target_Center_dB){Dial_Center_dB = Dial_Target_Center_dB;} 
							}
							else
							{
								Dial_Center_dB = Dial_Center_dB + (DialVelocity*deltat);
								if(Dial_Center_dB < Dial_Target_Center_dB){Dial_Center_dB = Dial_Target_Center_dB;}
							}
						}						
						
						// One degree per dB from the centre, held within ±35 so the needle stays
						// on the dial.
						TargetNeedleAngle = SPLvalue - Dial_Center_dB;
						if(TargetNeedleAngle >35){TargetNeedleAngle = 35;}
						if(TargetNeedleAngle <-35){TargetNeedleAngle = -35;}
						
						if(TargetNeedleAngle != CurrentNeedleAngle)
						{
					
							// The needle moves at 8 times the gap in degrees per second, at least
							// 20. Heading for a 10 degree target from 0, it starts at 80 degrees
							// per second.
							NeedleVelocity = 8*(TargetNeedleAngle - CurrentNeedleAngle);
							if( Math.abs(NeedleVelocity) < 20){NeedleVelocity = 20 * Math.signum(NeedleVelocity);};
							if(CurrentNeedleAngle<TargetNeedleAngle)
							{
								CurrentNeedleAngle = CurrentNeedleAngle + (NeedleVelocity*deltat);
								if(CurrentNeedleAngle > TargetNeedleAngle){CurrentNeedleAngle = TargetNeedleAngle;}
							}
							else
							{
								CurrentNeedleAngle = CurrentNeedleAngle + (NeedleVelocity*deltat);
								if(CurrentNeedleAngle < TargetNeedleAngle){CurrentNeedleAngle = TargetNeedleAngle;}
							
							
							}
						}						
						

						if(Screen == 0)
						{
							drawdial();
							
							// Ghost needles at the minimum and maximum are drawn only while they
							// lie within 40 degrees of the centre.
							float NeedleAngle = SPLmin - Dial_Center_dB;
							
							if(NeedleAngle > -40)
							{
								matrixBigNeedle.reset();
								// The rotation pivot is given in bitmap coordinates, and the
								// translation then puts it on Needle_CenterX and Needle_CenterY.
								matrixBigNeedle.postRotate(NeedleAngle, BigNeedleHalfWidth,BigNeedle_Height + BigNeedle_YOffset);
								matrixBigNeedle.postTranslate(Needle_CenterX - BigNeedleHalfWidth,Gauge_Top);
								canvas.drawBitmap(bm_bigNeedle, matrixBigNeedle, p_maxneedle);
							}

							NeedleAngle = SPLmax - Dial_Center_dB;
							
							if(NeedleAngle < 40)
							{
								matrixBigNeedle.reset();
								matrixBigNeedle.postRotate(NeedleAngle, BigNeedleHalfWidth,BigNeedle_Height + BigNeedle_YOffset);
								matrixBigNeedle.postTranslate(Needle_CenterX - BigNeedleHalfWidth,Gauge_Top);
								canvas.drawBitmap(bm_bigNeedle, matrixBigNeedle, p_maxneedle);
							}

							
							matrixBigNeedle.reset();
							matrixBigNeedle.postRotate(CurrentNeedleAngle, BigNeedleHalfWidth,BigNeedle_Height + BigNeedle_YOffset);
							matrixBigNeedle.postTranslate(Needle_CenterX - BigNeedleHalfWidth,Gauge_Top);
							// The live needle is drawn last and unfiltered, over the ghosts.
							canvas.drawBitmap(bm_bigNeedle, matrixBigNeedle, null);
	
							// The thick, faint border is drawn first and the thin one over it.
							canvas.drawRect(Dial_Left , Meter_Block1_Mid2, Dial_Left + Dial_Width, Meter_Block1_Mid1, p_DialBorder2);
							canvas.drawRect(Dial_Left , Meter_Block1_Mid2, Dial_Left + Dial_Width, Meter_Block1_Mid1, p_DialBorder);
							
							//top 
							canvas.drawRect(Meter_Block1_Left, Meter_Block1_Mid1, Meter_Block1_Right, Meter_Block1_Bottom, p_MeterBackground);

							// Elapsed seconds since the statistics reset, minus paused time. It
							// stops updating while paused.
							if(firstRSSIMeasurementDone && !PAUSED)
							{
								SPLtime = (System.currentTimeMillis() - SPLAveragingstarttime - TotalPausedTime)*0.001f;
							}
							
							String dbText = " dBm";
							String text = "RSSI = ";
							String value = "  ";
							
							if(CC_Address != null){value = String.valueOf(CC_Rssi);}

							// The three parts are measured together and centred, then drawn side
							// by side in two paints so the value stands out.
							float offset = (p_SPLText.measureText(text + value + dbText))*0.5f;
							float offset2 = (p_SPLText.measureText(text));
							float offset3 = p_SPLText_hl.measureText(value);
							canvas.drawText(text, SPLText_X - offset, SPLText_Y, p_SPLText);
							canvas.drawText(value, SPLText_X - offset + offset2, SPLText_Y, p_SPLText_hl);
							canvas.drawText(dbText,SPLText_X - offset + offset2 + offset3, SPLText_Y, p_SPLText);
							
							// Before the first reading, Max and Min are shown with blank values.
							if(!firstRSSIMeasurementDone)
							{
								String text3 = "Max =     " + dbText;
								text3 = text3 + ",  Min =     " + dbText;
								float offset1 =  (p_SPLText3.measureText(text3))*0.5f;
								canvas.drawText(text3, SPLText_X - offset1, SPLText_Y2, p_SPLText3);

							}
							else
							{
								String text2 = "Max = " + String.valueOf(Math.round(SPLmax)) + dbText;
								text2 = text2 + ",  Min = " + String.valueOf(Math.round(SPLmin)) + dbText;
								float offset1 =  (p_SPLText3.measureText(text2))*0.5f;
								canvas.drawText(text2, SPLText_X - offset1, SPLText_Y2, p_SPLText3);
								text2 = "Av. = " + String.format(Locale.getDefault(),"%.1f", SPLaverage) + dbText;
								String textminutes = "";
								// Elapsed time shows one decimal under 10 s and whole seconds
								// after that.
								if(SPLtime<10){textminutes =  textminutes +"  ( " + String.format(Locale.getDefault(),"%.1f", SPLtime) + " s )";}
								else{textminutes = textminutes + "  ( " + String.valueOf((int) Math.floor(SPLtime)) + " s )";}
								offset1 =  (p_SPLText2.measureText(text2))*0.5f + (p_SPLText4.measureText(textminutes))*0.5f;
								float offset4 = p_SPLText2.measureText(text2);
								canvas.drawText(text2, CC_LinkSpeedX, SPLText_Y3, p_SPLText2);
								canvas.drawText(textminutes, CC_LinkSpeedX + offset4, SPLText_Y3, p_SPLText4);
							}
							
							// Clear button
							if(Button_Clear_Pressed)
							{
								// The highlight lasts Button_Clear_PressDuration ms, then the flag
								// is cleared here.
								canvas.drawBitmap(bm_clear, Button_Clear_Left,Button_Clear_Top,  p_Info_hl2);
								if(System.currentTimeMillis() - Button_Clear_Presstime > Button_Clear_PressDuration){Button_Clear_Pressed = false;}
							}
							else
							{
								// Without statistics the Clear button is not drawn at all.
								if(firstRSSIMeasurementDone){canvas.drawBitmap(bm_clear, Button_Clear_Left,Button_Clear_Top,  null);}
							}

							
							//bottom
							canvas.drawRect(Meter_Block2_Left, Meter_Block2_Top, Meter_Block2_Right, Meter_Block2_Bottom, p_MeterBackground);

							// CC_Address is the connected BSSID; null means not connected.
							if(CC_Address == null)
							{
								canvas.drawText("Not connected to a wifi network", CC_AddressX,CC_AddressY , p_cc_Address);
							}
							else
							{
								canvas.drawText("Connected to ", CC_SSIDX,CC_SSIDY , p_cc_Address);
								
								offset =  (p_cc_Address.measureText("Connected to "));
								text = CC_SSID;
								if(fake){text = fakenames[0];}
								if(text != null){canvas.drawText(text, CC_SSIDX + offset,CC_SSIDY , p_cc_SSID);}
								//MAC adress
								text = CC_Address;
								if(fake){text = fakemacs[0];}
								canvas.drawText("Mac = " + text, CC_AddressX,CC_AddressY , p_cc_Address);
								//Link speed
								canvas.drawText("Link Speed = ", CC_LinkSpeedX,CC_LinkSpeedY , p_cc_Address);
								text = String.valueOf(CC_LinkSpeed);
								offset =  (p_cc_LinkSpeed.measureText("Link Speed = "));
								canvas.drawText(text, CC_LinkSpeedX + offset,CC_LinkSpeedY , p_cc_LinkSpeed2);
								offset2 = (p_cc_LinkSpeed2.measureText(text));
								canvas.drawText(" Mbps", CC_LinkSpeedX + offset + offset2,CC_LinkSpeedY , p_cc_LinkSpeed);
								// ip address
								canvas.drawText("IP address = ", CC_IPAddressX,CC_IPAddressY , p_cc_IPAddress);
								offset =  (p_cc_IPAddress.measureText("IP address = "));
								if(CC_IPAddressString != null){canvas.drawText(CC_IPAddressString, CC_IPAddressX + offset,CC_IPAddressY , p_cc_IPAddress2);}
								// frequency & channel
								if(CC_Freq>0)
								{
									// Frequency and channel appear only once a scan has contained
									// the connected BSSID, because the receiver sets them.
									text = String.valueOf(CC_Freq);
									value = " MHz";						
									canvas.drawText("Frequency = ", CC_FreqX,CC_FreqY , p_cc_IPAddress);
									offset =  (p_cc_freq.measureText("Frequency = "));
									canvas.drawText(text, CC_FreqX + offset,CC_FreqY , p_cc_freq2);
									offset2 = (p_cc_freq.measureText(text));
									canvas.drawText(value, CC_FreqX + offset + offset2,CC_FreqY , p_cc_LinkSpeed);
									if(CC_Channel>0)
									{
										offset2 = CC_FreqX + offset + offset2 + p_cc_freq.measureText(value);
										text = "    Ch ";
										value = String.valueOf(CC_Channel);
										canvas.drawText(text, offset2,CC_FreqY , p_cc_channel);
										offset3 = (p_cc_channel.measureText(text));										
										canvas.drawText(value, offset2 + offset3,CC_FreqY , p_cc_channel2);
										float offset4 = (p_cc_channel.measureText(value));										
										canvas.drawText("", offset2 + offset3 + offset4,CC_FreqY ,  p_cc_channel);
									}
								}
							}

							canvas.drawRect(Meter_Block3_Left, Meter_Block3_Top, Meter_Block3_Right, Meter_Block3_Bottom, p_MeterBackground);

							
							// The panel overlay is drawn after the settings button so it lies on
							// top of it.
							drawtimegraph();//plot full time graph in Block 3
							
							if(Button_GraphSettings1_Pressed)
							{
								canvas.drawBitmap(bm_tg_settings,Button_TG_Settings_Left,Button_TG_Settings_Top,  p_Info_hl2);
								if(System.currentTimeMillis() - Button_GraphSettings1_Presstime > Button_GraphSettings1_PressDuration){Button_GraphSettings1_Pressed = false;}
							}
							else
							{
								canvas.drawBitmap(bm_tg_settings,Button_TG_Settings_Left,Button_TG_Settings_Top,  null);
							}
							
							timegraph_overlay();
				
						}
						else if(Screen ==1)
						{
							// The graph block is drawn after the plot list, so it covers anything
							// the list drew above its own block.
							canvas.drawRect(Channel_Block2_Left, Channel_Block2_Top, Channel_Block2_Right, Channel_Block2_Bottom, p_ChannelBackground);
							draw_plot_list(Screen);//plot channel amplitude list 
							canvas.drawRect(Channel_Block1_Left, Channel_Block1_Top, Channel_Block1_Right, Channel_Block1_Bottom, p_ChannelBackground);
							draw_channel_graph();

							if(Button_GraphSettings2_Pressed)
							{
								canvas.drawBitmap(bm_tg_settings,Button_CG_Settings_Left,Button_CG_Settings_Top,  p_Info_hl2);
								if(System.currentTimeMillis() - Button_GraphSettings2_Presstime > Button_GraphSettings2_PressDuration){Button_GraphSettings2_Pressed = false;}
							}
							else
							{
								canvas.drawBitmap(bm_tg_settings,Button_CG_Settings_Left,Button_CG_Settings_Top,  null);
							}
							
							channelgraph_overlay();
							
						}
						else if(Screen == 2)
						{
							canvas.drawRect(Graph_Block2_Left, Graph_Block2_Top, Graph_Block2_Right, Graph_Block2_Bottom, p_GraphBackground);
							draw_plot_list(Screen);//plot connected channel graph list
							canvas.drawRect(Graph_Block1_Left, Graph_Block1_Top, Graph_Block1_Right, Graph_Block1_Bottom, p_GraphBackground);
							drawmaingraph();

							if(Button_GraphSettings3_Pressed)
							{
								canvas.drawBitmap(bm_tg_settings,Button_MG_Settings_Left,Button_MG_Settings_Top,  p_Info_hl2);
								if(System.currentTimeMillis() - Button_GraphSettings3_Presstime > Button_GraphSettings3_PressDuration){Button_GraphSettings3_Pressed = false;}
							}
							else
							{
								canvas.drawBitmap(bm_tg_settings,Button_MG_Settings_Left,Button_MG_Settings_Top,  null);
							}
							
							maingraph_overlay();
							
						}
						else if(Screen == 3)
						{
							canvas.drawRect(List_Block1_Left, List_Block1_Top, List_Block1_Right, List_Block1_Bottom, p_ListBackground);
							draw_list();
							// The scroll bar shows only while dragging, and only when the list is
							// longer than the view. With a height of 1000, a maximum offset of 500
							// and an offset of 250, fraction 250/1500 = 0.167 and size 1000/1500 =
							// 0.667 put the bar from 167 to 833 px down.
							if(ListTouched && List_MaxOffset > 0)
							{
								canvas.drawRect(Digi_Left, List_Block1_Top, List_Block1_Left, List_Block1_Bottom, p_ListSideBar_bg);
								float fract = List_Offset/(List_MaxOffset + List_Block1_Height); 
								float size = (List_Block1_Height)/(List_MaxOffset + List_Block1_Height);
								canvas.drawRect(Digi_Left, List_Block1_Top + (List_Block1_Height*fract), List_Block1_Left, List_Block1_Top + (fract+size)*List_Block1_Height, p_ListSideBar);
							}
							
						}

						// Both plot lists use the channel block's coordinates here; the history
						// screen's block has the same ones.
						if(PlotListTouched && (Screen==1 || Screen ==2) && PlotList_MaxOffset > 0)
						{
							canvas.drawRect(Digi_Left, Channel_Block2_Top, Channel_Block2_Left, Channel_Block2_Bottom, p_ListSideBar_bg);
							float fract = PlotList_Offset/(PlotList_MaxOffset + Channel_Block2_Height); 
							float size = (Channel_Block2_Height)/(PlotList_MaxOffset + Channel_Block2_Height);
							canvas.drawRect(Digi_Left, Channel_Block2_Top + (Channel_Block2_Height*fract), Channel_Block2_Left, Channel_Block2_Top + (fract+size)*Channel_Block2_Height, p_ListSideBar);
						}
						
						// Drawn over the screen content and before the buttons.
						canvas.drawBitmap(bm_background, Meter_Left, Meter_Top, null);
						
						// Each button shows its highlighted image while selected, while paused, or
						// for its press duration.
						if(PAUSED)
						{canvas.drawBitmap(bm_pause_hl, Button_Pause_Left, Button_Pause_Top, null);}
						else
						{canvas.drawBitmap(bm_pause, Button_Pause_Left, Button_Pause_Top, null);}
						
						if(Button_Info_Pressed)
						{
							canvas.drawBitmap(bm_info_hl, Button_Info_Left, Button_Info_Top, null);					
							if(System.currentTimeMillis() - Button_Info_Presstime > Button_Info_PressDuration){Button_Info_Pressed = false;}
						}
						else
						{canvas.drawBitmap(bm_info, Button_Info_Left, Button_Info_Top, null);}
						
						if(Button_Settings_Pressed)
						{
							canvas.drawBitmap(bm_settings_hl, Button_Settings_Left, Button_Settings_Top, null);					
							if(System.currentTimeMillis() - Button_Settings_Presstime > Button_Settings_PressDuration){Button_Settings_Pressed = false;}
						}
						else
						{canvas.drawBitmap(bm_settings, Button_Settings_Left, Button_Settings_Top, null);}
						
						if(Screen == 0)
						{canvas.drawBitmap(bm_meter_hl, Button_Meter_Left, Button_Meter_Top, null);}
						else
						{canvas.drawBitmap(bm_meter, Button_Meter_Left, Button_Meter_Top, null);}
						
						if(Screen == 1)
						{canvas.drawBitmap(bm_channel_hl, Button_Channel_Left, Button_Channel_Top, null);}
						else
						{canvas.drawBitmap(bm_channel, Button_Channel_Left, Button_Channel_Top, null);}
						
						if(Screen == 2)
						{canvas.drawBitmap(bm_graph_hl, Button_Graph_Left, Button_Graph_Top, null);}
						else
						{canvas.drawBitmap(bm_graph, Button_Graph_Left, Button_Graph_Top, null);}
						
						if(Screen == 3)
						{canvas.drawBitmap(bm_list_hl, Button_List_Left, Button_List_Top, null);}
						else
						{canvas.drawBitmap(bm_list, Button_List_Left, Button_List_Top , null);}
												
						ourHolder.unlockCanvasAndPost(canvas);
					}
	
				}
			}
		}

		/**
		 * Draws the visible rows of the network list starting from List_Offset, updates
		 * List_MaxOffset for the touch code, and masks the area outside the list block.
		 */
		private void draw_list() {
			float totalHeight;
			float dy;
			float y;
			float x;

			float Block2_Top;
			float Block2_Bottom;
			float Block2_Right;
			float Block2_Left;

			Block2_Top = List_Block1_Top;
			Block2_Bottom = List_Block1_Bottom;
			Block2_Right = List_Block1_Right;
			Block2_Left = List_Block1_Left;

			totalHeight = List_LineHeight * List_ItemCount;

			// At the maximum offset, the last row ends 90 percent of the way down the block.
			List_MaxOffset = totalHeight - 0.9f
					* (Block2_Bottom - Block2_Top);
			if (List_MaxOffset < 0.0f)
				List_MaxOffset = 0.0f;
			// If the list is shorter than the current offset allows, the offset eases back 1 px
			// per frame.
			if (List_Offset > List_MaxOffset)
				List_Offset -= 1.0f;

			int start_index;
			// The first row and how far it sits above the block top: an offset of 250 with 160 px
			// rows gives row 1, drawn 90 px above the top.
			start_index = (int) Math.floor(List_Offset
					/ List_LineHeight);
			if (start_index < 0)
				start_index = 0;
			int i;
			dy = (List_Offset % List_LineHeight);
			i = start_index;
			for (y = Block2_Top - dy; y < Block2_Bottom
					&& i < List_ItemCount; y += List_LineHeight, i += 1) {
				x = Block2_Left;
				draw_list_line(x, y, i);
			}
			// When no row was drawn, the message goes where the first row would be.
			if (i <= start_index) {
				canvas.drawText("No wifi networks found yet",
						Block2_Left + List_DX_Text, y + List_DY2_Text,
						p_List_Text2);
			}

			// Black rectangles above, to the right of and below the block hide the parts of rows
			// drawn outside it.
			canvas.drawRect(Block2_Left, 0.0f, Block2_Right,
					Block2_Top, p_bg);
			canvas.drawRect(Block2_Right, 0.0f, DISPLAY_Width,
					DISPLAY_Height, p_bg);
			canvas.drawRect(Block2_Left, Block2_Bottom, Block2_Right,
					DISPLAY_Height, p_bg);
		}

		/**
		 * Draws one network row. The name box holds the SSID, BSSID, frequency with channel, and
		 * the encryption summary; the strength box holds the dBm value and 9 bars coloured by
		 * strength.
		 */
		private void draw_list_line(float x, float y, int i) {
			float offset;
			canvas.drawRect(x + List_DX1, y + List_DY1, x
					+ List_DX2, y + List_DY2, p_List_bg); // name
			String str = List_Name[i];
			if (fake)
				str = fakenames[i % fakenames.length];
			canvas.drawText(str, x + List_DX_Text, y
					+ List_DY_Text, p_List_Text); // name-text
			str = List_Address[i];
			if (fake)
				str = fakemacs[i % fakemacs.length];
			canvas.drawText(str, x + List_DX_Text, y
					+ List_DY2_Text, p_List_Text2); // address-text
			int channel;
			String text;
			String frequnit;
			channel = List_Channel[i];
			text = String.valueOf(List_Freq[i]);
			frequnit = " MHz";
			offset = p_List_Text3.measureText(text); // frequency number
			canvas.drawText(text, x + List_DX_Text, y
					+ List_DY3_Text, p_List_Text3);
			canvas.drawText(frequnit, x + List_DX_Text + offset, y
					+ List_DY3_Text, p_List_Text3b); // frequnit
			// Five spaces in the unit paint separate the frequency from the channel.
			offset += p_List_Text3b.measureText(frequnit + "     ");
			if (channel > 0) {
				text = "(channel ";
				frequnit = String.valueOf(channel);
				canvas.drawText(text, x + List_DX_Text + offset, y
						+ List_DY3_Text, p_List_Text4b);
				offset += p_List_Text4b.measureText(text);
				canvas.drawText(frequnit, x + List_DX_Text + offset,
						y + List_DY3_Text, p_List_Text4);
				offset += p_List_Text4.measureText(frequnit);
				canvas.drawText(")", x + List_DX_Text + offset, y
						+ List_DY3_Text, p_List_Text4b);
			}
			canvas.drawText(List_Encryption[i], x + List_DX_Text, y
					+ List_DY4_Text, p_List_Text2);
			canvas.drawRect(x + List_DX2, y + List_DY1, x
					+ List_DX3, y + List_DY2, p_List_bg); // strength

			text = String.valueOf(List_Level[i]);
			offset = p_List_Text5.measureText(text);
			frequnit = " dBm";
			float offset2;
			float _offset;
			offset2 = p_List_Text5Small.measureText(frequnit);
			_offset = (offset + offset2) * 0.5f;
			int max_i = 0;
			int j = 0;
			// Networks absent from the last scan show no dBm value and only grey bars.
			if (List_Found[i]) {
				// calculateSignalLevel maps the level onto 0 to 8: below 3 is grey, 3 and 4 are
				// amber, 5 and up are green.
				j = WifiManager.calculateSignalLevel(List_Level[i],
						List_no_bars);
				max_i = j;
				if (max_i < 3) {
					canvas.drawText(text,
							x + List_DX2_Text - _offset, y
									+ List_DY5_Text, p_List_Text5_c);
					canvas.drawText(frequnit,
							x + List_DX2_Text - _offset
									+ offset, y + List_DY5_Text,
							p_List_Text5Small_c); // dBm
				} else if (max_i < 5) {
					canvas.drawText(text,
							x + List_DX2_Text - _offset, y
									+ List_DY5_Text, p_List_Text5_b);
					canvas.drawText(frequnit,
							x + List_DX2_Text - _offset
									+ offset, y + List_DY5_Text,
							p_List_Text5Small_b);
				} else {
					canvas.drawText(text,
							x + List_DX2_Text - _offset, y
									+ List_DY5_Text, p_List_Text5);
					canvas.drawText(frequnit,
							x + List_DX2_Text - _offset
									+ offset, y + List_DY5_Text,
							p_List_Text5Small);
				}

			}
			int bar_width;
			float deltay;
			float start_y;
			float startx;
			// 17 bar widths hold 9 bars with 8 gaps, centred in the strength box.
			bar_width = List_Bar_delta * (List_no_bars * 2 - 1);
			startx = (int) (x + List_DX2_Text - 0.5f
					* bar_width);
			// Each bar is one eleventh of the bar height taller than the one before: bar k's top
			// is k + 1 elevenths above the bottom line.
			deltay = List_Bars_Height / (List_no_bars + 2.0f);
			start_y = List_Bars_Bottom - deltay;
			for (int ii = 0; ii < List_no_bars; ii += 1) {
				if (List_Found[i]) {

					// Bars 0 to j are lit, so a level of 4 lights 5 of the 9.
					if (j >= ii) {
						if (max_i < 3)
							canvas.drawRect(startx, y + start_y,
									startx + List_Bar_delta, y
											+ List_Bars_Bottom,
									p_list_bars_c1);
						else if (max_i < 5)
							canvas.drawRect(startx, y + start_y,
									startx + List_Bar_delta, y
											+ List_Bars_Bottom,
									p_list_bars_c2);
						else
							canvas.drawRect(startx, y + start_y,
									startx + List_Bar_delta, y
											+ List_Bars_Bottom,
									p_list_bars_c3);
					} else
						canvas.drawRect(startx, y + start_y,
								startx + List_Bar_delta, y
										+ List_Bars_Bottom, p_list_bars);
				} else {
					canvas.drawRect(startx, y + start_y, startx
							+ List_Bar_delta, y + List_Bars_Bottom,
							p_list_bars);
				}

				start_y -= deltay;
				startx += List_Bar_delta + List_Bar_delta;
			}
		}

		/**
		 * Draws the plot-list rows for screen 1 or 2 starting from PlotList_Offset, and sets
		 * PlotList_MaxOffset, which the touch code clamps scrolling to. Any other screen value
		 * leaves the block at 0.
		 */
		private void draw_plot_list(int Scrn) {

			float totalHeight;
			float dy;
			float y;

			int PlotList_ItemCount;
			float PlotList_LineHeight;

			float Block2_Top = 0.0f;
			float Block2_Bottom = 0.0f;
			float Block2_Right = 0.0f;
			float Block2_Left = 0.0f;

			if ( Scrn == 1 ) {
				Block2_Left = Channel_Block2_Left;
				Block2_Right = Channel_Block2_Right;
				Block2_Top = Channel_Block2_Top;
				Block2_Bottom = Channel_Block2_Bottom;
			} else if (Scrn == 2 ) {
				Block2_Left = Graph_Block2_Left;
				Block2_Right = Graph_Block2_Right;
				Block2_Top = Graph_Block2_Top;
				Block2_Bottom = Graph_Block2_Bottom;
			}
			
			// Local copies of the row height and row count for this frame.
			PlotList_LineHeight = Wifi.this.PlotList_LineHeight;
			PlotList_ItemCount = Wifi.this.PlotList_ItemCount;

			totalHeight = PlotList_LineHeight * PlotList_ItemCount;

			float Block_Width = Block2_Right - Block2_Left; 
			float Block_Height = Block2_Bottom - Block2_Top; 			
			
			PlotList_MaxOffset = totalHeight - 0.9f
					* (Block_Height);
			if (PlotList_MaxOffset < 0.0f)
				PlotList_MaxOffset = 0.0f;
			// A list shorter than the offset allows eases the offset back 1 px per frame.
			if (PlotList_Offset > PlotList_MaxOffset)
				PlotList_Offset -= 1.0f;
			int start_index;
			start_index = (int) Math.floor(PlotList_Offset
					/ PlotList_LineHeight);
			if (start_index < 0)
				start_index = 0;
			int i;
			dy = (PlotList_Offset % PlotList_LineHeight);
			i = start_index;
			for (y = Block2_Top - dy; y < Block2_Bottom
					&& i < PlotList_ItemCount; y += PlotList_LineHeight, i += 1) {
				draw_plot_list_line(Block2_Left, y, i);
			}

			// Masks one row height above the block, and everything right of and below it up to the
			// content edge.
			canvas.drawRect(Block2_Left, Block2_Top - PlotList_LineHeight,
					Digi_Left + Digi_Width, Block2_Top, p_bg); // top

			canvas.drawRect(Block2_Right, Block2_Top, Digi_Left + Digi_Width,
					Block2_Bottom, p_bg); // right

			canvas.drawRect(Block2_Left, Block2_Bottom, Digi_Left + Digi_Width,
					Digi_Top + Digi_Height + 2.0f, p_bg); // bottom			
		}

		/**
		 * Draws one plot-list row: a channel pad and coloured name for channels 1 to 14, the level
		 * when the network was in the last scan, and the tick box showing visibility.
		 */
		private void draw_plot_list_line(float x, float y, int i) {
			float offset;
			float offset2;
			float offset3;
			float entry;
			float margin;

			String str;
			int channel;
			float x2, x3, x4, x5;
			channel = PlotList_Channel[i];
			// Rows outside channels 1 to 14 draw only the background, with no channel or name.
			if (channel < 1 || channel > 14) {
				x4 = x + PlotList_DX_Text + PlotList_LineHeight
						* 0.2f;
				x5 = x + PlotList_DX3;
				canvas.drawRect(x4, y + PlotList_DY1, x5, y
						+ PlotList_DY2, p_PlotList_bg); // main color pad
				canvas.drawLine(x4, y + PlotList_DY1, x4, y
						+ PlotList_DY2, p_bg_line); // right line
			} else {
				str = String.valueOf(channel);
				offset3 = p_PlotList_Text_Channel.measureText(str);
				x2 = x + PlotList_DX1;
				x3 = x + PlotList_DX_Text;
				x4 = x3 + offset3 + PlotList_LineHeight * 0.2f;
				x5 = x + PlotList_DX3;
				canvas.drawRect(x2, y + PlotList_DY1, x4, y
						+ PlotList_DY2, p_PlotList_bg2); // channel pad
				canvas.drawRect(x4, y + PlotList_DY1, x5, y
						+ PlotList_DY2, p_PlotList_bg); // main color pad
				canvas.drawLine(x4, y + PlotList_DY1, x4, y
						+ PlotList_DY2, p_bg_line); // right line
				if (PlotList_Visible[i]) {
					canvas.drawText(str, x3, y + PlotList_DY_Text,
							p_PlotList_Text_Channel); // channel

					// The shared name paint takes this row's palette colour, matching its graph
					// lines.
					p_PlotList_Text.setColor(Color.rgb(
							PlotList_Red[i],
							PlotList_Green[i], PlotList_Blue[i]));
					str = PlotList_Name[i];
					if (fake)
						str = fakenames[i % fakenames.length];
					canvas.drawText(
							str,
							x3 + offset3 + PlotList_LineHeight
									* 0.4f, y + PlotList_DY_Text,
							p_PlotList_Text); // name-text
				} else {
					canvas.drawText(str, x3, y + PlotList_DY_Text,
							p_PlotList_Text_Channel_dis); // channel

					str = PlotList_Name[i];
					if (fake)
						str = fakenames[i % fakenames.length];
					canvas.drawText(
							str,
							x3 + offset3 + PlotList_LineHeight
									* 0.4f, y + PlotList_DY_Text,
							p_PlotList_Text_dis); // name-text
				}
			}

			str = String.valueOf(PlotList_Level[i]);
			offset = p_PlotList_Text2.measureText(str);

			// Level 0 means absent from the last scan, so no value is drawn.
			if (PlotList_Level[i] != 0) {
				margin = PlotList_LineHeight * 0.15f;
				offset2 = p_PlotList_Text2Small.measureText(" dBm") + margin;
				if (PlotList_Visible[i]) {
					canvas.drawText(str, PlotList_DX3
							+ x - offset - offset2, y
							+ PlotList_DY_Text, p_PlotList_Text2); // rsi
																	// value
					canvas.drawText(" dBm", PlotList_DX3
							+ x - offset2, y + PlotList_DY_Text,
							p_PlotList_Text2Small); // dBm
				} else {
					canvas.drawText(str, PlotList_DX3 + x - offset
							- offset2, y + PlotList_DY_Text,
							p_PlotList_Text2_dis); // rsi value
					canvas.drawText(" dBm", PlotList_DX3 + x
							- offset2, y + PlotList_DY_Text,
							p_PlotList_Text2Small_dis);
				}
			}

			canvas.drawRect(x5, y
					+ PlotList_DY1, x + PlotList_DX2, y
					+ PlotList_DY2, p_PlotList_bg3); // tick box
			canvas.drawLine(x5, y + PlotList_DY1, x5, y
					+ PlotList_DY2, p_bg_line); // right line
			if (PlotList_Visible[i]) {
				canvas.drawRect(x + Plot_List_DX_TickB1, y
						+ Plot_List_DY_TickB1, x + Plot_List_DX_TickB2,
						y + Plot_List_DY_TickB2, p_PlotList_tickbox); // tick
																		// box
				str = "✔";
				offset = p_PlotList_Text_Tick.measureText(str);
				entry = x + Plot_List_DX_TickB3;
				canvas.drawText(str, entry - offset * 0.5f, y
						+ PlotList_DY_Text_Tick, p_PlotList_Text_Tick); // tick
			} else {
				canvas.drawRect(x + Plot_List_DX_TickB1, y
						+ Plot_List_DY_TickB1, x + Plot_List_DX_TickB2,
						y + Plot_List_DY_TickB2, p_PlotList_tickbox_dis); // tick
																			// box
			}
		}

		/* Draw time graph overlay
		*/
		private void timegraph_overlay(){
			// Animates and draws the time graph option panel. It slides in from the right during
			// the first half of the animation, then the titles fade in. The submenus appear once
			// it is at least 90 percent open.
			float pcheight,vtoffset,vtoffset2,x1,x2,voffset;
			int j;
			int alph;
			
			if (OL2options_Open) {
				// At 0.2 percent per ms, the panel opens or closes in 500 ms.
				OL2options_PC += 0.2f * deltatime;
				if (OL2options_PC > 100f) OL2options_PC=100;
			} else {
				if (OL2options_PC > 0) {
					OL2options_PC -= 0.2f * deltatime;
					if (OL2options_PC < 0) {
						OL2options_PC=0;
						// Once fully closed, the selection is cleared for the next opening.
						SelectedOption2=-1;
					}
				}
			}
			if (OL2options_PC > 0) {
				pcheight=OL2options_PC*2;
				if (pcheight > 100f) pcheight=100;
				OL2Height=OL2_Options_PixelsPerRow*OptionTitles2.length;
				// Doubling the percent makes the slide finish at 50; at 25 the panel is half in
				// view.
				x1=OL2_Options_Left+OL2_Options_Width*(1f-0.01f*pcheight);
				x2=x1+OL2_Options_Width;
				if (x2 > (Digi_Left+Digi_Width))x2=Digi_Left+Digi_Width;
				canvas.drawRect(x1, OL2_Options_Top-OL2Height, x2, OL2_Options_Top, p_OL2_Background);
				if (OL2options_PC > 50) {
					// Text alpha rises from 5 at 50 percent to 255 at 100; at 75 it is 130.
					alph=(int)(255f-((100f-OL2options_PC)/50f)*250f);
					p_OL2_Text.setAlpha(alph);
					vtoffset=OL2_Options_PixelsPerRow*0.7f;
					vtoffset2=OL2_Options_PixelsPerRow*0.65f;
					voffset=OL2_Options_Top-OL2Height;
					for (j=0;j<OptionTitles2.length;j++) {
						canvas.drawLine(OL2_Options_Left,voffset,x1+OL2_Options_Width,voffset,p_OL2Line);
						if (j == SelectedOption2) {
							canvas.drawText(OptionTitles2[j],OL2_Options_TextStartX+x1,
											voffset+vtoffset,p_OL2_Text_hl);
							// Every row but the last shows an arrow, since Clear has no submenu.
							if (j < (OptionTitles2.length-1))
								canvas.drawText("◀",OL2_Options_TextSze*0.2f+x1,voffset+vtoffset2,p_OL2_Text_Arrow_hl);
						} else {
							canvas.drawText(OptionTitles2[j],OL2_Options_TextStartX+x1,
											voffset+vtoffset,p_OL2_Text);
							if (j < (OptionTitles2.length-1))
								canvas.drawText("◀",OL2_Options_TextSze*0.2f+x1,voffset+vtoffset2,p_OL2_Text_Arrow);
						}
						voffset+=OL2_Options_PixelsPerRow;	
					}
				}
			}
			// The submenu shows the current choice highlighted.
			if ((OL2options_Open) && (OL2options_PC >= 90f)) {
				if (SelectedOption2 == 0) { //Speed
					canvas.drawRect(OL2_Speed_Left,OL2_Speed_Top,OL2_Speed_Left+OL2_Speed_Width,
									OL2_Speed_Top+OL2_Speed_PixelsPerRow*OL2_Speed_Text.length,
									p_OL2_Background);
					vtoffset=OL2_Speed_PixelsPerRow*0.7f;
					voffset=OL2_Speed_Top;
					for (j=0;j<OL2_Speed_Text.length;j++) {
						canvas.drawLine(OL2_Speed_Left,voffset,OL2_Speed_Left+OL2_Speed_Width,voffset,p_OL2Line);
						if (j == OL2_Speed_SelectedOption) {
							canvas.drawText(OL2_Speed_Text[j],OL2_Speed_TextStartX,voffset+vtoffset,p_OL2_Text_hl);
						} else {
							canvas.drawText(OL2_Speed_Text[j],OL2_Speed_TextStartX,voffset+vtoffset,p_OL2_Text);
						}
						voffset+=OL2_Speed_PixelsPerRow;	
					}
					canvas.drawLine(OL2_Speed_Left,voffset,OL2_Speed_Left+OL2_Speed_Width,voffset,p_OL2Line);
				}
				if (SelectedOption2 == 1) { //Autoscale
					canvas.drawRect(OL2_AutoScale_Left,OL2_AutoScale_Top,OL2_AutoScale_Left+OL2_AutoScale_Width,
									OL2_AutoScale_Top+OL2_AutoScale_PixelsPerRow*OL2_AutoScale_Text.length,
									p_OL2_Background);
					vtoffset=OL2_AutoScale_PixelsPerRow*0.7f;
					voffset=OL2_AutoScale_Top;
					for (j=0;j<OL2_AutoScale_Text.length;j++) {
						canvas.drawLine(OL2_AutoScale_Left,voffset,OL2_AutoScale_Left+OL2_AutoScale_Width,voffset,p_OL2Line);
						if (j == OL2_AutoScale_SelectedOption) {
							canvas.drawText(OL2_AutoScale_Text[j],OL2_AutoScale_TextStartX,
											voffset+vtoffset,p_OL2_Text_hl);
						} else {
							canvas.drawText(OL2_AutoScale_Text[j],OL2_AutoScale_TextStartX,
											voffset+vtoffset,p_OL2_Text);
						}
						voffset+=OL2_AutoScale_PixelsPerRow;	
					}
					canvas.drawLine(OL2_AutoScale_Left,voffset,OL2_AutoScale_Left+OL2_AutoScale_Width,voffset,p_OL2Line);
				}
			}
		} //timegraph_overlay

		/* Draw channel graph overlay
		 */
		private void channelgraph_overlay(){
			// Same animation and drawing as timegraph_overlay, for the channel graph panel with
			// its two rows Autoscale and Labels; both rows get an arrow.
			float pcheight,vtoffset,vtoffset2,x1,x2,voffset;
			int j;
			int alph;
			
			if (OL4options_Open) {
				OL4options_PC += 0.2f * deltatime;
				if (OL4options_PC > 100f) OL4options_PC=100;
			} else {
				if (OL4options_PC > 0) {
					OL4options_PC -= 0.2f * deltatime;
					if (OL4options_PC < 0) {
						OL4options_PC=0;
						OL4_SelectedOption=-1;
					}
				}
			}
			if (OL4options_PC > 0) {
				pcheight=OL4options_PC*2;
				if (pcheight > 100f) pcheight=100;
				OL4Height=OL4_Options_PixelsPerRow*OL4_OptionTitles.length;
				x1=OL4_Options_Left+OL4_Options_Width*(1f-0.01f*pcheight);
				x2=x1+OL4_Options_Width;
				if (x2 > (Digi_Left+Digi_Width))x2=Digi_Left+Digi_Width;
				canvas.drawRect(x1, OL4_Options_Top-OL4Height, x2, OL4_Options_Top, p_OL2_Background);
				if (OL4options_PC > 50) {
					alph=(int)(255f-((100f-OL4options_PC)/50f)*250f);
					p_OL2_Text.setAlpha(alph);
					vtoffset=OL4_Options_PixelsPerRow*0.7f;
					vtoffset2=OL4_Options_PixelsPerRow*0.65f;
					voffset=OL4_Options_Top-OL4Height;
					for (j=0;j<OL4_OptionTitles.length;j++) {
						canvas.drawLine(OL4_Options_Left,voffset,x1+OL4_Options_Width,voffset,p_OL2Line);
						if (j == OL4_SelectedOption) {
							canvas.drawText(OL4_OptionTitles[j],OL4_Options_TextStartX+x1,
											voffset+vtoffset,p_OL2_Text_hl);
							if (j < OL4_OptionRootCount)
								canvas.drawText("◀",OL4_Options_TextSze*0.2f+x1,voffset+vtoffset2,p_OL2_Text_Arrow_hl);
						} else {
							canvas.drawText(OL4_OptionTitles[j],OL4_Options_TextStartX+x1,
											voffset+vtoffset,p_OL2_Text);
							if (j < OL4_OptionRootCount)
								canvas.drawText("◀",OL4_Options_TextSze*0.2f+x1,voffset+vtoffset2,p_OL2_Text_Arrow);
						}
						voffset+=OL4_Options_PixelsPerRow;	
					}
				}
			}
			if ((OL4options_Open) && (OL4options_PC >= 90f)) {
				if (OL4_SelectedOption == 0) { //AutoScale
					canvas.drawRect(OL4_AutoScale_Left,OL4_AutoScale_Top,OL4_AutoScale_Left+OL4_AutoScale_Width,
									OL4_AutoScale_Top+OL4_AutoScale_PixelsPerRow*OL4_AutoScale_Text.length,
									p_OL2_Background);
					vtoffset=OL4_AutoScale_PixelsPerRow*0.7f;
					voffset=OL4_AutoScale_Top;
					for (j=0;j<OL4_AutoScale_Text.length;j++) {
						canvas.drawLine(OL4_AutoScale_Left,voffset,OL4_AutoScale_Left+OL4_AutoScale_Width,voffset,p_OL2Line);
						if (j == OL4_AutoScale_SelectedOption) {
							canvas.drawText(OL4_AutoScale_Text[j],OL4_AutoScale_TextStartX,voffset+vtoffset,p_OL2_Text_hl);
						} else {
							canvas.drawText(OL4_AutoScale_Text[j],OL4_AutoScale_TextStartX,voffset+vtoffset,p_OL2_Text);
						}
						voffset+=OL4_AutoScale_PixelsPerRow;	
					}
					canvas.drawLine(OL4_AutoScale_Left,voffset,OL4_AutoScale_Left+OL4_AutoScale_Width,voffset,p_OL2Line);
				}
				if (OL4_SelectedOption == 1) { //Labels
					canvas.drawRect(OL4_Labels_Left,OL4_Labels_Top,OL4_Labels_Left+OL4_Labels_Width,
									OL4_Labels_Top+OL4_Labels_PixelsPerRow*OL4_Labels_Text.length,
									p_OL2_Background);
					vtoffset=OL4_Labels_PixelsPerRow*0.7f;
					voffset=OL4_Labels_Top;
					for (j=0;j<OL4_Labels_Text.length;j++) {
						canvas.drawLine(OL4_Labels_Left,voffset,OL4_Labels_Left+OL4_Labels_Width,voffset,p_OL2Line);
						if (j == OL4_Labels_SelectedOption) {
							canvas.drawText(OL4_Labels_Text[j],OL4_Labels_TextStartX,voffset+vtoffset,p_OL2_Text_hl);
						} else {
							canvas.drawText(OL4_Labels_Text[j],OL4_Labels_TextStartX,voffset+vtoffset,p_OL2_Text);
						}
						voffset+=OL4_Labels_PixelsPerRow;	
					}
					canvas.drawLine(OL4_Labels_Left,voffset,OL4_Labels_Left+OL4_Labels_Width,voffset,p_OL2Line);
				}
			}
		} //channelgraph_overlay





		/**
		 * Same animation and drawing as timegraph_overlay, for the history graph panel, written
		 * with different local names; the Clear row has no arrow.
		 */
		private void maingraph_overlay()
		{
			float w,voffset;
			int i;

			// animate open close of options
			if(OL3options_Open)
			{
				OL3options_PC+=deltatime*0.2f;
				if(OL3options_PC>100) OL3options_PC=100;
			}
			else
			{
				if(OL3options_PC>0)
				{
					OL3options_PC-=deltatime*0.2f;
					if(OL3options_PC<0) { OL3options_PC=0;OL3_SelectedOption=-1; }
				}		
			}
			if(OL3options_PC>0)
			{
				// display options
				float animpc = OL3options_PC*2;
				if(animpc>100) animpc=100;
				w = OL3_Options_Width;
				OL3Height=OL3_Options_PixelsPerRow*OL3_OptionRootCount;
				float x = OL3_Options_Left+w*(1.0f-animpc*0.01f);
				float x2 = x+w;
				if(x2>Digi_Left+Digi_Width) x2=Digi_Left+Digi_Width;
				canvas.drawRect(x,OL3_Options_Top-OL3Height,x2,OL3_Options_Top,p_OL2_Background);
				
				if(OL3options_PC>50)
				{
					int alph = (int)(255 - (100 - OL3options_PC) / (100 - 50) *250.0f);
					p_OL2_Text.setAlpha(alph);
					voffset = OL3_Options_PixelsPerRow;
					float voffsetarr = voffset*0.7f;
					voffset = voffset*0.65f;
					float ty=OL3_Options_Top-OL3Height;
					for(i=0;i<OL3_OptionRootCount;i++)
					{
						canvas.drawLine(OL3_Options_Left,ty,x+OL3_Options_Width,ty,p_OL2Line);
						if(i==OL3_SelectedOption)
						{
							canvas.drawText(OL3_OptionTitles[i],OL3_Options_TextStartX+x,ty+voffsetarr,p_OL2_Text_hl);
							if(i<OL3_OptionRootCount-1) canvas.drawText("◀",OL3_Options_TextSze*0.2f+x,ty+voffset,p_OL2_Text_Arrow_hl);
						}
						else
						{
							canvas.drawText(OL3_OptionTitles[i],OL3_Options_TextStartX+x,ty+voffsetarr,p_OL2_Text);
							if(i<OL3_OptionRootCount-1) canvas.drawText("◀",OL3_Options_TextSze*0.2f+x,ty+voffset,p_OL2_Text_Arrow);
						}
						ty=ty+OL3_Options_PixelsPerRow;
					}
				}
			}

			if(OL3options_Open&&(OL3options_PC>=90))
			{
				if(OL3_SelectedOption==0)
				{
					// Speed select
					canvas.drawRect(OL3_Speed_Left,OL3_Speed_Top,OL3_Speed_Left+OL3_Speed_Width,OL3_Speed_Top+OL3_Speed_PixelsPerRow*OL3_Speed_Options,p_OL2_Background);
					voffset = OL3_Speed_PixelsPerRow;
					voffset = voffset*0.7f;
					float ty=OL3_Speed_Top;
					for(i=0;i<OL3_Speed_Options;i++)
					{
						canvas.drawLine(OL3_Speed_Left,ty,OL3_Speed_Left+OL3_Speed_Width,ty,p_OL2Line);
						if(i==OL3_Speed_SelectedOption)
						{
							canvas.drawText(OL3_Speed_Text[i],OL3_Speed_TextStartX,ty+voffset,p_OL2_Text_hl);
						}
						else
						{
							canvas.drawText(OL3_Speed_Text[i],OL3_Speed_TextStartX,ty+voffset,p_OL2_Text);
						}
						ty=ty+OL3_Speed_PixelsPerRow;
					}
					canvas.drawLine(OL3_Speed_Left,ty,OL3_Speed_Left+OL3_Speed_Width,ty,p_OL2Line);
				}
				if (OL3_SelectedOption == 1)
				{
					//AutoScale select
					canvas.drawRect(OL3_AutoScale_Left, OL3_AutoScale_Top, OL3_AutoScale_Left + OL3_AutoScale_Width, OL3_AutoScale_Top + OL3_AutoScale_PixelsPerRow * OL3_AutoScale_Options, p_OL2_Background);
					voffset = OL3_AutoScale_PixelsPerRow;
					voffset = voffset * 0.7f;
					float ty = OL3_AutoScale_Top;
					for (i = 0; i < OL3_AutoScale_Options; i++)
					{
						canvas.drawLine(OL3_AutoScale_Left, ty, OL3_AutoScale_Left + OL3_AutoScale_Width, ty, p_OL2Line);
						if (i == OL3_AutoScale_SelectedOption)
						{
							canvas.drawText(OL3_AutoScale_Text[i], OL3_AutoScale_TextStartX, ty + voffset, p_OL2_Text_hl);
						}
						else 
						{
							canvas.drawText(OL3_AutoScale_Text[i], OL3_AutoScale_TextStartX, ty + voffset, p_OL2_Text);
						}
						ty = ty + OL3_AutoScale_PixelsPerRow;
					}
					canvas.drawLine(OL3_AutoScale_Left, ty, OL3_AutoScale_Left + OL3_AutoScale_Width, ty, p_OL2Line);
				}



			}




		}



		/**
		 * Sets the time graph range from touch or autoscale and clamps it. It then draws the dB
		 * grid and titles, and traces the newest samples from right to left under the busy-flag
		 * handshake.
		 */
		private void drawtimegraph()
		{



			
			int octave;
			int count;
			int ptr1;
			float y_scale;
			float touch_offset,centerdbs;
			if(!autoscale)
			{
				// Without autoscale, one finger drags and two fingers pinch the range, each
				// computed from the range saved at touch down.
				if(touched_in_graph_count>0)
				{
					y_scale=1.0f;
					float c=0.5f;
					touch_offset=0;
					if(touched_in_graph_count==2)
				    {
						// pinch: scale around the centre of the two touches
						float delta_sy = touch2_sy-touch1_sy;
						float delta_y = touch2_y-touch1_y;
						if(delta_sy<0) {delta_sy=-delta_sy;}
						// Finger gaps under 20 px count as 20, which avoids huge scales. A start
						// gap of 100 and a current gap of 200 give a scale of 0.5, halving the
						// range.
						if(delta_sy<20) {delta_sy=20;}
						if(delta_y<0) {delta_y=-delta_y;}
						if(delta_y<20) {delta_y=20;}
						delta_y = delta_sy/delta_y;
						y_scale = delta_y;
						c = (touch2_y+touch1_y)*0.5f;
						
						// c is the pinch centre, as a fraction of the graph height from the top.
						c = (c-TimeGraph_Top)/TimeGraph_Height;
				    }
					if(touched_in_graph_count==1)
					{
						// drag: shift the range
						float delta_y = touch1_y-touch1_sy;
						delta_y/=TimeGraph_Height;
						// With range -100 to -20 over a 400 px graph, dragging down 100 px gives
						// an offset of 0.25 x 80 = 20 dB, moving the range to -80 to 0.
						touch_offset=(EnddBS-StartdBS)*delta_y;
					}
					// dB value at the pinch centre, which stays fixed while the range scales about
					// it.
					centerdbs = StartdBS+(EnddBS-StartdBS)*(1.0f-c);
					OctaveGraph_MindB=centerdbs+touch_offset-(centerdbs-StartdBS)*y_scale;
					OctaveGraph_MaxdB=centerdbs+touch_offset+(EnddBS-centerdbs)*y_scale;
				}
			}
		
			// Autoscale looks at the samples on screen, 100 at fast speed and otherwise 200, or
			// fewer while the buffer fills, and rounds their extremes outward to 10 dB.
			if(autoscale)
			{		
				float min = 1000;
				float max = -1000;
				int length=TimeGraphHistory_Length;
				if(TimeGraphUpdateSpeed==0) length=length/2;
				count = length;
				ptr1=TimeGraphHistroy_ptr-1;
				if(ptr1<0) ptr1+=TimeGraphHistory_Length;
				if(TimeGraphDataCount<length) count=TimeGraphDataCount;
				while(count>0)
				{
					if(TimeGraphData[ptr1]>max)max=TimeGraphData[ptr1];
					if(TimeGraphData[ptr1]<min)min=TimeGraphData[ptr1];
					ptr1--;
					if(ptr1<0) ptr1+=TimeGraphHistory_Length;
					count--;
				}
				min = (int) (10 * Math.floor(min * (1.0f / 10.0f)));
				max = (int)(10 * Math.ceil(max * (1.0f / 10.0f)));
				// The range grows with a 10 dB margin when the data leaves it. It shrinks to the
				// rounded data range only when a margin exceeds 15 dB, so small changes do not
				// rescale. Data from -67 to -52 with range -100 to -20 becomes -70 to -50.
				if (OctaveGraph_MindB > min) { OctaveGraph_MindB = min - 10; }
				if (OctaveGraph_MaxdB < max) { OctaveGraph_MaxdB = max + 10; }
				if (OctaveGraph_MindB > min) { OctaveGraph_MindB = min - 10; }
				if (OctaveGraph_MindB < (min - 15)) OctaveGraph_MindB = min;
				if (OctaveGraph_MaxdB > (max + 15)) OctaveGraph_MaxdB = max;
				if (OctaveGraph_MaxdB < max) { OctaveGraph_MaxdB = max + 10; }
			}
			// Limits for every mode: the top is at most 50, the bottom at least -150, and the span
			// between 10 and 200 dB.
			if (OctaveGraph_MaxdB > 50) { OctaveGraph_MaxdB = 50; }
			if (OctaveGraph_MindB < -150) { OctaveGraph_MindB = -150; }
			float octaverange = (OctaveGraph_MaxdB - OctaveGraph_MindB);
			if (octaverange > 200) { OctaveGraph_MindB = OctaveGraph_MaxdB - 200; octaverange=OctaveGraph_MaxdB - OctaveGraph_MindB; }
			if (octaverange < 10) { OctaveGraph_MindB = OctaveGraph_MaxdB - 10; octaverange = OctaveGraph_MaxdB - OctaveGraph_MindB; }
			
	
			canvas.drawRect(TimeGraph_Left,TimeGraph_Top,TimeGraph_Left+TimeGraph_Width,TimeGraph_Top+TimeGraph_Height,p_OctavesFill);
			canvas.drawRect(TimeGraph_Left,TimeGraph_Top,TimeGraph_Left+TimeGraph_Width,TimeGraph_Bottom,p_GraphBorderAxisLine);
			// Grid lines every 10 dB from the first multiple of 10 at or above the bottom, each
			// yscale px above the previous one.
			octave = (int)(Math.ceil(OctaveGraph_MindB/10)*10);
			float yscale = TimeGraph_Height*10/octaverange;
			float ypos = TimeGraph_Bottom-(octave-OctaveGraph_MindB)/octaverange*TimeGraph_Height;

			// dB axis lines and labels
			String OctStr;
			while(octave<=OctaveGraph_MaxdB)
			{
				OctStr = String.valueOf(octave);
				float OctStrLen = p_TimeGraphText.measureText(OctStr);
				canvas.drawText(OctStr, TimeGraph_Left - OctStrLen - 5, TimeGraphTextSize * 0.35f + ypos, p_TimeGraphText);
				octave=octave+10;
				canvas.drawLine(TimeGraph_Left,ypos,TimeGraph_Left+TimeGraph_Width,ypos,p_OctaveAxisLine);
				ypos=ypos-yscale;
			}
			// Y axis Units
			String Str = "dBm";
			float StrHeight2 = p_TimeGraphTitleText2.measureText(Str)*0.5f;
			// A strip left of the axis is faded with vertical lines whose alpha grows from 0,
			// behind the vertical dBm title.
			float x1 =Meter_Block3_Left+(float)((int)(1*TimeGraphTextSize));
			float x2 =Meter_Block3_Left+(float)((int)(2*TimeGraphTextSize));
			float x3 =Meter_Block3_Left+TimeGraphTextSize*1.4f;
			float y = (int)(TimeGraph_Top+TimeGraph_Height*0.5f);
			int alpha_delta = (int)(Math.floor(255f/(x2-x1)));
			int alpha=0;
			while(x2>x1)
			{
				p_fadeLine.setAlpha(alpha);
				canvas.drawLine(x2,y-StrHeight2-2,x2,y+StrHeight2+2,p_fadeLine);
				alpha+=alpha_delta;
				x2--;
			}
			
			// units text drawn vertically along a path
			path.reset();
			// The path runs from bottom to top, so the title reads upward.
			path.moveTo(x3,y+StrHeight2);
			path.lineTo(x3,y-1.1f*StrHeight2);
			canvas.drawTextOnPath(Str,path,0,0,p_TimeGraphTitleText2);
			
			// Time X axis
			Str = "Time ➠ ";
			float StrLen = p_TimeGraphTitleText.measureText(Str);
			canvas.drawText(Str,TimeGraph_Left+TimeGraph_Width-StrLen,TimeGraph_Bottom+TimeGraphTextSize*1.4f,p_TimeGraphTitleText);
			
			// Waits until no writer holds the buffer, then holds it while tracing.
			synchronized (Wifi.this) {
				while(updating_time_data)
				{
					try{Thread.sleep(1);
					}catch(InterruptedException e){}
				}
				updating_time_graph=true;
			}
			int length=TimeGraphHistory_Length;
			if(TimeGraphUpdateSpeed==0) length=length/2;
			// Samples are spaced width / (length + 2): 800 px and 200 samples give 3.96 px, and
			// fast mode shows 100 at 7.84 px.
			float pixelsper_count = TimeGraph_Width/(length+2);
			
			count = length;
			ptr1=TimeGraphHistroy_ptr-1;
			if(ptr1<0) ptr1+=TimeGraphHistory_Length;
			// The newest sample sits one step left of the right edge. While the buffer fills, the
			// trace starts count steps from the left and grows to the right.
			float newx = TimeGraph_Left+TimeGraph_Width-pixelsper_count;
			ypos = TimeGraph_Bottom-TimeGraph_Height*((TimeGraphData[ptr1]-OctaveGraph_MindB)/octaverange);
			
			if(ypos<=TimeGraph_Top) ypos=TimeGraph_Top;
			if(ypos>TimeGraph_Bottom) ypos=TimeGraph_Bottom;
			if(TimeGraphDataCount<length)
			{
				count=TimeGraphDataCount;
				newx = TimeGraph_Left+count*pixelsper_count;
			}
			count--;
			ptr1--;
			if(ptr1<0) ptr1+=TimeGraphHistory_Length;
			while(count>0)
			{
				float oldx = newx;
				newx = newx - pixelsper_count;
				float oldypos = ypos;
				ypos = TimeGraph_Bottom - TimeGraph_Height * ((TimeGraphData[ptr1] - OctaveGraph_MindB) / octaverange);

				// Values outside the range are drawn on the graph edge.
				if (ypos <= TimeGraph_Top) ypos = TimeGraph_Top;
				if (ypos > TimeGraph_Bottom) ypos = TimeGraph_Bottom;
			
				canvas.drawLine(oldx, oldypos, newx, ypos, p_TimeGraphLine); 

				ptr1--;
				if(ptr1<0) ptr1+=TimeGraphHistory_Length;
				count--;
			}
			updating_time_graph=false;

  


		}

		/**
		 * Draws the dial face, the coloured strength band, labelled ticks every 10 dB and minor
		 * ticks every 2 dB, for dB values around Dial_Center_dB at one degree per dB.
		 */
		private void drawdial() {
			// draw dial
			canvas.drawRect(Dial_Left, Meter_Block1_Mid2, Dial_Left + Dial_Width, Meter_Block1_Mid1, p_DialBackground);
			canvas.drawRect(Meter_Block1_Left, Meter_Block1_Top, Dial_Left, Meter_Block1_Mid1, p_MeterBackground);
			canvas.drawRect(Dial_Left + Dial_Width, Dial_Top, Meter_Block1_Right, Meter_Block1_Mid1, p_MeterBackground);
			canvas.drawRect(Meter_Block1_Left, Meter_Block1_Top, Dial_Left + Dial_Width, Meter_Block1_Mid2, p_MeterBackground);

			// draw dial segments
			int dla1 = Math.round(Dial_Center_dB * 2.0f) / 2 - 36;
			// Range of whole dB values drawn: a centre of -50 gives -100/2 - 36 = -86 up to -14.
			int dla2 = dla1 + 72;

			float x1, y1, x2, y2;
			for (int dialangle = dla1; dialangle <= dla2; dialangle++) {
				// Subtracting 90 turns the centre value straight up, since screen angles grow
				// clockwise from the right.
				float ra = dialangle - Dial_Center_dB - 90.0f;
				x1 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.76);
				x2 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.72);
				y1 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.76);
				y2 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.72);
				// Band colours by dB: grey below -83, orange from -83 to -72, green from -71 to
				// -51, light green from -50 to -11, and none above.
				if (dialangle < -83) {
					canvas.drawLine(x1, y1, x2, y2, p_DialColourMarkerGrey);
				} else if (dialangle <= -11) {
					if (dialangle > -51) {
						canvas.drawLine(x1, y1, x2, y2, p_DialColourMarkerGreen2);
					} else if (dialangle > -72) {
						canvas.drawLine(x1, y1, x2, y2, p_DialColourMarkerGreen);
					} else {
						canvas.drawLine(x1, y1, x2, y2, p_DialColourMarkerOrange);
					}
				}
			}

			for (int dialangle = dla1; dialangle <= dla2; dialangle++)
				if (dialangle % 10 == 0) {
					float ra = dialangle - Dial_Center_dB - 90.0f;
					x1 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.98);
					x2 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.9);
					y1 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.98);
					y2 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.9);
					canvas.drawLine(x1, y1, x2, y2, p_DialMajorMarker);
					float offset;
					{
						String str = String.valueOf(dialangle);
						path.reset();
						// Three-digit labels such as -100 use the smaller, narrower paint.
						if (Math.abs(dialangle) >= 100) {
							offset = 0.5f * p_DialSmallText.measureText(str);
						} else {
							offset = 0.5f * p_DialText.measureText(str);
						}

						x1 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.82f);
						y1 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.82f);
						// (rx, ry) points along the tangent, so the label path lies across the
						// radius and the text follows the dial's curve.
						float rx = (float) (-offset * Math.sin(ra / 180.0f * Math.PI));
						float ry = (float) (offset * Math.cos(ra / 180.0f * Math.PI));

						// label follows the tangent of the dial
						path.moveTo(x1 - rx, y1 - ry);
						path.lineTo(x1 + rx * 1.2f, y1 + ry * 1.2f);

						if (Math.abs(dialangle) >= 100) {
							canvas.drawTextOnPath(str, path, 1, DialTextSize * 0.2f + 1, p_DialSmallText);
						} else {
							canvas.drawTextOnPath(str, path, 1, DialTextSize * 0.25f + 1, p_DialText);
						}
					}
				} else if (dialangle % 2 == 0) {
					float ra = dialangle - Dial_Center_dB - 90.0f;
					x1 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.98);
					x2 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.93);
					y1 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.98);
					y2 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.93);
					canvas.drawLine(x1, y1, x2, y2, p_DialMinorMarker);
				}
			// Unit label inside the gauge.
			String str = "dBm";
			float offset = 0.5f * p_DialTextLarge.measureText(str);
			canvas.drawText(str, DIALText_X - offset, DIALText_Y, p_DialTextLarge);
		}

		/**
		 * Sets the history graph range from touch or autoscale and clamps it. It then draws the
		 * grid and titles, and draws one line per visible network across the history ring under
		 * the busy-flag handshake.
		 */
		private void drawmaingraph() {
			float MainGraph_OctavePlotList_MaxdB1 = -1000.0f;
			float MainGraph_OctavePlotList_MindB1 = 1000.0f;
			{
				// Same drag and pinch arithmetic as drawtimegraph, applied to the history graph's
				// saved range.
				if (!MainGraph_autoscale && touched_in_graph_count > 0) {
					float ymf = 1.0f;
					float tyc = 0.5f; // centre
					float tyc2 = 0.0f; // offset
					if (touched_in_graph_count == 2) {
						float deltasy = Math.abs(touch2_sy - touch1_sy);
						if (deltasy < 20)
							deltasy = 20;
						float newdsy = Math.abs(touch2_y - touch1_y);
						if (newdsy < 20)
							newdsy = 20;
						ymf = deltasy / newdsy;

						tyc = ((touch2_y + touch1_y) * 0.5f - MainGraph_Top) / MainGraph_Height;
					}

					if (touched_in_graph_count == 1) {
						tyc2 = (touch1_y - touch1_sy) / MainGraph_Height;
					}
					float toffset = (MainGraph_EnddBS - MainGraph_StartdBS) * tyc2;
					float centr = MainGraph_StartdBS + (MainGraph_EnddBS - MainGraph_StartdBS) * (1.0f - tyc);
					MainGraph_OctaveGraph_MindB = centr + toffset - (centr - MainGraph_StartdBS) * ymf;
					MainGraph_OctaveGraph_MaxdB = centr + toffset + (MainGraph_EnddBS - centr) * ymf;
				}

				// Autoscale scans the shown history rows for visible networks and uses only
				// negative values, since 0 marks an absent network.
				if (MainGraph_autoscale) {
					int count = MainGraphHistory_Length;
					if (MainGraphUpdateSpeed == 0)
						count = count / 2;

					int color_counter;
					int index = MainGraphHistroy_ptr - 1;
					if (index < 0)
						index += MainGraphHistory_Length;

					if (MainGraphDataCount < count)
						count = MainGraphDataCount;

					while (count > 0) {
						for (color_counter = 0; color_counter < PlotList_ItemCount; color_counter++) {
							if (MainGraphData[index][color_counter] < 0 && PlotList_Visible[color_counter]) {
								if (MainGraphData[index][color_counter] > MainGraph_OctavePlotList_MaxdB1)
									MainGraph_OctavePlotList_MaxdB1 = MainGraphData[index][color_counter];
								if (MainGraphData[index][color_counter] < MainGraph_OctavePlotList_MindB1)
									MainGraph_OctavePlotList_MindB1 = MainGraphData[index][color_counter];
							}
						}
						index--;
						if (index < 0) {
							index += MainGraphHistory_Length;
						}
						count--;
					}

					MainGraph_OctavePlotList_MindB1 = (int) (10 * Math.floor(0.1f * MainGraph_OctavePlotList_MindB1));
					MainGraph_OctavePlotList_MaxdB1 = (int) (10 * Math.ceil(0.1f * MainGraph_OctavePlotList_MaxdB1));
					// Same grow and shrink rules as the time graph, with a 15 dB shrink threshold.
					if (MainGraph_OctaveGraph_MindB > MainGraph_OctavePlotList_MindB1)
						MainGraph_OctaveGraph_MindB = MainGraph_OctavePlotList_MindB1 - 10;
					if (MainGraph_OctaveGraph_MaxdB < MainGraph_OctavePlotList_MaxdB1)
						MainGraph_OctaveGraph_MaxdB = MainGraph_OctavePlotList_MaxdB1 + 10;
					if (MainGraph_OctaveGraph_MindB > MainGraph_OctavePlotList_MindB1)
						MainGraph_OctaveGraph_MindB = MainGraph_OctavePlotList_MindB1 - 10;
					// avoid to adjust quickly to small steps
					if (MainGraph_OctaveGraph_MindB < MainGraph_OctavePlotList_MindB1 - 15)
						MainGraph_OctaveGraph_MindB = MainGraph_OctavePlotList_MindB1;
					if (MainGraph_OctaveGraph_MaxdB > MainGraph_OctavePlotList_MaxdB1 + 15)
						MainGraph_OctaveGraph_MaxdB = MainGraph_OctavePlotList_MaxdB1;
					if (MainGraph_OctaveGraph_MaxdB < MainGraph_OctavePlotList_MaxdB1)
						MainGraph_OctaveGraph_MaxdB = MainGraph_OctavePlotList_MaxdB1 + 10;
				}

				// The top is limited to 0 dBm here, unlike the time graph's 50.
				if (MainGraph_OctaveGraph_MaxdB > 0)
					MainGraph_OctaveGraph_MaxdB = 0;
				if (MainGraph_OctaveGraph_MindB < -150)
					MainGraph_OctaveGraph_MindB = -150;

				float octaverange = MainGraph_OctaveGraph_MaxdB - MainGraph_OctaveGraph_MindB;
				if (octaverange > 200) {
					MainGraph_OctaveGraph_MindB = MainGraph_OctaveGraph_MaxdB - 200;
					octaverange = MainGraph_OctaveGraph_MaxdB - MainGraph_OctaveGraph_MindB;
				}
				if (octaverange < 10) {
					MainGraph_OctaveGraph_MindB = MainGraph_OctaveGraph_MaxdB - 10;
					octaverange = MainGraph_OctaveGraph_MaxdB - MainGraph_OctaveGraph_MindB;
				}
				// draw Main Graphics Y Scale
				canvas.drawRect(MainGraph_Left, MainGraph_Top, MainGraph_Left + MainGraph_Width, MainGraph_Top + MainGraph_Height, p_OctavesFill);
				canvas.drawRect(MainGraph_Left, MainGraph_Top, MainGraph_Left + MainGraph_Width, MainGraph_Bottom, p_GraphBorderAxisLine);
				float y1;
				int MainGraph_OctaveGraph_dB_counter;
				float vstep = 10.0f; // main graph step in dB
				// Pixels per 10 dB grid step.
				float dd = vstep * MainGraph_Height / octaverange;

				MainGraph_OctaveGraph_dB_counter = (int) (Math.ceil(MainGraph_OctaveGraph_MindB / vstep) * vstep);
				y1 = MainGraph_Bottom - (MainGraph_OctaveGraph_dB_counter  - MainGraph_OctaveGraph_MindB) / octaverange
						* MainGraph_Height;
				while (MainGraph_OctaveGraph_dB_counter <= MainGraph_OctaveGraph_MaxdB) {
					String str;
					float offset;
					str = String.valueOf(MainGraph_OctaveGraph_dB_counter);
					offset = p_MainGraphText.measureText(str);
					canvas.drawText(str, MainGraph_Left - offset - 5, MainGraphTextSize * 0.35f + y1, p_MainGraphText);
					MainGraph_OctaveGraph_dB_counter += vstep;
					canvas.drawLine(MainGraph_Left, y1, MainGraph_Left + MainGraph_Width, y1, p_OctaveAxisLine);
					y1 -= dd;
				}

				// draw Main Graphics Y Scale title
				{
					String str = "dBm";
					float offset = 0.5f * p_MainGraphTitleText2.measureText(str);
					float lfSense = Graph_Block1_Left + (int) (MainGraphTextSize * 1.0f);

					float x1 = lfSense;
					float x2 = Graph_Block1_Left + (int) (MainGraphTextSize * 2.0f);
					lfSense = Graph_Block1_Left + MainGraphTextSize * 1.4f;

					y1 = (int) (MainGraph_Top + MainGraph_Height * 0.5f);

					int alph = 0;
					int delta = (int) Math.floor(255 / (x2 - x1));
					while (x2 > x1) {
						p_fadeLine.setAlpha(alph);
						canvas.drawLine(x2, y1 - offset - 2, x2, y1 + offset + 2, p_fadeLine);
						x2 = x2 - 1.0f;
						alph += delta;
					}
					path.reset();
					path.moveTo(lfSense, y1 + offset);
					path.lineTo(lfSense, y1 - 1.1f * offset);
					canvas.drawTextOnPath(str, path, 0, 0, p_MainGraphTitleText2);
				}

				{
					// draw Main Graphics X Scale title
					String str = "Time \u27a0 ";
					float offset = p_MainGraphTitleText.measureText(str);
					canvas.drawText(str, MainGraph_Left + MainGraph_Width - offset, MainGraph_Bottom + MainGraphTextSize * 1.4f,	p_MainGraphTitleText);

					// Waits for writers to finish, then holds the history buffer while drawing.
					synchronized (Wifi.this) {
						while (updating_main_data)
						{
							try {
								Thread.sleep(1);
							} catch (InterruptedException e) {
							}
						}
						updating_main_graph = true;
					}
					{
						for (int color_counter = 0; color_counter < List_ItemCount; color_counter++) {
							if (PlotList_Visible[color_counter]) {
								// The line colour is the row's palette colour, matching the plot
								// list.
								p_MainGraphLine.setColor(Color.rgb(PlotList_Red[color_counter], PlotList_Green[color_counter], PlotList_Blue[color_counter]));

								int count = MainGraphHistory_Length;
								if (MainGraphUpdateSpeed == 0)
									count = count / 2;

								// Same spacing and start-position rules as the time graph.
								float dx = MainGraph_Width / (count + 2.0f);

								int index = MainGraphHistroy_ptr - 1;
								if (index < 0)
									index += MainGraphHistory_Length;

								float x1 = MainGraph_Left + MainGraph_Width - dx;
								boolean hp = true;
								float y2 = y1 = MainGraph_Bottom - MainGraph_Height * ((MainGraphData[index][color_counter] - MainGraph_OctaveGraph_MindB) / octaverange);

								// Values of 0 or above, or below -150, count as absent and break
								// the line.
								if (MainGraphData[index][color_counter] >= 0 || MainGraphData[index][color_counter] < -150)
									hp = false;
								if (y1 <= MainGraph_Top)
									y1 = MainGraph_Top;
								if (y1 > MainGraph_Bottom)
									y1 = MainGraph_Bottom;

								if (MainGraphDataCount < count) {
									count = MainGraphDataCount;
									x1 = MainGraph_Left + count * dx;
								}

								boolean lp = hp;
								count--;
								index--;
								if (index < 0)
									index += MainGraphHistory_Length;
								while (count > 0) {
									float x2 = x1 - dx;
									y2 = MainGraph_Bottom - MainGraph_Height * ((MainGraphData[index][color_counter] - MainGraph_OctaveGraph_MindB) / octaverange);

									if (y2 <= MainGraph_Top)
										y2 = MainGraph_Top;
									if (y2 > MainGraph_Bottom)
										y2 = MainGraph_Bottom;
									if (MainGraphData[index][color_counter] >= 0 || MainGraphData[index][color_counter] < -150)
										hp = false;

									// A segment is drawn only when both its ends are present: -60,
									// 0, -62 gives no segment on either side of the 0.
									if (hp && lp)
										canvas.drawLine(x1, y1, x2, y2, p_MainGraphLine);

									lp = hp;
									hp = true; // reset for the next point

									y1 = y2;
									x1 = x2;
									index--;
									if (index < 0) {
										index += MainGraphHistory_Length;
									}
									count--;
								}
							}
						}
						updating_main_graph = false;
					}
				}
			}
		}


		/**
		 * Sets the range from touch or autoscale, then draws the dB grid, the channel axis and the
		 * titles. Each visible network is then drawn as a bell-like shape centred on its channel
		 * at its smoothed level, with an optional name label.
		 */
		private void draw_channel_graph() {

			float deltasy;
			float ymf;
			float tyc;
			float toffset;
			float centr;
			int i, j;
			int val, chi;
			String str;
			float y1, y2, dy;
			float x0, x1, x2, x3, x4, x11, x31;
			float plottedLevel;
			float offset;
			int alph, deltaalpha;
			// zoom and shift the dB axis from the touch gestures
			if (!ChannelGraph_autoscale && touched_in_graph_count > 0) {
				// Same drag and pinch arithmetic as the other graphs, applied to the channel
				// graph's saved range.
				ymf = 1;
				tyc = .5f;
				toffset = 0;
				if (touched_in_graph_count == 2) {
					deltasy = Math.abs(touch2_sy - touch1_sy);
					if (deltasy < 20) {
						deltasy = 20;
					}
					dy = Math.abs(touch2_y - touch1_y);
					if (dy < 20) {
						dy = 20;
					}
					ymf = deltasy / dy;
					tyc = 0.5f*(touch2_y + touch1_y) - ChannelGraph_Top;
					tyc /= ChannelGraph_Height;
				}
				if (touched_in_graph_count == 1) {
					toffset = touch1_y - touch1_sy;
					toffset /= ChannelGraph_Height;
				}
				toffset  = toffset * (ChannelGraph_EnddBS - ChannelGraph_StartdBS);

				centr = ChannelGraph_StartdBS + (ChannelGraph_EnddBS - ChannelGraph_StartdBS) * (1 - tyc);
				ChannelGraph_OctaveGraph_MindB = centr + toffset - (centr - ChannelGraph_StartdBS) * ymf;
				ChannelGraph_OctaveGraph_MaxdB = centr + toffset + (ChannelGraph_EnddBS - centr) * ymf;
			}
			// Autoscale uses the visible smoothed levels, adding 5 dB of headroom when labels are
			// shown and 30 dB below the lowest level so its skirt fits.
			if (ChannelGraph_autoscale) {
				float min = 1000;
				float max = -1000;

				for (i = 0; i < PlotList_ItemCount; i++) {
					if (PlotList_Visible[i]
							&& (PlotList_ChannelLevel[i] != 0)) {
						if (PlotList_ChannelLevel[i] < min) {
							min = PlotList_ChannelLevel[i];
						}
						if (PlotList_ChannelLevel[i] > max) {
							max = PlotList_ChannelLevel[i];
						}
					}
				}
				if (ChannelGraph_drawlabels) {
					max += 5;
				}
				min = min - 30;
				// nothing visible: fall back to a default range
				if (max < -900 && min > 900) {
					// With no visible level, min and max keep their starting values, so -120 to
					// -40 is used instead.
					min = -120;
					max = -40;
				}
				min = (int) (10 * Math.floor(0.1f * min));
				max = (int) (10 * Math.ceil(0.1f * max));
				if (ChannelGraph_OctaveGraph_MindB > min) {
					ChannelGraph_OctaveGraph_MindB = min - 10;
				}
				if (ChannelGraph_OctaveGraph_MaxdB < max) {
					ChannelGraph_OctaveGraph_MaxdB = max + 10;
				}
				if (ChannelGraph_OctaveGraph_MindB > min) {
					ChannelGraph_OctaveGraph_MindB = min - 10;
				}
				// Shrinks only once a margin passes 25 dB.
				if (ChannelGraph_OctaveGraph_MindB < (min - 25)) {
					ChannelGraph_OctaveGraph_MindB = min;
				}
				if (ChannelGraph_OctaveGraph_MaxdB > (max + 25)) {
					ChannelGraph_OctaveGraph_MaxdB = max;
				}
				if (ChannelGraph_OctaveGraph_MaxdB < max) {
					ChannelGraph_OctaveGraph_MaxdB = max + 10;
				}

			}

			if (ChannelGraph_OctaveGraph_MaxdB > 0) {
				ChannelGraph_OctaveGraph_MaxdB = 0;
			}
			if (ChannelGraph_OctaveGraph_MindB < -150) {
				ChannelGraph_OctaveGraph_MindB = -150;
			}
			float octaverange = ChannelGraph_OctaveGraph_MaxdB
					- ChannelGraph_OctaveGraph_MindB;
			if (octaverange > 200) {
				ChannelGraph_OctaveGraph_MindB = ChannelGraph_OctaveGraph_MaxdB - 200;
				octaverange = ChannelGraph_OctaveGraph_MaxdB
						- ChannelGraph_OctaveGraph_MindB;
			}
			// The span is at least 30 dB, one full skirt. If that pushes the bottom below -150,
			// the bottom stays at -150 and the top is raised to at least -120.
			if (octaverange < 30) {
				ChannelGraph_OctaveGraph_MindB = ChannelGraph_OctaveGraph_MaxdB - 30;
				if (ChannelGraph_OctaveGraph_MindB < -150) {
					ChannelGraph_OctaveGraph_MindB = -150;
					if (ChannelGraph_OctaveGraph_MaxdB < -120) {
						ChannelGraph_OctaveGraph_MaxdB = -120;
					}
				}
				octaverange = ChannelGraph_OctaveGraph_MaxdB
						- ChannelGraph_OctaveGraph_MindB;
			}
			canvas.drawRect(ChannelGraph_Left, ChannelGraph_Top,
					ChannelGraph_Left + ChannelGraph_Width, ChannelGraph_Top
							+ ChannelGraph_Height, p_OctavesFill);
			canvas.drawRect(ChannelGraph_Left, ChannelGraph_Top,
					ChannelGraph_Left + ChannelGraph_Width,
					ChannelGraph_Bottom, p_GraphBorderAxisLine);

			// draw y axis
			val = 10 * ((int) (Math.ceil((ChannelGraph_OctaveGraph_MindB) / 10f)));
			dy = (ChannelGraph_Height * 10 / octaverange);
			y1 = ChannelGraph_Bottom - (val - ChannelGraph_OctaveGraph_MindB)
					/ octaverange * ChannelGraph_Height;
			while (val <= ChannelGraph_OctaveGraph_MaxdB) {
				str = String.valueOf(val);
				offset = p_ChannelGraphText.measureText(str);
				canvas.drawText(str, ChannelGraph_Left - offset - 5, y1 + 0.35f
						* ChannelGraphTextSize, p_ChannelGraphText);
				val += 10;
				canvas.drawLine(ChannelGraph_Left, y1, ChannelGraph_Left
						+ ChannelGraph_Width, y1, p_OctaveAxisLine);
				y1 -= dy;
			}
			str = "dBm";
			offset = 0.5f * p_ChannelGraphTitleText2.measureText(str);
			x1 = Channel_Block1_Left + (int) (ChannelGraphTextSize * 1.);
			x2 = Channel_Block1_Left + (int) (ChannelGraphTextSize * 2.);
			x3 = Channel_Block1_Left + (1.4f) * ChannelGraphTextSize;
			y1 = (int) (ChannelGraph_Top + ChannelGraph_Height * 0.5f);
			alph = 0;
			deltaalpha = (int) Math.floor(255f / (x2 - x1));
			while (x2 > x1) {
				p_fadeLine.setAlpha(alph);
				canvas.drawLine(x2, y1 - offset - 2, x2, y1 + offset + 2,
						p_fadeLine);
				x2--;
				alph += deltaalpha;
			}
			path.reset();
			path.moveTo(x3, y1 + offset);
			path.lineTo(x3, y1 - 1.1f * offset);
			canvas.drawTextOnPath(str, path, 0, 0, p_ChannelGraphTitleText2);

			// draw x axis
			for (i = 0; i < 14; i++) {
				// A vertical line at each channel centre, reaching slightly below the graph to
				// meet its number.
				canvas.drawLine(ChannelGraphChannel_X[i], ChannelGraph_Top,
						ChannelGraphChannel_X[i], ChannelGraph_Bottom
								+ ChannelGraphTextSize * 0.2f, p_OctaveAxisLine2);
			}
			for (i = 0; i < 14; i++) {
				str = String.valueOf(i + 1);
				offset = 0.5f * p_ChannelGraphText_y.measureText(str);
				canvas.drawText(str, ChannelGraphChannel_X[i] - offset,
						ChannelGraph_Bottom + ChannelGraphTextSize * 1.3f,
						p_ChannelGraphText_y);
			}
			str = "Channel";
			offset = 0.5f * p_ChannelGraphTitleText3.measureText(str);
			canvas.drawText(str, ChannelGraph_Mid_X - offset,
					ChannelGraph_Bottom + ChannelGraphTextSize * 2.5f,
					p_ChannelGraphTitleText3);
			// wait until the channel data is no longer being updated
			synchronized (Wifi.this) {
				// Waits while the receiver updates the levels, then holds the data while drawing.
				while (updating_Channel_data) {
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
					}
				}
				updating_Channel_graph = true;
			}

			for (i = 0; i < List_ItemCount; i++) {
				if (PlotList_Visible[i]
						&& PlotList_ChannelLevel[i] > ChannelGraph_OctaveGraph_MindB) {

					p_ChannelGraphLine.setColor(Color.argb(255,
							PlotList_Red[i], PlotList_Green[i],
							PlotList_Blue[i]));
					// Channels 1 to 14 become table indexes 0 to 13; other rows draw no shape and
					// no label.
					chi = (PlotList_Channel[i] - 1);
					if (chi >= 0 && chi <= 13) {
						// draw the channel's window shape outward from its centre, fading the tails
						plottedLevel = PlotList_ChannelLevel[i] - 30
								* window[0];
						// The peak sits at the channel centre; window[0] is 0, so the peak is at
						// the full level.
						y1 = ChannelGraph_Bottom
								- ChannelGraph_Height
								* ((plottedLevel - ChannelGraph_OctaveGraph_MindB) / (octaverange));
						x0 = ChannelGraphChannel_X[chi];
						x11 = x0;
						x31 = x0;

						// Steps 1 px outward on both sides, each step lower by 30 dB times
						// window[j], so the edge at about ±11 MHz sits nearly 30 dB down.
						for (j = 1; j < halfWindowWidth; j++) {

							plottedLevel = PlotList_ChannelLevel[i] - 30
									* window[j];
							y2 = ChannelGraph_Bottom
									- ChannelGraph_Height
									* ((plottedLevel - ChannelGraph_OctaveGraph_MindB) / (octaverange));

							x2 = x0 - j;
							x4 = x0 + j;
							// Past a quarter width the tails fade from 255 to 85 at the edge. With
							// a half-width of 110 and a quarter of 55, alpha is 168 at j = 83.
							if (j > quarterWindowWidth) {
								alph = (int) (((halfWindowWidth - j)
										/ quarterWindowWidth * 170) + 85);
								if (alph < 0) {
									alph = 0;
								}
								if (alph > 255) {
									alph = 255;
								}
							} else {
								alph = 255;
							}

							p_ChannelGraphLine.setAlpha(alph);
							// Segments are drawn only when they reach into the graph vertically
							// and their outer ends stay inside it horizontally.
							if (y2 < ChannelGraph_Bottom
									&& y1 > ChannelGraph_Top) {
								if (x2 > ChannelGraph_Left) {
									canvas.drawLine(x11, y1, x2, y2,
											p_ChannelGraphLine);
								}
								if (x4 < ChannelGraph_Right) {
									canvas.drawLine(x31, y1, x4, y2,
											p_ChannelGraphLine);
								}
							}
							y1 = y2;
							x11 = x2;
							x31 = x4;
						}
					}
					// Names are drawn only with labels on and for channels 1 to 14.
					if (PlotList_Name[i] != null
							&& (chi >= 0 && chi <= 13 && ChannelGraph_drawlabels)) {
						str = PlotList_Name[i];
						if (fake) {
							// fakenames is indexed by list position, taken round its length.
							str = fakenames[i % fakenames.length];
						}
						p_ChannelGraphWifiText.setColor(Color.rgb(
								PlotList_Red[i], PlotList_Green[i],
								PlotList_Blue[i]));
						offset = 0.5f * p_ChannelGraphWifiText.measureText(str);
						y1 = ChannelGraph_Bottom
								- ChannelGraph_Height
								* ((PlotList_ChannelLevel[i] - ChannelGraph_OctaveGraph_MindB) / (octaverange));
						// The label sits 0.3 text heights above the peak, centred on the channel
						// and kept inside the graph's side edges.
						y1 -= 0.3f * ChannelGraphTextSize;
						// keep the label inside the graph horizontally
						x11 = ChannelGraphChannel_X[chi] - offset;
						if (x11 < ChannelGraph_Left) {
							x11 = ChannelGraph_Left;
						}
						if (x11 + offset + offset > ChannelGraph_Left
								+ ChannelGraph_Width) {
							x11 = ChannelGraph_Left + ChannelGraph_Width
									- offset - offset;
						}
						// The label is dropped when the peak lies outside the graph vertically.
						if (y1 < ChannelGraph_Bottom
								&& y1 > ChannelGraph_Top) {
							canvas.drawText(str, x11, y1, p_ChannelGraphWifiText);
						}
					}
				}
			}

			// Releases the data for the receiver.
			updating_Channel_graph = false;
		}

	}
}
