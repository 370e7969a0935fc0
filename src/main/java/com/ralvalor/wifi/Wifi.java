package com.ralvalor.wifi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;
import com.appbrain.InterstitialBuilder;

/**
 * Activity that also receives touch events as a View.OnTouchListener. All state lives in
 * package-private fields with no accessors, so the layout, drawing and scan code share it
 * directly.
 */
public class Wifi extends Activity implements View.OnTouchListener {

	float DISPLAY_Width;
	float DISPLAY_Height;
	int dpi;

	SharedPreferences prefs;
	Canvas canvas;
	SoundPool sp;

	int List_Bar_delta;
	int List_no_bars;

	float deltatime; // ms
	long lasttime;
	long currenttime;
	long FirstRunTime;
	GraphicsSurface ourSurfaceView;
	Thread WifiThread;
	Thread loadThread;

	boolean showAds = false;
	
	////// Ads ////
	boolean Ads = false;
	
	boolean AdsInitialised = true;
	
	private InterstitialBuilder interstitialBuilder;
	
	boolean AdsOptionEnabled = true;
	/**
	 * 6 * 60 * 60 * 1000 = 21,600,000 ms.
	 */
	long disableTime = 6 * 60 * 60 * 1000; // ms (6 hours)

	final static int max_touches = 20;

	float touch1_x;
	float touch1_y;
	float touch1_sx;
	float touch1_sy;
	float touch2_x;
	float touch2_y;
	float touch2_sx;
	float touch2_sy;

	Boolean GOOGLE = true;

	Boolean fake = false;

	/**
	 * fakenames and fakemacs both hold 10 entries. Keep the lengths equal if one index is used for
	 * both.
	 */
	String fakenames[] = { "NetHub 12345", "Wifi 821", "Epic wifi",
			"Acme wifi", "network A45X0", "Wifi Hub 4", "Wifi Hub 5",
			"Wifi Hub 6", "Wifi Hub 7", "Wifi Hub 8" };

	String fakemacs[] = { "cc:22:33:4x:aa:bb", "11:22:3x:44:aa:bb",
			"d4:2x:33:44:aa:bb", "11:1x:33:44:ac:bb", "11:22:33:ff:ax:bb",
			"11:22:x3:44:11:23", "21:22:33:x4:aa:bb", "21:22:2x:44:aa:b4",
			"11:22:3x:44:4a:bb", "51:22:33:46:aa:bx" };

	int RunCount = 0;
	int Screen = 0;
	boolean PAUSEDforPause = false;
	static final int maxloadingprogress = 19;

	/**
	 * 0 means no sound is loaded. SoundPool.load returns nonzero sound IDs.
	 */
	int sound3 = 0;
	int sound4 = 0;
	
	/**
	 * SoundPool accepts volumes from 0.0 to 1.0, so 1f is full volume and 0.15f is 15%.
	 */
	float sound_vol3 = 1f;
	/**
	 * SoundPool playback rate must lie in 0.5..2.0. A value of 1.2 plays 20% faster than normal.
	 */
	float sound3_speed = 1.2f;
	
	float sound_vol4 = 0.15f;

	boolean soundOn = true;

	boolean stayAwake = true;
	boolean UpdateStayAwake = false;

	Vibrator vibrator;
	boolean vibrateOn = true;
	boolean hasVibrator = false;
	int vibrateDuration = 50;

	/**
	 * These are boxed Booleans but are initialized here, so they are never null unless a later
	 * assignment sets them to null.
	 */
	Boolean WifiEnabled = false;
	Boolean WifiScanning = false;
	
	WifiManager wifi_M;
	WifiInfo wInfo;
	static final int minCurrentNetworkInterval = 120;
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

	static final int minScanTime = 1000;
	/**
	 * This is a boxed Long with no initializer, so it stays null until first assigned. Comparing
	 * it or doing arithmetic with it before then unboxes null and throws NullPointerException.
	 */
	Long LastScanStartTime;

	boolean WifiThreadStarted = false;

	final static int MaxConnections = 2500;

	int WFN_Connections = 0;
	/**
	 * These five arrays are parallel: index i in each describes the same network. They must keep
	 * the same length, and WFN_Connections must never exceed MaxConnections (2500), or writing the
	 * next entry throws ArrayIndexOutOfBoundsException.
	 */
	String WFN_Name[] = new String[MaxConnections];
	String WFN_Address[] = new String[MaxConnections];
	int WFN_Freq[] = new int[MaxConnections];
	int WFN_Level[] = new int[MaxConnections];
	String WFN_Capabilities[] = new String[MaxConnections];

	// phone config
	int halfWindowWidth;
	static final int maxwindowhalfsize = 800;

	float quarterWindowWidth;
	float Needle_CenterX;
	float Needle_CenterY;

	float DIAL_Outer_Radius;
	float NeedleVelocity;
	float DialVelocity;

	float Dial_Height;
	float Dial_Width;
	float Dial_Left;
	float Dial_Top;
	/**
	 * With the default center of -50 dB and a half range of 30 dB, the dial spans -80 to -20 dB.
	 */
	static final float Dial_HalfRange_dB = 30f;
	float Dial_Center_dB = -50;
	float Dial_Target_Center_dB = -50;
	float CurrentNeedleAngle = 0;
	float TargetNeedleAngle = 0;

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

	float SPLvalue = 0f;
	/**
	 * Max starts below min, so the first reading in -1000..1000 that is compared against them
	 * replaces both extremes.
	 */
	float SPLmax = -1000;
	float SPLmin = 1000;
	float SPLtime;
	float SPLaverage;

	/**
	 * The average is sum / count. Because the sum is a float, dividing with a count of 0 gives NaN
	 * rather than throwing.
	 */
	float SPLaveragesum = 0f;
	int SPLaveragecount = 0;
	long SPLAveragingstarttime;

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
	static final int OptionRootCount2 = 3;
    
	int OL_Options_PixelsPerRow;
	float OL_Options_TextSze;

	static final String[] OL2_Speed_Text = { "Slow", "Normal", "Fast" };
	/**
	 * Must equal OL2_Speed_Text.length (3).
	 */
	static final int OL2_Speed_Options = 3;

	static final String[] OL2_AutoScale_Text = { "On", "Off" };
	/**
	 * Must equal OL2_AutoScale_Text.length (2).
	 */
	static final int OL2_AutoScale_Options = 2;

	final static float OL2options_PCperSec = 200f;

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

	float OL3Height;
	float OL3_Options_Width;
	float OL3_Options_Top;
	float OL3_Options_Left;

	static final String[] OL3_OptionTitles = { "Speed", "Autoscale", "Clear" };
	/**
	 * Must equal OL3_OptionTitles.length (3).
	 */
	final static int OL3_OptionRootCount = 3;

	static final String[] OL3_Speed_Text = { "Slow", "Normal", "Fast" };
	/**
	 * Must equal OL3_Speed_Text.length (3).
	 */
	static final int OL3_Speed_Options = 3;

	static final String[] OL3_AutoScale_Text = { "On", "Off" };
	/**
	 * Must equal OL3_AutoScale_Text.length (2).
	 */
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

	float OL4Height;
	float OL4_Options_Width;
	float OL4_Options_Top;
	float OL4_Options_Left;

	static final String[] OL4_OptionTitles = { "Autoscale", "Labels" };
	/**
	 * Must equal OL4_OptionTitles.length (2).
	 */
	final static int OL4_OptionRootCount = 2;

	static final String[] OL4_AutoScale_Text = { "On", "Off" };
	/**
	 * Must equal OL4_AutoScale_Text.length (2).
	 */
	static final int OL4_AutoScale_Options = 2;
	static final String[] OL4_Labels_Text = { "On", "Off" };
	/**
	 * Must equal OL4_Labels_Text.length (2).
	 */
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

	float Gauge_Height;
	float Gauge_Width;
	float Gauge_Left;
	float Gauge_Top;

	float Digi_Height;
	float Digi_Width;
	float Digi_Left;
	float Digi_Top;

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

	float Meter_Height;
	float Meter_Width;
	float Meter_Left;
	float Meter_Top;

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


	float SPLText_X;
	float SPLText_Y;
	float SPLTextSize; // px
	
	float SPLText_Y2;
	float SPLTextSize2; // px
	
	float SPLText_Y3;
	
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
	 * Both values are in ms. PauseStartTime marks the start of the current pause, and
	 * TotalPausedTime sums completed pauses.
	 */
	long PauseStartTime = 0;
	long TotalPausedTime = 0;
	boolean PAUSED = false;

	boolean firstRSSIMeasurementDone = false;

	float List_Bars_Height;
	float List_Bars_Bottom;

	float Plot_List_Tick_startX;
	float Plot_List_DX_TickB1;
	float Plot_List_DX_TickB2;
	float Plot_List_DX_TickB3;
	float Plot_List_DY_TickB1;
	float Plot_List_DY_TickB2;

	float PlotList_TextSizeTick;

	int TimeGraphUpdateSpeed = 1;
	final static int TimeGraphHistory_Length = 200;
	/**
	 * Holds TimeGraphHistory_Length (200) samples. TimeGraphHistroy_ptr must stay within 0..199,
	 * and TimeGraphDataCount is only meaningful up to 200.
	 */
	float[] TimeGraphData = new float[TimeGraphHistory_Length];
	int TimeGraphHistroy_ptr = 0;
	int TimeGraphDataCount = 0;
	int TimeGraphSubCount = 0;
	int TimeGraphSubCountMax = 4;
	int TimeGraphSPLsum = 0;
	boolean updating_time_graph = false;
	boolean updating_time_data = false;

	/**
	 * Default graph range is -100 to -20 dB, a span of 80 dB.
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
	
	int MainGraphUpdateSpeed = 1;
	final static int MainGraphHistory_Length = 200;
	/**
	 * No initializer, so this stays null until allocated. Any index into it before then throws
	 * NullPointerException.
	 */
	float[][] MainGraphData;
	int MainGraphHistroy_ptr;
	int MainGraphDataCount;

	int MainGraphSubCount;
	int MainGraphSubCountMax;
	int MainGraphSPLsum;
	boolean updating_main_graph;
	boolean updating_main_data;

	float MainGraph_OctaveGraph_MindB;
	float MainGraph_OctaveGraph_MaxdB;
	boolean MainGraph_autoscale;


	final static int PlotList_colors = 12;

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

	long PlotList_Touch_StartTime;
	float PlotList_Touch_Start_X;
	float PlotList_Touch_Start_Y;
	float PlotList_Touch_Start_Offset;
	float PlotList_Offset = 0;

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

	long List_Touchtime;
	long List_LastTouchtime;
	float List_Touch_Start_Y;
	float List_Touch_Start_Offset;

	/**
	 * Null until allocated, the same as MainGraphData.
	 */
	float ChannelGraphData_Level[];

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

	boolean updating_Channel_graph;
	boolean updating_Channel_data;

	float ChannelGraph_OctaveGraph_MindB;
	float ChannelGraph_OctaveGraph_MaxdB;
	boolean ChannelGraph_autoscale;

}
