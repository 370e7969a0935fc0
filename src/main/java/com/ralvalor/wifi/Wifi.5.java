package com.ralvalor.wifi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Wifi extends Activity implements View.OnTouchListener {
	long FirstRunTime; 
	long currenttime;
	boolean showAds=false;
	boolean AdsOptionEnabled=true;
	long disableTime=6*60*60*1000;
	Boolean GOOGLE=true;

	boolean soundOn =true;
	boolean stayAwake=true;						// false means device can go to sleep, true mean never sleep
	boolean UpdateStayAwake=false;				// set by settings menu when change state
	boolean vibrateOn=true;

	float DISPLAY_Width,DISPLAY_Height;

	//----------------TIME_GRAPH---------------
	int TimeGraphUpdateSpeed=1;
	float []TimeGraphData=new float[200]; 
	int TimeGraphHistroy_ptr=0;
	int TimeGraphDataCount=0;
	int TimeGraphSubCount=0;
	int TimeGraphSubCountMax=4;
	int TimeGraphSPLsum=0;
	boolean updating_time_graph=false;
	boolean updating_time_data=false;
	boolean autoscale=false;
	//----------------PLOT_LIST GRAPH---------------
	int MainGraphUpdateSpeed=1;
	float [][]MainGraphData;
	int MainGraphHistroy_ptr;
	int MainGraphDataCount;
	int MainGraphSubCount;
	int MainGraphSubCountMax;
	int MainGraphSPLsum;
	boolean updating_main_graph;
	boolean updating_main_data;
	boolean MainGraph_autoscale;
	boolean ChannelGraph_autoscale;
	boolean ChannelGraph_drawlabels;
	//----------------OPTIONS_LIST---------------
	boolean OL2options_Open;
	float OL2options_PC;
	int SelectedOption2;
	
	int OL2_Speed_SelectedOption;
	int OL2_AutoScale_SelectedOption;

	float OL2_Options_Left;
	float OL2_Options_Top;
	int	OL2_Options_PixelsPerRow;

	float OL2_Speed_Left;
	float OL2_Speed_Top;
	float OL2_Speed_Width;
	float OL2_Speed_PixelsPerRow;

	float OL2_AutoScale_Left;
	float OL2_AutoScale_Top;
	float OL2_AutoScale_Width;
	float OL2_AutoScale_PixelsPerRow;
	//----------------OPTIONS_LIST---------------
	boolean OL3options_Open;
	float OL3options_PC;
	int OL3_SelectedOption;

	int OL3_Speed_SelectedOption;
	int OL3_AutoScale_SelectedOption;

	float OL3_Options_Left;
	float OL3_Options_Top;
	int	OL3_Options_PixelsPerRow;

	float OL3_Speed_Left;
	float OL3_Speed_Top;
	float OL3_Speed_Width;
	float OL3_Speed_PixelsPerRow;

	float OL3_AutoScale_Left;
	float OL3_AutoScale_Top;
	float OL3_AutoScale_Width;
	float OL3_AutoScale_PixelsPerRow;
	//----------------OPTIONS_LIST---------------
	boolean OL4options_Open;
	float OL4options_PC;
	int OL4_SelectedOption;

	int OL4_AutoScale_SelectedOption;
	int OL4_Labels_SelectedOption;

	float OL4_Options_Left;
	float OL4_Options_Top;
	int	OL4_Options_PixelsPerRow;

	float OL4_AutoScale_Left;
	float OL4_AutoScale_Top;
	float OL4_AutoScale_Width;
	float OL4_AutoScale_PixelsPerRow;

	float OL4_Labels_Left;
	float OL4_Labels_Top;
	float OL4_Labels_Width;
	float OL4_Labels_PixelsPerRow;
	//----------------------------------------------

	int PlotList_ItemCount;

	private void action_options_touch2(float x, float y, int ttype) {
		boolean touch_in_menu=false;
		if(OL2options_PC > 50){
			if(x > OL2_Options_Left){
				if(x > OL2_Options_Left && y < OL2_Options_Top){
					// Rows are counted upward from OL2_Options_Top, so the row nearest the top
					// edge is option 2. With 40 pixels per row and Top 300, y=290 gives 2-0=2,
					// y=200 gives 2-2=0, and y=170 gives 2-3=-1, which is above the three rows.
					int newso=2-(int)Math.floor((OL2_Options_Top-y)/OL2_Options_PixelsPerRow);
					if(newso < 0 && ttype==0) OL2options_Open=false;
					// Any index outside 0..2 becomes -1, so neither submenu branch below can match
					// until a valid row is touched again.
					if(newso >= 0 && newso < 3) SelectedOption2=newso; else SelectedOption2=-1;
					touch_in_menu=true;
					// The clear row acts only on ttype 2. Other touch types just highlight it.
					if(ttype==2 && SelectedOption2==2) {
						clearGraph();
					}
				}
			}else{
				// Touches at or left of OL2_Options_Left go to the submenu of the selected option.
				// The bounds allow exactly three rows, counted down from OL2_Speed_Top.
				if(SelectedOption2==0 && x > OL2_Speed_Left && x < OL2_Speed_Left+OL2_Speed_Width && y > OL2_Speed_Top && y < OL2_Speed_Top+OL2_Speed_PixelsPerRow*3){ // Slow,Medium,Fast
					int newso=(int)Math.floor((y-OL2_Speed_Top)/OL2_Speed_PixelsPerRow);
					if(newso >= 0 && newso < 3 && newso != OL2_Speed_SelectedOption){
						OL2_Speed_SelectedOption=newso;

						// The speed value runs opposite to the row order: Slow is 2 and Fast is 0.
						if(OL2_Speed_SelectedOption==0) TimeGraphUpdateSpeed=2; // Slow
						if(OL2_Speed_SelectedOption==1) TimeGraphUpdateSpeed=1; // Medium
						if(OL2_Speed_SelectedOption==2)	TimeGraphUpdateSpeed=0; // Fast
					}
					touch_in_menu=true;
				}
				if(SelectedOption2==1 && x > OL2_AutoScale_Left && x < OL2_AutoScale_Left+OL2_AutoScale_Width && y > OL2_AutoScale_Top && y < OL2_AutoScale_Top+OL2_AutoScale_PixelsPerRow*2){ // On,Off
					int newso=(int)Math.floor((y-OL2_AutoScale_Top)/OL2_AutoScale_PixelsPerRow);
					if(newso >= 0 && newso < 2 && newso != OL2_AutoScale_SelectedOption){
						OL2_AutoScale_SelectedOption=newso;
					}
					// autoscale is reapplied on every touch inside the box, even when the row did
					// not change.
					if(OL2_AutoScale_SelectedOption==0) autoscale=true;
					if(OL2_AutoScale_SelectedOption==1) autoscale=false;
					touch_in_menu=true;
				}
			}
		}
		// Only a ttype 0 touch outside every menu region closes the menu. Other touch types leave
		// it open.
		if(!touch_in_menu && ttype==0) {
			OL2options_Open=false;
		}
	}
	private void clearGraph(){
		// This sleeps on the calling thread until updating_time_graph is false. An interrupt is
		// ignored, so the loop keeps waiting.
		while (updating_time_graph){try {Thread.sleep(1);} catch (InterruptedException e) {}}
		// updating_time_data stays true for the whole reset, so readers can see that the buffer is
		// being rewritten.
		updating_time_data=true;
		TimeGraphHistroy_ptr=0;
		TimeGraphDataCount=0;
		TimeGraphSubCount=0;
		// The sub-count limit goes back to 4, not to whatever value it had before.
		TimeGraphSubCountMax=4;
		TimeGraphSPLsum=0;
		// The literal 200 matches the length of TimeGraphData.
		for(int i=0;i<200;i++)
			TimeGraphData[i]=0;
		updating_time_data=false;
	}

	private void action_options_touch3(float x, float y, int ttype) {
		boolean touch_in_menu=false;
		if(OL3options_PC > 50){
			if(x > OL3_Options_Left){
				if(x > OL3_Options_Left && y < OL3_Options_Top){
					// This uses the same upward row count as the time-graph menu: 2 is the row
					// nearest OL3_Options_Top, and -1 is above the list.
					int newso=2-(int)Math.floor((OL3_Options_Top-y)/OL3_Options_PixelsPerRow);
					if(newso < 0 && ttype==0) OL3options_Open=false;
					if(newso >= 0 && newso < 3) OL3_SelectedOption=newso; else OL3_SelectedOption=-1;
					touch_in_menu=true;
					if(ttype==2 && OL3_SelectedOption==2) {
						clearMainGraph();
					}
				}
			}else{
				if(OL3_SelectedOption==0 && x > OL3_Speed_Left && x < OL3_Speed_Left+OL3_Speed_Width && y > OL3_Speed_Top && y < OL3_Speed_Top+OL3_Speed_PixelsPerRow*3){ // Slow,Medium,Fast
					int newso=(int)Math.floor((y-OL3_Speed_Top)/OL3_Speed_PixelsPerRow);
					if(newso >= 0 && newso < 3 && newso != OL3_Speed_SelectedOption){
						OL3_Speed_SelectedOption=newso;

						if(OL3_Speed_SelectedOption==0) MainGraphUpdateSpeed=2; // Slow
						if(OL3_Speed_SelectedOption==1) MainGraphUpdateSpeed=1; // Medium
						if(OL3_Speed_SelectedOption==2)	MainGraphUpdateSpeed=0; // Fast
					}
					touch_in_menu=true;
				}
				if(OL3_SelectedOption==1 && x > OL3_AutoScale_Left && x < OL3_AutoScale_Left+OL3_AutoScale_Width && y > OL3_AutoScale_Top && y < OL3_AutoScale_Top+OL3_AutoScale_PixelsPerRow*2){ // On,Off
					int newso=(int)Math.floor((y-OL3_AutoScale_Top)/OL3_AutoScale_PixelsPerRow);
					if(newso >= 0 && newso < 2 && newso != OL3_AutoScale_SelectedOption){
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
	private void clearMainGraph() {
		// This waits like clearGraph, but on updating_main_graph. The sub-count limit here resets
		// to 2.
		while (updating_main_graph){try {Thread.sleep(1);} catch (InterruptedException e) {}}
		updating_main_data=true;
		MainGraphHistroy_ptr=0;
		MainGraphDataCount=0;
		MainGraphSubCount=0;
		MainGraphSubCountMax=2;
		MainGraphSPLsum=0;
		// MainGraphData is indexed [sample][item]. It must be at least 200 by PlotList_ItemCount,
		// or this loop goes out of bounds.
		for(int j=0;j<PlotList_ItemCount;j++) {
			for(int i=0;i<200;i++)
				MainGraphData[i][j]=0;
		}
		updating_main_data=false;
	}
	
	private void action_options_touch4(float x, float y, int ttype) {
		boolean touch_in_menu=false;
		if(OL4options_PC > 50){
			if(x > OL4_Options_Left){
				if(x > OL4_Options_Left && y < OL4_Options_Top){
					// This menu has two rows, so counting starts at 1: the row nearest
					// OL4_Options_Top is 1, and -1 is above it.
					int newso=1-(int)Math.floor((OL4_Options_Top-y)/OL4_Options_PixelsPerRow);
					if(newso < 0 && ttype==0) OL4options_Open=false;
					if(newso >= 0 && newso < 2) OL4_SelectedOption=newso; else OL4_SelectedOption=-1;
					touch_in_menu=true;
				}
			}else{
				if(OL4_SelectedOption==0 && x > OL4_AutoScale_Left && x < OL4_AutoScale_Left+OL4_AutoScale_Width && y > OL4_AutoScale_Top && y < OL4_AutoScale_Top+OL4_AutoScale_PixelsPerRow*2){ // On,Off
					int newso=(int)Math.floor((y-OL4_AutoScale_Top)/OL4_AutoScale_PixelsPerRow);
					if(newso >= 0 && newso < 2 && newso != OL4_AutoScale_SelectedOption){
						OL4_AutoScale_SelectedOption=newso;

						// Unlike the other menus, these flags change only when the selected row
						// actually changes.
						if(OL4_AutoScale_SelectedOption==0) ChannelGraph_autoscale=true;
						if(OL4_AutoScale_SelectedOption==1) ChannelGraph_autoscale=false;
					}
					touch_in_menu=true;
				}
				if(OL4_SelectedOption==1 && x > OL4_Labels_Left && x < OL4_Labels_Left+OL4_Labels_Width && y > OL4_Labels_Top && y < OL4_Labels_Top+OL4_Labels_PixelsPerRow*2){ // On,Off
					int newso=(int)Math.floor((y-OL4_Labels_Top)/OL4_Labels_PixelsPerRow);
					if(newso >= 0 && newso < 2 && newso != OL4_Labels_SelectedOption){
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
		final CheckBox checkbox_SoundOn,checkbox_StayAwake,checkbox_Vibrate,checkbox_ShowAds;
		final TextView textviewAdsText;
		View nnView = LayoutInflater.from(this).inflate(R.layout.settings, null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setView(nnView);
		checkbox_SoundOn=(CheckBox) nnView.findViewById(R.id.checkBoxSoundOn);
		checkbox_StayAwake=(CheckBox) nnView.findViewById(R.id.checkBoxStayAwake);
		checkbox_Vibrate=(CheckBox) nnView.findViewById(R.id.checkBoxVibrate);
		// The ads checkbox is looked up by the id R.id.textviewAdsText, and the text under it by
		// R.id.textView2.
		checkbox_ShowAds=(CheckBox) nnView.findViewById(R.id.textviewAdsText);
		textviewAdsText=(TextView) nnView.findViewById(R.id.textView2);
		// Click sounds on the other checkboxes follow soundOn here. The listener further down
		// keeps them in step while the dialog is open.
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
		// A negative elapsed time (clock earlier than FirstRunTime) or an expired window
		// re-enables the option.
		if(currenttime-FirstRunTime <=disableTime && currenttime-FirstRunTime >=0){
			// This gives the remaining hours, rounded up. Dividing by a float keeps the fraction,
			// so 4.5 h elapsed of 6 h leaves 1.5 and shows 2.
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
			// While the option is locked, the box is forced on and disabled, so Done stores
			// showAds as true.
			checkbox_ShowAds.setChecked(true);
			checkbox_ShowAds.setEnabled(false);
			if(hrs==1){
				textviewAdsText.setText("   (This setting will be enabled in "+String.valueOf(hrs)+" hour)");
			}else{
				textviewAdsText.setText("   (This setting will be enabled in "+String.valueOf(hrs)+" hours)");
			} 
		}

		alertDialogBuilder.setPositiveButton("Done",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// Only Done saves through set_prefs. stayAwake and soundOn are already changed in
				// the fields by the listeners below, even if the dialog is dismissed without Done.
				soundOn = checkbox_SoundOn.isChecked();
				vibrateOn=checkbox_Vibrate.isChecked();
				stayAwake = checkbox_StayAwake.isChecked();
				showAds = checkbox_ShowAds.isChecked();
				set_prefs();  
			}
		});
		AlertDialog adchangename = alertDialogBuilder.create();
		adchangename.show();
		
		// Dialog buttons and window attributes are only available after show(), so this must
		// follow it.
		Button btn= adchangename.getButton(AlertDialog.BUTTON_POSITIVE);
		btn.setSoundEffectsEnabled(soundOn);
		Button btn2= adchangename.getButton(AlertDialog.BUTTON_NEGATIVE);
		btn2.setSoundEffectsEnabled(soundOn);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(adchangename.getWindow().getAttributes());
	    // The dialog is sized to 95% of the display in each direction, centred.
	    lp.width = (int)(DISPLAY_Width*0.95f);
	    lp.height = (int)(DISPLAY_Height*0.95f);
	    lp.x=0;
	    lp.y=0;
	    lp.gravity=Gravity.CENTER;
	    adchangename.getWindow().setAttributes(lp);

		checkbox_StayAwake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					stayAwake=true;
					// UpdateStayAwake tells other code that the wake setting changed. Nothing here
					// clears it.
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
		AlertDialog.Builder db = new AlertDialog.Builder(this);
		LinearLayout ll = new LinearLayout(this);
		TextView tv = new TextView(this);
		TextView tv4 = new TextView(this);
		// The value 1 is LinearLayout.VERTICAL, and the 0 below is HORIZONTAL, which puts the
		// title and the link on one row.
		ll.setOrientation(1);
		LinearLayout ll2 = new LinearLayout(this);
		ll2.setOrientation(0);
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
				// The store search opens only when GOOGLE is true; otherwise the tap does nothing.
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
		// The guide is loaded from an HTML file bundled in the app's assets.
		wv.loadUrl("file:///android_asset/index_wifi.html");
		db.setView(ll);
		AlertDialog db2 = db.create();
		db2.show();
	}
}
