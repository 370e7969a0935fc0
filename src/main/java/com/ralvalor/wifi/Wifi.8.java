package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class Wifi extends Activity  implements View.OnTouchListener  {

	int dpi;
	
	// paint
	Paint p_MeterBackground,
	p_GraphBackground,
	p_ChannelBackground,
	p_ListBackground,
	p_DialBackground,
	p_DialBorder,
	p_DialBorder2,
	p_DialMajorMarker,
	p_DialMinorMarker,
	p_DialColourMarkerGreen,
	p_DialColourMarkerGreen2,
	p_DialColourMarkerOrange,
	p_DialColourMarkerGrey,
	p_DialText, 
	p_DialSmallText,
	p_OctavesFill,
	p_GraphBorder,
	p_GraphBorder2,
	p_OctaveAxisLine,
	p_OctaveAxisLine2,
	p_GraphBorderAxisLine,
	p_TimeGraphText,
	p_TimeGraphText2,
	p_TimeGraphLine,
	p_fadeLine,
	p_TimeGraphTitleText,
	p_TimeGraphTitleText2,
	p_MainGraphText,
	p_MainGraphText2,
	p_MainGraphTitleText,
	p_MainGraphTitleText2,
	p_MainGraphLine,
	p_ChannelGraphText,
	p_ChannelGraphText_y,
	p_ChannelGraphText2,
	p_ChannelGraphTitleText,
	p_ChannelGraphTitleText2,
	p_ChannelGraphTitleText3,
	p_ChannelGraphLine,
	p_ChannelGraphWifiText,
	p_maxneedle,
	p_List_Text,
	p_List_Text2,
	p_List_Text3,
	p_List_Text3b,
	p_List_Text4,
	p_List_Text4b,
	p_List_Text5,
	p_List_Text5_b,
	p_List_Text5Small,
	p_List_Text5Small_b,
	p_List_Text5_c,
	p_List_Text5Small_c,
	p_Info_hl,
	p_Info_hl2,
	p_Info_dis,
	p_cc_LinkSpeed,
	p_cc_LinkSpeed2,
	p_cc_MAC,
	p_cc_Address,
	p_DialTextLarge,
	p_list_bars,
	p_list_bars_c1,
	p_list_bars_c2,
	p_list_bars_c3,
	p_cc_IPAddress,
	p_cc_IPAddress2,
	p_SPLText4,
	p_SPLText3,
	p_cc_freq,
	p_cc_freq2,
	p_cc_channel,
	p_cc_channel2,
	p_List_bg,
	p_SPLText,
	p_SPLText_hl,
	p_SPLText2,
	p_bg,
	p_bg_line,
	p_ListSideBar_bg,
	p_ListSideBar,
	p_cc_SSID,
	p_PlotList_Text,
	p_PlotList_Text2,
	p_PlotList_Text_Channel,
	p_PlotList_Text_Channel_dis,
	p_PlotList_Text_dis,
	p_PlotList_Text_ChannelSmall,
	p_PlotList_Text2_dis,
	p_PlotList_Text2Small_dis,
	p_PlotList_bg,
	p_PlotList_bg2,
	p_PlotList_tickbox,
	p_PlotList_tickbox_dis,
	p_PlotList_bg3,
	p_OL2_Background,
	p_OL2_Text,
	p_OL2_Text_hl,
	p_OL2_Text_Arrow,
	p_OL2_Text_Arrow_hl,
	p_OL2Line,
	p_PlotList_Text2Small,
	p_PlotList_Text_Tick;
	
	/**
	 * These sizes are copied into the paints by value when init_paints runs. Assigning a new size
	 * afterwards leaves existing paints unchanged until init_paints is called again.
	 */
	float 	DialTextSize,
	DialTextLargeSize,
	MainGraphTextSize,
	ChannelGraphTextSize,
	TimeGraphTextSize,
	SPLTextSize2,
	SPLTextSize,
	PlotList_TextSize,
	PlotList_TextSize2,
	PlotList_TextSizeTick,
	cc_LinkSpeedTextSize,
	List_TextSize,
	OL_Options_TextSze,
	List_TextSize2;

	/**
	 * Builds every shared Paint in one pass. dpi and all text sizes must already hold their final
	 * values, because each one is read exactly once here. If dpi is 0, the dpi-scaled strokes get
	 * width 0, which Android draws as a one-pixel hairline.
	 */
	private void init_paints() {

		p_SPLText = new Paint();
		p_SPLText.setColor(Color.rgb(97, 175, 186));
		p_SPLText.setStyle(Paint.Style.FILL_AND_STROKE);
		// The three SPLText2-sized paints below share one size and differ only in colour.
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
		// Alpha 200/255 gives about 78% opacity for a 1 px border. The 3 px second border at alpha
		// 50 (about 20%) is much fainter.
		p_DialBorder.setColor(Color.argb(200,150, 150, 155));
		// Plain border and line widths throughout are fixed pixel counts. Unlike the dial markers,
		// they do not grow with dpi.
		p_DialBorder.setStrokeWidth(1);
		p_DialBorder.setStyle(Paint.Style.STROKE);

		p_DialBorder2 = new Paint();
		p_DialBorder2.setColor(Color.argb(50,150, 150, 155));
		p_DialBorder2.setStrokeWidth(3);
		p_DialBorder2.setStyle(Paint.Style.STROKE);

		p_DialMajorMarker = new Paint();
		p_DialMajorMarker.setColor(Color.argb(255, 50, 50,50));
		// Scales from a 160 dpi baseline and rounds up, so the width is never below one pixel
		// while dpi is positive. At 160 dpi this gives 3 px, at 240 it gives ceil(4.5) = 5 px, and
		// at 480 it gives 9 px.
		p_DialMajorMarker.setStrokeWidth((int) Math.ceil(3.0f*dpi/160.0f));

		p_DialMinorMarker = new Paint();
		p_DialMinorMarker.setColor(Color.argb(255, 0,0, 0));
		// At 160 dpi this gives 2 px, at 240 it gives 3 px, and at 320 it gives 4 px.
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
		// The integer cast drops the fractional part, so a DialTextSize of 25.7 renders at 25.
		p_DialText.setTextSize((int)DialTextSize);

		p_DialSmallText  = new Paint();
		p_DialSmallText.setColor(Color.argb(255, 0, 20 ,0 ));
		// The cast binds to DialTextSize alone, so the size is truncated before scaling. For
		// example, 25.7 becomes 25 and then 22.5. Dropping the cast would give 23.13 instead.
		p_DialSmallText.setTextSize((int)DialTextSize*0.9f);
		// Glyphs are drawn at 80% of their normal width, which narrows the text beyond the 0.9
		// size factor.
		p_DialSmallText.setTextScaleX(0.8f);

		// change color balance
		ColorMatrix cm_2 = new ColorMatrix();
		cm_2.reset();
		// Axis 1 is green in ColorMatrix.setRotate, so the red and blue channels are rotated by 90
		// degrees.
		cm_2.setRotate(1,90);
		ColorMatrixColorFilter filter_blue_2 = new ColorMatrixColorFilter(cm_2);

		// This paint sets no colour, so drawn pixels keep their source colour. The filter then
		// rotates hue 90 degrees about the green axis, and alpha 100/255 leaves about 39% opacity.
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
		// The secondary text is 80% of the base size, so 20 becomes 16. The main and channel
		// graphs use the same 0.8 ratio.
		p_TimeGraphText2.setTextSize(TimeGraphTextSize*0.8f);
		
		p_TimeGraphTitleText = new Paint();
		// The 68,210,231 title colour also appears in p_SPLText_hl, the main graph titles and the
		// channel graph titles. Change them together to keep the highlights consistent.
		p_TimeGraphTitleText.setColor(Color.rgb(68,210,231));
		p_TimeGraphTitleText.setStyle(Paint.Style.FILL_AND_STROKE);
		p_TimeGraphTitleText.setTextSize(TimeGraphTextSize);
		
		p_TimeGraphTitleText2 = new Paint();
		p_TimeGraphTitleText2.setColor(Color.rgb(68,210,231));
		p_TimeGraphTitleText2.setStyle(Paint.Style.FILL_AND_STROKE);
		// Title size is 150% of the base, so 20 becomes 30. The main and channel graph titles use
		// the same 1.5 ratio.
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
		// Uses the same 40,40,40 grey as the meter, graph, channel and list backgrounds. Anything
		// drawn with it matches those backgrounds, so a background colour change needs this value
		// changed too.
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
		cm.reset();
		// Axis 0 is red here, so this filter rotates green and blue, which gives a different tint
		// from filter_blue_2.
		cm.setRotate(0,90);
		ColorMatrixColorFilter filter_blue = new ColorMatrixColorFilter(cm);

		// The same tint as p_Info_hl2 is used, but alpha 100 makes this one a translucent overlay.
		p_Info_hl = new Paint();
		p_Info_hl.setColorFilter(filter_blue);
		p_Info_hl.setAlpha(100);
		
		p_OL2_Text = new Paint();
		p_OL2_Text.setColor(Color.argb(255, 222, 222 ,222));
		p_OL2_Text.setTextSize(OL_Options_TextSze);
		p_OL2_Text.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_OL2_Text_hl = new Paint();
		// The 78,226,239 highlight colour is shared with p_PlotList_Text and with the highlighted
		// arrow.
		p_OL2_Text_hl.setColor(Color.argb(255, 78, 226 ,239));
		p_OL2_Text_hl.setTextSize(OL_Options_TextSze);
		p_OL2_Text_hl.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_OL2_Background = new Paint();
		// Alpha 235/255 leaves the background about 92% opaque, so content underneath shows
		// faintly.
		p_OL2_Background.setColor(Color.argb(235, 105, 185, 192));
		p_OL2_Background.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_OL2_Text_Arrow = new Paint();
		p_OL2_Text_Arrow.setColor(Color.argb(255, 222, 222 ,222));
		p_OL2_Text_Arrow.setTextSize(OL_Options_TextSze*0.75f);
		// STROKE draws these glyphs as outlines rather than solid shapes, at 75% of
		// OL_Options_TextSze. The highlighted version differs only in colour.
		p_OL2_Text_Arrow.setStyle(Paint.Style.STROKE);
		
		p_OL2_Text_Arrow_hl = new Paint();
		p_OL2_Text_Arrow_hl.setColor(Color.argb(255, 78, 226 ,239));
		p_OL2_Text_Arrow_hl.setTextSize(OL_Options_TextSze*0.75f);
		p_OL2_Text_Arrow_hl.setStyle(Paint.Style.STROKE);
		
		p_OL2Line= new Paint();
		p_OL2Line.setColor(Color.argb(200, 50, 110 ,120));
		p_OL2Line.setStrokeWidth(1);
		p_OL2Line.setStyle(Paint.Style.STROKE);

		
		
		p_PlotList_Text = new Paint();
		p_PlotList_Text.setColor(Color.argb(255, 78, 226 ,239));
		p_PlotList_Text.setTextSize(PlotList_TextSize);
		p_PlotList_Text.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_Text2 = new Paint();
		p_PlotList_Text2.setColor(Color.rgb(78, 170, 93));
		p_PlotList_Text2.setTextSize(PlotList_TextSize);
		p_PlotList_Text2.setStyle(Paint.Style.FILL_AND_STROKE);
		
		// Same colour as p_PlotList_Text2 but drawn at PlotList_TextSize2. The other Small and
		// _dis pairs follow the same split.
		p_PlotList_Text2Small = new Paint();
		p_PlotList_Text2Small.setColor(Color.rgb(78, 170, 93));
		p_PlotList_Text2Small.setTextSize(PlotList_TextSize2);
		p_PlotList_Text2Small.setStyle(Paint.Style.FILL_AND_STROKE);

		p_PlotList_Text_dis = new Paint();
		// The disabled plot-list paints all use the 120,120,120 grey. The tickbox uses the same
		// grey in p_PlotList_tickbox_dis.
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
		// Same hue as the enabled channel text, but at alpha 50/255 (about 20%), so a disabled
		// channel label fades rather than turning grey.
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
		// STROKE draws the tick glyph as an outline at its own size, PlotList_TextSizeTick.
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
		// Unlike its neighbours, this paint uses List_TextSize2.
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
		
		// The Small variants keep the colour of their full-size partner and only switch to
		// List_TextSize2.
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
		// The same 210,175,50 appears in p_DialColourMarkerOrange, and the bar colours c1 and c3
		// are close to the grey and green dial markers. Keep them together if the scheme changes.
		p_list_bars_c2.setColor(Color.rgb(210, 175, 50));
		p_list_bars_c2.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_list_bars_c3 =new Paint();
		p_list_bars_c3.setColor(Color.rgb(100, 220, 100));
		p_list_bars_c3.setStyle(Paint.Style.FILL_AND_STROKE);
		
		
		p_DialColourMarkerGreen = new Paint();
		p_DialColourMarkerGreen.setColor(Color.rgb(70, 160, 70));
		p_DialColourMarkerGreen.setStyle(Paint.Style.FILL_AND_STROKE);
		// Uses a 240 dpi baseline, unlike the major and minor markers, so these strokes are
		// thinner at the same density. At 120 dpi this gives 1 px, at 160 it gives ceil(1.33) = 2
		// px, and at 480 it gives 4 px. The other three colour markers repeat this formula and
		// should stay in step with it.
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
		// Shares the 40,40,40 grey of the panel backgrounds, but is used over the black p_bg. Its
		// 2 px width is fixed and does not scale with dpi.
		p_bg_line.setColor(Color.rgb(40, 40, 40));
		p_bg_line.setStrokeWidth(2);
		p_bg_line.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_ListSideBar =new Paint();
		p_ListSideBar.setColor(Color.rgb(40, 140, 180));
		p_ListSideBar.setStyle(Paint.Style.FILL_AND_STROKE);
		
		p_ListSideBar_bg =new Paint();
		p_ListSideBar_bg.setColor(Color.rgb(50, 60, 80));
		p_ListSideBar_bg.setStyle(Paint.Style.FILL_AND_STROKE);
		
		
		
		// Rebuilds the same red-axis 90 degree rotation that filter_blue already holds. p_Info_hl2
		// differs from p_Info_hl only by keeping full alpha.
		cm.reset();
		cm.setRotate(0,90);
		ColorMatrixColorFilter filter_blue1 = new ColorMatrixColorFilter(cm);

		p_Info_hl2 = new Paint();
		p_Info_hl2.setColorFilter(filter_blue1);
		
		// greyed out
		cm.reset();
		// Saturation 0 maps every colour to grey. Combined with alpha 100/255 below, a disabled
		// item is drawn as dim greyscale.
		cm.setSaturation(0);
		ColorMatrixColorFilter filter_blue3 = new ColorMatrixColorFilter(cm);

		p_Info_dis = new Paint();
		p_Info_dis.setColorFilter(filter_blue3);
		p_Info_dis.setAlpha(100);

	}
}
