package com.ralvalor.wifi;

import android.app.Activity;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

public class Wifi extends Activity implements View.OnTouchListener
{
	//===============================================
	//Thread
	Thread WifiThread;
	Boolean WifiScanning = false;
	boolean WifiThreadStarted = false;

	//===============================================
	//Wifi Manager and WifiInfo
	WifiManager wifi_M;
	WifiInfo wInfo;

	//===============================================
	//Wifi Current Connection Details
	String CC_Address; //BSSID 	String 	The address of the access point
	int CC_IPAddress; // 	The IP address in integer format. 192.168.1.0 = 0x00.01.a8.c0
	String CC_IPAddressString;
	int CC_LinkSpeed; // 		The link speed in Mb/s
	String CC_SSID; // 	SSID 	String 	The service set identifier (SSID) of the current access point.
	String CC_MAC; //  	The MAC address
	int CC_NetworkId; //  	The current network ID
	long LastCCStartTime;
	Long LastScanStartTime;
	int CC_Rssi;
	boolean CC_HiddenSSID;

	//===============================================
	//Wifi Found Networks
	int WFN_Connections = 0;
	String[] WFN_Name = new String[2500];
	String[] WFN_Address = new String[2500];
	int[] WFN_Freq = new int[2500];
	int[] WFN_Level = new int[2500];

	//===============================================
	//SPL
	float SPLvalue = 0, SPLmax = -1000, SPLmin = 1000, SPLaverage = 0, SPLaveragesum = 0;
	int SPLaveragecount = 0;
	long SPLAveragingstarttime, TotalPausedTime = 0;		
	boolean PAUSED = false;
	boolean firstRSSIMeasurementDone = false;
	
	//===============================================
	//Time Graph
	int TimeGraphUpdateSpeed = 1;
	float[] TimeGraphData = new float[200];
	int TimeGraphHistroy_ptr = 0,
			TimeGraphDataCount = 0,
			TimeGraphSubCount = 0,
			TimeGraphSubCountMax=4,
			TimeGraphSPLsum = 0;
	boolean updating_time_graph = false,
			updating_time_data = false;

	//===============================================
	//Main Graph
	int MainGraphUpdateSpeed = 1;
	float[][] MainGraphData;
	int MainGraphHistroy_ptr, MainGraphDataCount, MainGraphSubCount, MainGraphSubCountMax;
	boolean updating_main_graph, updating_main_data;
	
	//===============================================
	//Plot List
	int PlotList_ItemCount;
	String[] PlotList_Name;
	String[] PlotList_Address;
	int[] PlotList_Channel;
	int[] PlotList_Level;
	boolean[] PlotList_Visible;
	
	int[] PlotList_Red;
	int[] PlotList_Green;
	int[] PlotList_Blue;
	boolean[] PlotList_Found;
	
	int[] PlotList_RedC;
	int[] PlotList_GreenC;
	int[] PlotList_BlueC;

	//===============================================
	//Loading view
	boolean Graphicsloaded;

	//===============================================
	private void updatePlotList()
	{		
		// Merges the scan results into the plot list by BSSID: known entries get their level and
		// channel updated, unseen ones are appended.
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
					// New entries take colours from a 12-entry palette in turn, e.g. the 14th
					// entry gets palette index 1.
					int col = PlotList_ItemCount%12;
					if (col>12) col = 0;
					PlotList_Red[PlotList_ItemCount] = PlotList_RedC[col];
					PlotList_Green[PlotList_ItemCount] = PlotList_GreenC[col];
					PlotList_Blue[PlotList_ItemCount] = PlotList_BlueC[col];
					PlotList_Found[PlotList_ItemCount] = true;
					PlotList_ItemCount += 1;
					if (PlotList_ItemCount >= 2500)
						PlotList_ItemCount = 0;
					// Re-sorting after every append keeps the list in channel order for display.
					orderPlotListByChannel();
				}
			}
		}
	}
	
	//===============================================
	private void orderPlotListByChannel()
	{
		if (PlotList_ItemCount>1){
			for (int i = 0; i < PlotList_ItemCount-1; i++)
			{
				for (int j = i+1; j < PlotList_ItemCount; j++)
				{
					boolean swap = false;
					if (PlotList_Channel[j] < PlotList_Channel[i] && PlotList_Channel[j] >= 0) swap = true;
					// Negative channels are moved behind positive ones.
					if (PlotList_Channel[i] < 0 && PlotList_Channel[j] > 0) swap = true;
					
					int chanI = PlotList_Channel[i];
					int chanJ = PlotList_Channel[j];
	    		    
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
	    		    }
				}
			}
		}
	}

	//===============================================
	private void getCurrentConnectionDetails(boolean paused)
	{
		if(!paused){
			WifiInfo wInfo = wifi_M.getConnectionInfo();
			CC_Address = wInfo.getBSSID(); //BSSID 	String 	The address of the access point
			CC_IPAddress = wInfo.getIpAddress(); // 	The IP address in integer format. 192.168.1.0 = 0x00.01.a8.c0
			// The integer holds the first octet in its low byte, so it is unpacked low byte first,
			// e.g. 0x0101a8c0 prints as 192.168.1.1.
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
			
			// Readings are taken only while a BSSID is reported, so statistics never include
			// samples from a disconnected state.
			if (CC_Address != null)
			{
				// The first reading resets the running average and seeds min and max with itself,
				// so the -1000/1000 starting values never show.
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
				// Running mean of every reading since the reset, e.g. -60 and -64 give -62.
				SPLaverage = SPLaveragesum / SPLaveragecount;
				
				if (SPLvalue < SPLmin) SPLmin=SPLvalue;
				if (SPLvalue > SPLmax) SPLmax=SPLvalue;
				
				updatetimegraph();
				
				firstRSSIMeasurementDone = true;
			}
			
			SupplicantState  supState = wInfo.getSupplicantState();
		
			supState.equals(SupplicantState.ASSOCIATED);
		
			WifiInfo.getDetailedStateOf(supState);
	}
	}

	//===============================================
	private void updatetimegraph()
	{
		// Waits while the graph is being drawn, then raises updating_time_data so the drawing side
		// can wait in turn.
		while (updating_time_graph)
		{
			try {
				Thread.sleep(1);
			} catch (InterruptedException e){};
		}
		  
		  updating_time_data = true;
		  
		  // Speeds 0 and 1 store every reading; speed 2 stores the mean of each
		  // TimeGraphSubCountMax readings, e.g. -60, -62, -58 and -64 store -61.
		  if ((TimeGraphUpdateSpeed==0) || (TimeGraphUpdateSpeed==1))
		  {
		    TimeGraphData[TimeGraphHistroy_ptr] = (float)SPLvalue;
		    TimeGraphHistroy_ptr ++;
		    TimeGraphDataCount ++;
		    // TimeGraphData is a 200-slot ring; only the pointer wraps, and TimeGraphDataCount
		    // keeps counting past 200.
		    if (TimeGraphHistroy_ptr >= 200) TimeGraphHistroy_ptr = 0;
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
		        if (TimeGraphHistroy_ptr >= 200) TimeGraphHistroy_ptr = 0;      
		      }      
		    }      
		  }
		  
		  updating_time_data = false;
	}
	
	private void updatemaingraph()
	{
		while (updating_main_graph)
		{
			try {
				Thread.sleep(1);
			} catch (InterruptedException e){};
		}
		  
		  updating_main_data = true;
		  
		  // Each history row holds one level per plot-list entry at that moment; slower speeds
		  // keep every MainGraphSubCountMax-th snapshot without averaging.
		  if ((MainGraphUpdateSpeed==0) || (MainGraphUpdateSpeed==1))
		  {
			for (int i = 0; i < PlotList_ItemCount; i++)
			  {
				  MainGraphData[MainGraphHistroy_ptr][i] = PlotList_Level[i];
			  }
			    MainGraphHistroy_ptr ++;
			    MainGraphDataCount ++;
			    if (MainGraphHistroy_ptr >= 200) MainGraphHistroy_ptr = 0;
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
				    if (MainGraphHistroy_ptr >= 200) MainGraphHistroy_ptr = 0;  
		      }      
		  }	  
		  updating_main_data = false;
	}

	//===============================================
	private void wifi_thread()
	{
		WifiThreadStarted = true;
		// Polls every 25 ms until WifiThreadStarted is cleared.
		WifiThread = new Thread(new Runnable(){public void run() {    
		while(WifiThreadStarted)
		{
			
			long ctime = System.currentTimeMillis();
			
			// A scan is requested at most once a second and only while WifiScanning is false; a
			// refused request leaves it false, so it is retried a second later.
			if ( ((ctime - LastScanStartTime) > 1000) && (!WifiScanning) )
			{
				LastScanStartTime = System.currentTimeMillis();
				WifiScanning = wifi_M.startScan();
			}
			
			// Connection details are refreshed about every 120 ms, apart from the scan timing.
			if ((ctime - LastCCStartTime) > 120)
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
    // Maps a 2.4 GHz centre frequency in MHz to its channel, allowing about 2 MHz either side,
    // e.g. 2437 gives 6; anything else, including 5 GHz, gives 0.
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
    // Channel 14 sits apart from the 5 MHz spacing at 2484, so its window is wider.
    if ((freq>2480) && (freq<2488)) ch=14;
    return ch;
  }
  
  //===============================================
  private int channel_to_freq(int ch)
  {
    // Inverse of freq_to_channel; unknown channels give 0.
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
  
  //===============================================
  Thread loadThread;
  int loadingprogress;
  private void load_thread()
  {
	  loadThread = new Thread(new Runnable(){public void run() { 
	  // loadingprogress counts finished steps; Graphicsloaded is set only once the bitmaps exist.
	  init_graphics();
	  loadingprogress+=1;
	  init_paints();
	  loadingprogress+=1;
	  generateBitmaps();
	  Graphicsloaded = true;
  }});
  loadThread.start();
  }
  
  
  
  }
