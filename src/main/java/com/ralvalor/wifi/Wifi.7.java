package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

public class Wifi extends Activity implements View.OnTouchListener {
	
	//Dimensions/Sizes
	float Meter_Width;
	/**
	 * Each image is scaled to the width and height pair named after it in generateBitmaps.
	 */
	float Meter_Height;
	float BigNeedle_Width;
	float BigNeedle_Height;
	float Button_Info_Width;
	float Button_Info_Height;
	float Button_Pause_Width;
	float Button_Pause_Height;
	float Button_Settings_Width;
	float Button_Settings_Height;
	float Button_TG_Settings_Width;
	float Button_TG_Settings_Height;
	float Button_Meter_Width;
	float Button_Meter_Height;
	float Button_Channel_Width;
	float Button_Channel_Height;
	float Button_Graph_Width;
	float Button_Graph_Height;
	float Button_List_Width;
	float Button_List_Height;
	float Button_Clear_Width;
	float Button_Clear_Height;
	
	//LoadingProgress
	int loadingprogress;

	//Bitmaps
	Bitmap bm_background;
	Bitmap bm_bigNeedle;
	Bitmap bm_info;
	Bitmap bm_pause;
	Bitmap bm_settings;
	Bitmap bm_info_hl;
	Bitmap bm_pause_hl;
	Bitmap bm_settings_hl;
	Bitmap bm_meter;
	Bitmap bm_channel;
	Bitmap bm_graph;
	Bitmap bm_list;
	Bitmap bm_meter_hl;
	Bitmap bm_channel_hl;
	Bitmap bm_graph_hl;
	Bitmap bm_list_hl;
	Bitmap bm_tg_settings;
	Bitmap bm_clear;
	
/**
 * Decodes each drawable and scales it to its size field, so all those fields must already be set.
 * Each call adds 20 to loadingprogress and never resets it, so calling this again pushes the count
 * past 20.
 */
private void generateBitmaps(){
		//Load Images
   	 
   	 bm_background = BitmapFactory.decodeResource(getResources(), R.drawable.background);
   	 // The (int) cast truncates, so 47.9f gives 47. A size below 1 casts to 0, and
   	 // createScaledBitmap throws IllegalArgumentException for a zero width or height.
   	 bm_background = Bitmap.createScaledBitmap(bm_background, (int) Meter_Width, (int) Meter_Height , true);
   	 // The background step adds three to loadingprogress while every other image adds one, so it
   	 // counts for 3 of the 20.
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
   	 // The highlighted image uses the same Button_Info sizes as bm_info, so both have equal
   	 // dimensions.
   	 bm_info_hl = Bitmap.createScaledBitmap(bm_info_hl, (int) Button_Info_Width, (int) Button_Info_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_pause_hl = BitmapFactory.decodeResource(getResources(), R.drawable.pause_hl);
   	 // This uses the same sizes as bm_pause.
   	 bm_pause_hl = Bitmap.createScaledBitmap(bm_pause_hl, (int) Button_Pause_Width, (int) Button_Pause_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_settings_hl = BitmapFactory.decodeResource(getResources(), R.drawable.settings_hl);
   	 bm_settings_hl = Bitmap.createScaledBitmap(bm_settings_hl, (int) Button_Settings_Width, (int)Button_Settings_Height, true);
   	 loadingprogress ++;
   	 
   	 bm_meter = BitmapFactory.decodeResource(getResources(), R.drawable.meter);
   	 bm_meter= Bitmap.createScaledBitmap(bm_meter, (int) Button_Meter_Width, (int) Button_Meter_Height , true);
   	 loadingprogress ++;
   	 
   	 bm_meter_hl= BitmapFactory.decodeResource(getResources(), R.drawable.meter_hl);
   	 // This uses the same sizes as bm_meter; the same holds for each later _hl image and its plain
   	 // image.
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
   	 // This is the last increment, so loadingprogress has risen by exactly 20 once this returns.
   	 loadingprogress ++;
    }
}
