package com.ralvalor.wifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;

import java.util.List;

public class Wifi extends Activity implements OnTouchListener {

	//AppBrain
	boolean Ads = false;
	private InterstitialBuilder interstitialBuilder;
	boolean AdsInitialised = true;
	
	boolean showAds = false;
	boolean AdsOptionEnabled = true;
	long FirstRunTime;
	long disableTime = 6 * 60 * 60 * 1000;
	SharedPreferences prefs;
	int RunCount = 0;
	boolean PAUSEDforPause = false;
	
	Toast toast;
	
	SoundPool sp;
	int sound3 = 0;
	int sound4 = 0;

	boolean soundOn = true;
	boolean stayAwake = true;
	boolean vibrateOn = true;

	boolean hasVibrator = false;
	Vibrator vibrator;

	Boolean WifiEnabled = false;
	Boolean WifiScanning = false;

	WifiManager wifi_M;

	boolean WifiThreadStarted = false;

	int CC_Freq = 0;
	int CC_Channel = 0;
	String CC_Address;

	int WFN_Connections = 0;
	String[] WFN_Name = new String[2500];
	String[] WFN_Address = new String[2500];
	int[] WFN_Freq = new int[2500];
	int[] WFN_Level = new int[2500];
	String[] WFN_Capabilities = new String[2500];
	
	Long LastScanStartTime;
	long LastCCStartTime;
	
	long PauseStartTime = 0;
	long TotalPausedTime = 0;
	boolean PAUSED = false;

	// Time
	long lasttime;
	long currenttime;

	float StartdBS;  // scale at last down or up
	float EnddBS; // scale of screen at last down or up
	float MainGraph_StartdBS;
	float MainGraph_EnddBS;
	
	int dpi;
	float DISPLAY_Height;
	float DISPLAY_Width;

	//load
	Thread loadThread;
	boolean ResumeDone = false;
	boolean Graphicsloaded = false;
	int loadingprogress = 0;
	
	Thread WifiThread;

	//TimeGraph
	float[] TimeGraphData = new float[200];

	//Octave
	float OctaveGraph_MindB = -100;
	float OctaveGraph_MaxdB = -20;

	//Main Graph
	float MainGraphData[][] = new float[200][2500];
	int MainGraphHistroy_ptr = 0;
	int MainGraphDataCount = 0;
	int MainGraphSubCount = 0;
	int MainGraphSubCountMax = 2;
	int MainGraphSPLsum = 0;
	boolean updating_main_graph = false;
	boolean updating_main_data = false;
	float MainGraph_OctaveGraph_MindB = -100;
	float MainGraph_OctaveGraph_MaxdB = -20;
	boolean MainGraph_autoscale = false; // automatically adjust mindB maxdB

	//Channel Graph
	float[] ChannelGraphData_Level = new float[2500];
	boolean updating_Channel_graph = false;
	boolean updating_Channel_data = false;
	float ChannelGraph_OctaveGraph_MindB = -120;
	float ChannelGraph_OctaveGraph_MaxdB = -30;
	boolean ChannelGraph_autoscale = false; // automatically adjust mindB maxdB
	boolean ChannelGraph_drawlabels = true;
	float ChannelGraphMinFreq = 2402;
	float ChannelGraphMaxFreq = 2492;
	float[] ChannelGraphChannel_X = new float[14];
	float[] ChannelGraphChannel_Low_X = new float[14];
	float[] ChannelGraphChannel_High_X = new float[14];

	// window
	float[] window = new float[800];

	//Touch Stuff
	boolean[] touched = new boolean[20];
	int[] touchedindex = new int[20];
	boolean[] touched_in_graph = new boolean[20];
	int[] touched_graph_no = new int[20];
	int touched_in_graph_count = 0;

	boolean Button_Clear_Pressed;
	boolean Button_GraphSettings1_Pressed;
	boolean Button_GraphSettings2_Pressed;
	boolean Button_GraphSettings3_Pressed;

	//PC Stuff
	float PlotList_MaxOffset = 0;
	int PlotList_ItemCount;
	String[] PlotList_Name = new String[2500];
	String[] PlotList_Address = new String[2500];
	int[] PlotList_Channel = new int[2500];
	int[] PlotList_Level = new int[2500];
	float[] PlotList_ChannelLevel = new float[2500];
	boolean[] PlotList_Visible = new boolean[2500];
	int[] PlotList_Red = new int[2500];
	int[] PlotList_Green = new int[2500];
	int[] PlotList_Blue = new int[2500];
	boolean[] PlotList_Found = new boolean[2500];
	boolean PlotListTouched = false;
	/**
	 * The red, green and blue arrays form one 12-colour palette and must stay the same length.
	 */
	int[] PlotList_RedC = new int[] {181,     25,    41,    214,   25,   193,    208,  120, 152, 16, 126, 70};
	int[] PlotList_GreenC= new int[] {86,    196,   112,    220,  165,    41,    95,  80, 196, 200, 81, 120};
	int[] PlotList_BlueC = new int[] {80,     74,   208,    60,   174,   183,    27, 174, 25, 154, 37, 70};
	
	float List_MaxOffset = 0;
	int List_ItemCount = 0;
	String[] List_Name = new String[2500];
	String[] List_Address = new String[2500];
	int[] List_Channel = new int[2500];
	int[] List_Level = new int[2500];
	int[] List_Freq = new int[2500];
	String[] List_Capabilities = new String[2500];
	String[] List_Encryption = new String[2500];
	boolean[] List_Found = new boolean[2500];
	boolean ListTouched = false;
	int List_DoubleClickTime = 800;
	int List_Touch_Item = -1;
	float List_DC_Xtouch = 0;
	float List_DC_Ytouch = 0;
	long List_LastTouchtime;
	
	GraphicsSurface ourSurfaceView; 

	Path path = new Path();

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
	
	private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)){
				if(!PAUSED){
					List<ScanResult> wifiScanList = wifi_M.getScanResults();
					String[] wifis = new String[ wifiScanList.size()];
					WFN_Connections = 0;
					for(int i = 0; i < (wifiScanList.size()); i++){
						
						wifis[i] = wifiScanList.get(i).toString();
						
						// This reset runs once per scan result, not once per scan, so the flags
						// only reflect what updatePlotList marked for the last result.
						for(int j = 0; j < PlotList_ItemCount; j++){
							PlotList_Found[j] = false;
						}

						// add to connections - if less than max
						if(i < 2500){
							WFN_Name[i] = wifiScanList.get(i).SSID;
							WFN_Address[i] = wifiScanList.get(i).BSSID;
							WFN_Freq[i] = wifiScanList.get(i).frequency;
							WFN_Level[i] = wifiScanList.get(i).level;
							WFN_Capabilities[i] = wifiScanList.get(i).capabilities;
							
							// CC_Address may still be null here; equals then just returns false,
							// so the current-connection channel only updates when its BSSID shows
							// up in this scan.
							if(WFN_Address[i].equals(CC_Address)){
								CC_Freq = WFN_Freq[i];
								CC_Channel = freq_to_channel(CC_Freq);
							}
							
							WFN_Connections++;
							
							// Sorting after every single insert keeps the first WFN_Connections
							// entries ordered strongest-first at each step, not only at the end of
							// the scan.
							orderWFN();
							
							updatePlotList();
						}
					}
					
					updateList();
					
					// The same zero-level convention applies to plot entries not found in this
					// scan.
					for(int i = 0; i < PlotList_ItemCount; i++){
						if(PlotList_Found[i] == false){
							PlotList_Level[i] = 0;
						}
					}
					
					updatemaingraph();
					
				} // not paused
				// Cleared even while paused, so the scan counts as finished whether or not its
				// results were used.
				WifiScanning = false;
			} // If ACTION
		} // onReceive

		// Exchange sort, descending by level. All five parallel arrays must be swapped together,
		// or names, addresses and frequencies would drift apart from their levels.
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
		super.onCreate(savedInstanceState);
				
        //Turn Off Title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        

        setVolumeControlStream(AudioManager.STREAM_MUSIC); // changes the volume slider to music
																// volume.
		dpi = getResources().getDisplayMetrics().densityDpi;
		DISPLAY_Width = getResources().getDisplayMetrics().widthPixels;
		DISPLAY_Height = getResources().getDisplayMetrics().heightPixels;

		prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Defaults are written only when the key is absent, so values saved in earlier runs are
		// never overwritten.
		if (!prefs.contains("RunCount")) {
			editor.putInt("RunCount", RunCount);
		}
		if (!prefs.contains("showAds")) {
			editor.putBoolean("showAds", showAds);
		}

		editor.commit();

		RunCount = prefs.getInt("RunCount", RunCount);
		showAds = prefs.getBoolean("showAds", showAds);

		// FirstRunTime is stored once, on the first run only. A later run with RunCount 0 still
		// won't replace an existing value.
		if (RunCount == 0) {
			FirstRunTime = System.currentTimeMillis();
			prefs = getSharedPreferences("prefs", MODE_PRIVATE);
			editor = prefs.edit();
			if (!prefs.contains("FirstRunTime")) {
				editor.putLong("FirstRunTime", FirstRunTime);
			}
			editor.commit();
		}

		for (int i = 0; i < 20; i++) {
			touched[i] = false;
		}

		for (int i = 0; i < 200; i++) {
			TimeGraphData[i] = 0;
		}

		// There are 200 history rows, each holding up to 2500 entries, matching the 2500 capacity
		// of the network arrays.
		for (int j = 0; j < 2500; j++) {
			for (int i = 0; i < 200; i++) {
				MainGraphData[i][j] = 0;
			}
		}

		for (int j = 0; j < 2500; j++) {
			// -160 lies below every graph's minimum dB, so unset channel levels start off-scale.
			PlotList_ChannelLevel[j] = -160;
		}
		


		//vibration
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		hasVibrator = vibrator.hasVibrator();

		if(hasVibrator == true){
			soundOn = false;
			vibrateOn = true;
		}
		else{
			soundOn = true;
			vibrateOn = false;
		}

		soundOn = true;
		vibrateOn = false;
		
		if(Ads){
			if(showAds){
				interstitialBuilder = InterstitialBuilder.create()
						.setAdId(AdId.EXIT)
						.setFinishOnExit(this)
						.preload(this);
				AdsInitialised = true;
			}
		}
		
		lasttime = currenttime = System.currentTimeMillis();
		List_LastTouchtime = currenttime;

		load_thread();

		ourSurfaceView = new GraphicsSurface(this);
		ourSurfaceView.setOnTouchListener(this);
		setContentView(ourSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ourSurfaceView.resume();
		
		if(PAUSEDforPause == true){
			PAUSEDforPause = false;
			// Only a pause started by onPause is counted here, so the time spent away from the
			// activity accumulates in TotalPausedTime.
			TotalPausedTime += (System.currentTimeMillis() - PauseStartTime);
		}

		init_prefs();

		if(stayAwake){
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  // Keep screen on
		}
		
		if(AdsOptionEnabled == false){
			// disableTime is 6 h = 21,600,000 ms. A negative difference means the clock moved back
			// past FirstRunTime, which also re-enables the option.
			if(((currenttime - FirstRunTime) > disableTime) || ((currenttime - FirstRunTime) < 0))
				AdsOptionEnabled = true;
		}

		RunCount++;

		wifi_M = (WifiManager) getSystemService(Context.WIFI_SERVICE);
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
        LastScanStartTime = System.currentTimeMillis(); 
        WifiScanning = wifi_M.startScan();
        
    	LastCCStartTime = System.currentTimeMillis();
        getCurrentConnectionDetails(true);
        
        wifi_thread();
        
        Button_GraphSettings1_Pressed = false;
        Button_GraphSettings2_Pressed = false;
        Button_GraphSettings3_Pressed = false;
        Button_Clear_Pressed = false;
        PlotListTouched = false;

        ListTouched = false;
        
    	StartdBS = OctaveGraph_MindB;
		EnddBS = OctaveGraph_MaxdB;
		MainGraph_StartdBS = MainGraph_OctaveGraph_MindB;
		MainGraph_EnddBS = MainGraph_OctaveGraph_MaxdB;
		
		
		for(int i = 0; i < 20; i++)
			touched[i] = false;

		registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		sound3 = sp.load(this, R.raw.clcik, 1);
		sound4 = sp.load(this, R.raw.smash2, 1);

    	ResumeDone = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		ourSurfaceView.pause();

		// A released SoundPool can't be reused, so onResume builds a new one and reloads both
		// sounds. The ids are zeroed because they belonged to the old pool.
		sp.release();
		sound3 = sound4 = 0;
		
		// unregisterReceiver throws IllegalArgumentException if the receiver isn't registered, and
		// that case is ignored here.
		try{
			unregisterReceiver (wifiReceiver);
		}
		catch(Exception e){
		}
		
		// If the user had already paused, that pause's start time is kept, so the same interval
		// isn't counted twice.
		if(PAUSED == false){
			PauseStartTime = System.currentTimeMillis();
			PAUSEDforPause  = true;
		}
		
		set_prefs();
		
		if(WifiThreadStarted == true){
			WifiThreadStarted = false; 

			if(WifiThread != null){
				try {
					// Blocks onPause until the thread has ended. The reference is then dropped so
					// no later code joins a finished thread.
					WifiThread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				WifiThread = null;
			}
		}

		if(loadThread.isAlive()){
			try {
				loadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	 public void onBackPressed(){
		if(Ads && showAds){
			// The interstitial is built here on first use if onCreate didn't preload it.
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
	
	private void updateList(){
		for(int i = 0; i < List_ItemCount; i++)
			List_Found[i] = false;
		
		if(WFN_Connections > 0){
			for(int i = 0; i < WFN_Connections; i++){
				int j = 0;
				boolean found = false;
				
				if(List_ItemCount > 0){

					while(j < List_ItemCount && found == false){
						// Entries are matched by BSSID, so two access points with the same SSID
						// stay as separate rows.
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
					// Capabilities look like "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]". Splitting on
					// "]" gives one flag per piece, and that example yields "WPA, WPA2".
					String[] isplit = WFN_Capabilities[i].split("]");
					String encrypt = "";
					boolean comma = false;
					
					for(String str:isplit) {
						if(str.contains("WPA3")){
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
					
					// When the list fills up, the count wraps to 0 and later new networks
					// overwrite entries from index 0 onward.
					if(List_ItemCount >= 2500)
						List_ItemCount = 0;
				}
			}
		}
		// Networks missing from this scan keep their row, but their level is set to 0 to mark them
		// as not currently seen.
		for(int i = 0; i < List_ItemCount; i++){
			if(List_Found[i] == false){
				List_Level[i] = 0;
			}
		}
	}
	
	
}
