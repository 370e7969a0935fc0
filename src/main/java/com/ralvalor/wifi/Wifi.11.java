package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.wifi.WifiManager;
import android.view.SurfaceView;
import android.view.View;

/**
 * Activity that draws the wifi network lists and plot lists onto a shared canvas; it also handles
 * touch via View.OnTouchListener. Layout values are in pixels and row offsets are relative to each
 * row's top y.
 */
public class Wifi extends Activity implements View.OnTouchListener {
	float DISPLAY_Width;
	float DISPLAY_Height;
	float Graph_Block2_Top;
	float Graph_Block2_Bottom;
	float Graph_Block2_Left;
	float Graph_Block2_Right;
	float Channel_Block2_Top;
	float Channel_Block2_Bottom;
	float Channel_Block2_Left;
	float Channel_Block2_Right;
	float Digi_Top;
	float Digi_Height;
	float Digi_Left;
	float Digi_Width;
	int List_Bar_delta;
	float List_Bars_Bottom;
	float List_Bars_Height;
	float List_Block1_Bottom;
	float List_Block1_Left;
	float List_Block1_Right;
	float List_Block1_Top;
	float List_DX1;
	float List_DX2;
	float List_DX2_Text;
	float List_DX3;
	float List_DX_Text;
	float List_DY1;
	float List_DY2;
	float List_DY2_Text;
	float List_DY3_Text;
	float List_DY4_Text;
	float List_DY5_Text;
	float List_DY_Text;
	float List_LineHeight;
	float List_Offset;
	int List_no_bars;
	float PlotList_DX1;
	float PlotList_DX2;
	float PlotList_DX3;
	float PlotList_DX_Text;
	float PlotList_DY1;
	float PlotList_DY2;
	float PlotList_DY_Text;
	float PlotList_DY_Text_Tick;
	int PlotList_ItemCount;
	float PlotList_LineHeight;
	float PlotList_Offset;
	float Plot_List_DX_TickB1;
	float Plot_List_DX_TickB2;
	float Plot_List_DX_TickB3;
	float Plot_List_DY_TickB1;
	float Plot_List_DY_TickB2;
	Canvas canvas;
	Paint p_bg;
	Paint p_bg_line;
	Paint p_List_Text;
	Paint p_List_Text2;
	Paint p_List_Text3;
	Paint p_List_Text3b;
	Paint p_List_Text4;
	Paint p_List_Text4b;
	Paint p_List_Text5;
	Paint p_List_Text5Small;
	Paint p_List_Text5Small_b;
	Paint p_List_Text5Small_c;
	Paint p_List_Text5_b;
	Paint p_List_Text5_c;
	Paint p_List_bg;
	Paint p_PlotList_Text;
	Paint p_PlotList_Text2;
	Paint p_PlotList_Text2Small;
	Paint p_PlotList_Text2Small_dis;
	Paint p_PlotList_Text2_dis;
	Paint p_PlotList_Text_Channel;
	Paint p_PlotList_Text_Channel_dis;
	Paint p_PlotList_Text_Tick;
	Paint p_PlotList_Text_dis;
	Paint p_PlotList_bg;
	Paint p_PlotList_bg2;
	Paint p_PlotList_bg3;
	Paint p_PlotList_tickbox;
	Paint p_PlotList_tickbox_dis;
	Paint p_list_bars;
	Paint p_list_bars_c1;
	Paint p_list_bars_c2;
	Paint p_list_bars_c3;
	/**
	 * When set, the lists show fakenames instead of the real network names.
	 */
	Boolean fake=false; // when set, the lists show fakenames instead of the real network names.
	String fakenames[] = { "NetHub 12345", "Wifi 821", "Epic wifi",
			"Sample wifi", "network A45X0", "Wifi Hub 4", "Wifi Hub 5",
			"Wifi Hub 6", "Wifi Hub 7", "Wifi Hub 8" };
	float PlotList_MaxOffset;
	String[] PlotList_Name;
	int[] PlotList_Channel;
	int[] PlotList_Level;
	boolean[] PlotList_Visible;
	int[] PlotList_Red;
	int[] PlotList_Green;
	int[] PlotList_Blue;
	float List_MaxOffset;
	int List_ItemCount;
	String[] List_Name;
	String[] List_Address;
	int[] List_Channel;
	int[] List_Level;
	int[] List_Freq;
	String[] List_Encryption;
	boolean[] List_Found;
	public class GraphicsSurface extends SurfaceView implements Runnable {
		/**
		 * Draws every visible row of the network list, then paints background over the margins so
		 * rows scrolled past the edges are hidden.
		 */
		private void draw_list() {
			float totalHeight;
			float dy;
			float y;
			float x;
			int PlotList_ItemCount;
			float PlotList_LineHeight;

			float Block2_Top;
			float Block2_Bottom;
			float Block2_Right;
			float Block2_Left;

			PlotList_LineHeight = List_LineHeight;
			PlotList_ItemCount = List_ItemCount;

			Block2_Top = List_Block1_Top;
			Block2_Bottom = List_Block1_Bottom;
			Block2_Right = List_Block1_Right;
			Block2_Left = List_Block1_Left;

			totalHeight = PlotList_LineHeight * PlotList_ItemCount;

			// Content may scroll until only 90% of the block stays filled. For example, rows 100
			// high, 20 items and a 1000 high block give 2000 - 900 = 1100.
			List_MaxOffset = totalHeight - 0.9f
					* (Block2_Bottom - Block2_Top);
			if (List_MaxOffset < 0.0f)
				List_MaxOffset = 0.0f;
			// Steps back one pixel per frame rather than snapping, so an overscroll eases back
			// over several redraws.
			if (List_Offset > List_MaxOffset)
				List_Offset -= 1.0f;

			int start_index;
			// A negative offset, from pulling past the top, floors to a negative index and is
			// clamped to the first row.
			start_index = (int) Math.floor(List_Offset
					/ PlotList_LineHeight);
			if (start_index < 0)
				start_index = 0;
			int i;
			// Java's % keeps the sign, so offset -30 gives dy -30 and the first row starts 30
			// below the top edge.
			dy = (List_Offset % PlotList_LineHeight);
			i = (int) start_index;
			for (y = Block2_Top - dy; y < Block2_Bottom
					&& i < List_ItemCount; y += PlotList_LineHeight, i += 1) {
				x = Block2_Left;
				draw_list_line(x, y, i);
			}
			// The loop drew nothing, so the message goes where the first row would have been.
			if (i <= start_index) {
				canvas.drawText("No wifi networks found yet",
						Block2_Left + List_DX_Text, y + List_DY2_Text,
						p_List_Text2);
			}

			// Must run after the rows: these rectangles cover the part of a row that hangs above
			// the block, and everything to the right of and below it.
			canvas.drawRect(Block2_Left, 0.0f, Block2_Right,
					Block2_Top, p_bg);
			canvas.drawRect(Block2_Right, 0.0f, DISPLAY_Width,
					DISPLAY_Height, p_bg);
			canvas.drawRect(Block2_Left, Block2_Bottom, Block2_Right,
					DISPLAY_Height, p_bg);
		}

		private void draw_list_line(float x, float y, int i) {
			float offset;
			canvas.drawRect(x + List_DX1, y + List_DY1, x
					+ List_DX2, y + List_DY2, p_List_bg); // name
			String str = List_Name[i];
			if (fake)
				str = fakenames[i];
			canvas.drawText(str, x + List_DX_Text, y
					+ List_DY_Text, p_List_Text); // name-text
			str = List_Address[i];
			if (fake)
				str = fakemacs[i];
			canvas.drawText(List_Address[i], x + List_DX_Text, y
					+ List_DY2_Text, p_List_Text2); // address-text
			int channel;
			String text;
			String frequnit;
			channel = List_Channel[i];
			text = String.valueOf(List_Freq[i]);
			frequnit = " MHz";
			// Each text piece has its own paint, so x advances by the measured width of what was
			// already drawn.
			offset = p_List_Text3.measureText(text); // frequency number
			canvas.drawText(text, x + List_DX_Text, y
					+ List_DY3_Text, p_List_Text3);
			canvas.drawText(frequnit, x + List_DX_Text + offset, y
					+ List_DY3_Text, p_List_Text3b); // frequnit
			// The five spaces leave a gap before the channel part.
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
			// Half the combined width of number and unit, so both are centred on List_DX2_Text.
			// Widths 40 and 30 start the text 35 left of centre.
			_offset = (offset + offset2) * 0.5f;
			int max_i = 0;
			int j = 0;
			if (List_Found[i]) {
				// Returns 0 to List_no_bars - 1. With List_no_bars of 5 or less the last colour
				// tier below is never reached.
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
			// n bars with gaps the width of a bar. For 5 bars of 6 that is 6 * 9 = 54.
			bar_width = List_Bar_delta * (List_no_bars * 2 - 1);
			startx = (int) (x + List_DX2_Text - 0.5f
					* bar_width);
			// The first bar is deltay tall and each next one is deltay taller, so n bars leave 2 *
			// deltay of headroom.
			deltay = (float) (List_Bars_Height / (List_no_bars + 2.0f));
			start_y = List_Bars_Bottom - deltay;
			for (int ii = 0; ii < List_no_bars; ii += 1) {
				if (List_Found[i]) {

					// Bar 0 is lit even at level 0. Networks not found show all bars in the base
					// paint.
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
		 * Scrn 1 uses the channel screen block and 2 the graph block. Any other value leaves all
		 * bounds at zero.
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
			
			// Local copies of the outer fields of the same name, which these locals shadow.
			PlotList_LineHeight = Wifi.this.PlotList_LineHeight;
			PlotList_ItemCount = Wifi.this.PlotList_ItemCount;

			totalHeight = PlotList_LineHeight * PlotList_ItemCount;

			float Block_Width = Block2_Right - Block2_Left; 
			float Block_Height = Block2_Bottom - Block2_Top; 			
			
			PlotList_MaxOffset = totalHeight - 0.9f
					* (Block_Height);
			if (PlotList_MaxOffset < 0.0f)
				PlotList_MaxOffset = 0.0f;
			if (PlotList_Offset > PlotList_MaxOffset)
				PlotList_Offset -= 1.0f;
			int start_index;
			start_index = (int) Math.floor(PlotList_Offset
					/ PlotList_LineHeight);
			if (start_index < 0)
				start_index = 0;
			int i;
			dy = (PlotList_Offset % PlotList_LineHeight);
			i = (int) start_index;
			for (y = Block2_Top - dy; y < Block2_Bottom
					&& i < PlotList_ItemCount; y += PlotList_LineHeight, i += 1) {
				draw_plot_list_line(Block2_Left, y, i);
			}

			// Masks cover only the strip around the block, out to the right edge of the Digi area,
			// so the rest of the screen is left as drawn.
			canvas.drawRect(Block2_Left, Block2_Top - PlotList_LineHeight,
					Digi_Left + Digi_Width, Block2_Top, p_bg); // top

			canvas.drawRect(Block2_Right, Block2_Top, Digi_Left + Digi_Width,
					Block2_Bottom, p_bg); // right

			canvas.drawRect(Block2_Left, Block2_Bottom, Digi_Left + Digi_Width,
					Digi_Top + Digi_Height + 2.0f, p_bg); // bottom			
		}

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
			// Only channels 1 to 14 get a channel pad, channel number and name. Other rows show
			// just the colour pad, level and tick box.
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

					// Sets the shared paint's colour on every row, so each name is drawn in its
					// own network colour.
					p_PlotList_Text.setColor(Color.rgb(
							PlotList_Red[i],
							PlotList_Green[i], PlotList_Blue[i]));
					str = PlotList_Name[i];
					if (fake)
						str = fakenames[i];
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
						str = fakenames[i];
					canvas.drawText(
							str,
							x3 + offset3 + PlotList_LineHeight
									* 0.4f, y + PlotList_DY_Text,
							p_PlotList_Text_dis); // name-text
				}
			}

			str = String.valueOf(PlotList_Level[i]);
			offset = p_PlotList_Text2.measureText(str);

			// A level of 0 shows no dBm text.
			if (PlotList_Level[i] != 0) {
				margin = PlotList_LineHeight * 0.15f;
				// The value and unit are right-aligned against PlotList_DX3, with a margin of 0.15
				// of a row height.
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

			// x5 is set in both channel branches above, so the tick box always starts where the
			// colour pad ends.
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
				// Centres the tick on Plot_List_DX_TickB3.
				canvas.drawText(str, entry - offset * 0.5f, y
						+ PlotList_DY_Text_Tick, p_PlotList_Text_Tick); // tick
			} else {
				canvas.drawRect(x + Plot_List_DX_TickB1, y
						+ Plot_List_DY_TickB1, x + Plot_List_DX_TickB2,
						y + Plot_List_DY_TickB2, p_PlotList_tickbox_dis); // tick
																			// box
			}
		}

	}
}
