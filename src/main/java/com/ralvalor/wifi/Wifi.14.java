package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceView;
import android.view.View;

public class Wifi extends Activity implements View.OnTouchListener {
	public class GraphicsSurface extends SurfaceView implements Runnable {
		/**
		 * The dial spans 72 dB centred on Dial_Center_dB, one degree of arc per dB, with the
		 * centre value pointing straight up.
		 */
		private void drawdial() {
			// draw dial
			canvas.drawRect(Dial_Left, Meter_Block1_Mid2, Dial_Left + Dial_Width, Meter_Block1_Mid1, p_DialBackground);
			canvas.drawRect(Meter_Block1_Left, Meter_Block1_Top, Dial_Left, Meter_Block1_Mid1, p_MeterBackground);
			canvas.drawRect(Dial_Left + Dial_Width, Dial_Top, Meter_Block1_Right, Meter_Block1_Mid1, p_MeterBackground);
			canvas.drawRect(Meter_Block1_Left, Meter_Block1_Top, Dial_Left + Dial_Width, Meter_Block1_Mid2, p_MeterBackground);

			// draw dial segments
			int dla1 = Math.round(Dial_Center_dB * 2.0f) / 2 - 36;
			int dla2 = dla1 + 72;

			float x1, y1, x2, y2;
			for (int dialangle = dla1; dialangle <= dla2; dialangle++) {
				// An angle of -90 degrees points up because canvas y grows downward, so a
				// dialangle equal to Dial_Center_dB lands at the top.
				float ra = dialangle - Dial_Center_dB - 90.0f;
				x1 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.76);
				x2 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.72);
				y1 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.76);
				y2 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.72);
				// Colour bands: below -83 grey, -83 to -72 orange, -71 to -51 green, -50 to -11
				// green2. Above -11 no segment is drawn.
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

			// A major tick with a label goes every 10 dB and a minor tick every 2 dB. Odd values
			// get no mark.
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
						// Three-digit labels such as -100 use the smaller paint, for both the
						// width measured here and the text drawn below.
						if (Math.abs(dialangle) >= 100) {
							offset = 0.5f * p_DialSmallText.measureText(str);
						} else {
							offset = 0.5f * p_DialText.measureText(str);
						}

						x1 = (float) (Needle_CenterX + Math.cos(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.82f);
						y1 = (float) (Needle_CenterY + Math.sin(ra / 180.0f * Math.PI) * DIAL_Outer_Radius * 0.82f);
						// (rx, ry) is the tangent at the label point, scaled to half the text
						// width, so the path is centred on the tick and the text follows the arc.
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
			String str = "dBm";
			float offset = 0.5f * p_DialTextLarge.measureText(str);
			canvas.drawText(str, DIALText_X - offset, DIALText_Y, p_DialTextLarge);
		}

		private void drawmaingraph() {
			float MainGraph_OctavePlotList_MaxdB1 = -1000.0f;
			float MainGraph_OctavePlotList_MindB1 = 1000.0f;
			{
				// Manual zoom and pan are computed from StartdBS/EnddBS rather than from the
				// current limits, so repeated frames of one gesture don't compound.
				if (!MainGraph_autoscale && touched_in_graph_count > 0) {
					float ymf = 1.0f;
					float tyc = 0.5f; // centre
					float tyc2 = 0.0f; // offset
					if (touched_in_graph_count == 2) {
						// Finger separations below 20 px are raised to 20 so near-coincident
						// touches can't blow up the factor. Example: fingers started 100 px apart
						// and are now 200 px apart, so ymf is 0.5 and the range halves around the
						// pinch midpoint.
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
						// The drag distance as a fraction of the height shifts both bounds.
						// Dragging down a quarter of the height raises both limits by a quarter of
						// the range.
						tyc2 = (touch1_y - touch1_sy) / MainGraph_Height;
					}
					float toffset = (MainGraph_EnddBS - MainGraph_StartdBS) * tyc2;
					// tyc 0 is the top edge, which maps to EnddBS, so centr is the dB value under
					// the pinch midpoint.
					float centr = MainGraph_StartdBS + (MainGraph_EnddBS - MainGraph_StartdBS) * (1.0f - tyc);
					MainGraph_OctaveGraph_MindB = centr + toffset - (centr - MainGraph_StartdBS) * ymf;
					MainGraph_OctaveGraph_MaxdB = centr + toffset + (MainGraph_EnddBS - centr) * ymf;
				}

				if (MainGraph_autoscale) {
					// History is a ring of 200 rows, newest at MainGraphHistroy_ptr - 1, read
					// backwards with wrap at 200. Speed 0 uses only the newest 100.
					int count = 200;
					if (MainGraphUpdateSpeed == 0)
						count = count / 2;

					int color_counter;
					int index = MainGraphHistroy_ptr - 1;
					if (index < 0)
						index += 200;

					if (MainGraphDataCount < count)
						count = MainGraphDataCount;

					while (count > 0) {
						for (color_counter = 0; color_counter < PlotList_ItemCount; color_counter++) {
							// Only negative readings from visible plots count toward the range.
							if (MainGraphData[index][color_counter] < 0 && PlotList_Visible[color_counter]) {
								if (MainGraphData[index][color_counter] > MainGraph_OctavePlotList_MaxdB1)
									MainGraph_OctavePlotList_MaxdB1 = MainGraphData[index][color_counter];
								if (MainGraphData[index][color_counter] < MainGraph_OctavePlotList_MindB1)
									MainGraph_OctavePlotList_MindB1 = MainGraphData[index][color_counter];
							}
						}
						index--;
						if (index < 0) {
							index += 200;
						}
						count--;
					}

					// Round outward to multiples of 10, e.g. -63 becomes -70 and -37 becomes -30.
					// If nothing qualified, the ±1000 starting values remain.
					MainGraph_OctavePlotList_MindB1 = (int) (10 * Math.floor(0.1f * MainGraph_OctavePlotList_MindB1));
					MainGraph_OctavePlotList_MaxdB1 = (int) (10 * Math.ceil(0.1f * MainGraph_OctavePlotList_MaxdB1));
					// Hysteresis: widen with a 10 dB margin as soon as data leaves the range, but
					// narrow only once a margin exceeds 15 dB, so small swings don't rescale every
					// frame.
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

				// Final limits: top at most 0, bottom at least -150, span at least 10 dB.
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
				// dd is the pixel height of a 10 dB step. For -95..-35 on 300 px, dd is 50 and the
				// first line, -90, sits 25 px above the bottom.
				float dd = vstep * MainGraph_Height / octaverange;

				MainGraph_OctaveGraph_dB_counter = (int) (Math.ceil(MainGraph_OctaveGraph_MindB / vstep) * vstep);
				y1 = MainGraph_Bottom - (float)(MainGraph_OctaveGraph_dB_counter  - MainGraph_OctaveGraph_MindB) / (float)octaverange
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
					// Alpha starts at 0 on the right and rises by delta per pixel moving left. A
					// 30 px strip gives a delta of 8, ending near 232.
					int delta = (int) Math.floor(255 / (x2 - x1));
					while (x2 > x1) {
						p_fadeLine.setAlpha(alph);
						canvas.drawLine(x2, (float) (y1 - offset - 2), x2, (float) (y1 + offset + 2), p_fadeLine);
						x2 = x2 - 1.0f;
						alph += delta;
					}
					path.reset();
					// The path runs bottom to top so the title reads upward.
					path.moveTo(lfSense, y1 + offset);
					path.lineTo(lfSense, y1 - 1.1f * offset);
					canvas.drawTextOnPath(str, path, 0, 0, p_MainGraphTitleText2);
				}

				{
					// draw Main Graphics X Scale title
					String str = "Time \u27a0 ";
					float offset = p_MainGraphText.measureText(str);
					canvas.drawText(str, MainGraph_Left + MainGraph_Width - offset, MainGraph_Bottom + MainGraphTextSize * 1.4f,	p_MainGraphTitleText);

					// Wait until the writer clears updating_main_data. updating_main_graph then
					// marks this read as in progress.
					while (updating_main_data)
					{
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
						}
					}
					{
						updating_main_graph = true;
						final int MainGraphSamples = 200;
						for (int color_counter = 0; color_counter < List_ItemCount; color_counter++) {
							if (PlotList_Visible[color_counter]) {
								p_MainGraphLine.setColor(Color.rgb(PlotList_Red[color_counter], PlotList_Green[color_counter], PlotList_Blue[color_counter]));

								int count = MainGraphSamples;
								if (MainGraphUpdateSpeed == 0)
									count = count / 2;

								// count + 2 leaves a spare dx at each end of the plot.
								float dx = (float) (MainGraph_Width / (count + 2.0f));

								int index = MainGraphHistroy_ptr - 1;
								if (index < 0)
									index += 200;

								// The newest sample sits at the right, and older samples are drawn
								// stepping left.
								float x1 = MainGraph_Left + MainGraph_Width - dx;
								boolean hp = true;
								float y2 = y1 = MainGraph_Bottom - MainGraph_Height * ((MainGraphData[index][color_counter] - MainGraph_OctaveGraph_MindB) / octaverange);

								// Values of 0 or more, or below -150, mark a point as having no
								// data. A segment is drawn only when both its ends are valid (hp
								// for the current point, lp for the previous one).
								if (MainGraphData[index][color_counter] >= 0 || MainGraphData[index][color_counter] < -150)
									hp = false;
								// Points are clamped to the graph area so a manual scale that cuts
								// the data still stays inside the frame.
								if (y1 <= MainGraph_Top)
									y1 = MainGraph_Top;
								if (y1 > MainGraph_Bottom)
									y1 = MainGraph_Bottom;

								// With fewer stored samples, the newest is placed at left +
								// count*dx, so the trace starts at the left edge and grows
								// rightwards.
								if (MainGraphDataCount < count) {
									count = MainGraphDataCount;
									x1 = (float) (MainGraph_Left + count * dx);
								}

								boolean lp = hp;
								count--;
								while (count > 0) {
									float x2 = x1 - dx;
									y2 = MainGraph_Bottom - MainGraph_Height * ((MainGraphData[index][color_counter] - MainGraph_OctaveGraph_MindB) / octaverange);

									if (y2 <= MainGraph_Top)
										y2 = MainGraph_Top;
									if (y2 > MainGraph_Bottom)
										y2 = MainGraph_Bottom;
									if (MainGraphData[index][color_counter] >= 0 || MainGraphData[index][color_counter] < -150)
										hp = false;

									if (hp && lp)
										canvas.drawLine(x1, y1, x2, y2, p_MainGraphLine);

									lp = hp;
									hp = true; // reset for the next point

									y1 = y2;
									x1 = x2;
									index--;
									if (index < 0) {
										index += 200;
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
	}

	boolean[] PlotList_Visible;
	int[] PlotList_Red, PlotList_Green, PlotList_Blue;
	int PlotList_ItemCount;
	
	Paint p_DialText, p_DialSmallText, p_DialTextLarge, p_DialMajorMarker, p_DialMinorMarker, p_DialBackground, p_MeterBackground,
			p_DialColourMarkerGrey, p_DialColourMarkerOrange, p_DialColourMarkerGreen, p_DialColourMarkerGreen2, p_GraphBorderAxisLine,
			p_OctaveAxisLine, p_OctavesFill, p_MainGraphLine, p_MainGraphText, p_MainGraphTitleText, p_MainGraphTitleText2, p_fadeLine;
	float DialTextSize, MainGraphTextSize;

	int touched_in_graph_count;
	float touch1_y, touch2_y, touch1_sy, touch2_sy;
	
	boolean MainGraph_autoscale;
	float Dial_Center_dB = -50f, MainGraph_OctaveGraph_MaxdB, MainGraph_OctaveGraph_MindB, MainGraph_EnddBS, MainGraph_StartdBS;
	float  MainGraph_Top, MainGraph_Bottom, MainGraph_Left, MainGraph_Width, MainGraph_Height;
	boolean updating_main_data, updating_main_graph;
	Canvas canvas;
	Path path;
	float Graph_Block1_Left, Meter_Block1_Left, Meter_Block1_Mid1, Meter_Block1_Mid2, Meter_Block1_Right, Meter_Block1_Top,
			DIALText_X, DIALText_Y, Needle_CenterX, Needle_CenterY, DIAL_Outer_Radius, Dial_Top, Dial_Left, Dial_Width;
	
	int MainGraphUpdateSpeed=1, MainGraphDataCount, List_ItemCount, MainGraphHistroy_ptr;	
	
	float MainGraphData[][];

}
