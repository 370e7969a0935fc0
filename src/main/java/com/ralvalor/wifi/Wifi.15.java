package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceView;
import android.view.View;

public class Wifi extends Activity implements View.OnTouchListener {
	Canvas canvas;

	Paint p_ChannelGraphText;
	Paint p_ChannelGraphText_y;
	Paint p_ChannelGraphTitleText2;
	Paint p_ChannelGraphTitleText3;
	Paint p_ChannelGraphWifiText;
	Paint p_ChannelGraphLine;
	Paint p_GraphBorderAxisLine;
	Paint p_OctaveAxisLine;
	Paint p_OctaveAxisLine2;
	Paint p_OctavesFill;
	Paint p_fadeLine;

	float ChannelGraphTextSize;

	int halfWindowWidth;
	float quarterWindowWidth;
	float[] window;

	float ChannelGraph_StartdBS;
	float ChannelGraph_EnddBS;
	float ChannelGraph_OctaveGraph_MindB;
	float ChannelGraph_OctaveGraph_MaxdB;

	boolean ChannelGraph_autoscale;
	boolean ChannelGraph_drawlabels;
	float ChannelGraph_Left;
	float ChannelGraph_Right;
	float ChannelGraph_Width;
	float ChannelGraph_Mid_X;
	float ChannelGraph_Top;
	float ChannelGraph_Bottom;
	float ChannelGraph_Height;
	float Channel_Block1_Left;

	float[] ChannelGraphChannel_X;

	float touch1_y;
	float touch1_sy;
	float touch2_y;
	float touch2_sy;
	int touched_in_graph_count;

	Boolean fake = false;
	String[] fakenames = {"NetHub 12345", "Wifi 821", "Epic wifi", "Maple wifi", "network A45X0", "Wifi Hub 4",
			"Wifi Hub 5", "Wifi Hub 6", "Wifi Hub 7", "Wifi Hub 8"};
	boolean updating_Channel_graph;
	boolean updating_Channel_data;

	int PlotList_ItemCount;
	String[] PlotList_Name;
	int[] PlotList_Channel;
	float[] PlotList_ChannelLevel;
	boolean[] PlotList_Visible;
	int[] PlotList_Red;
	int[] PlotList_Green;
	int[] PlotList_Blue;
	int List_ItemCount;
	Path path;

	public class GraphicsSurface extends SurfaceView implements Runnable {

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
					// Ratio of finger spacing at the start to spacing now. Spreading the fingers
					// gives ymf below 1, which narrows the dB span. Clamping both spacings to 20
					// px keeps the ratio finite.
					ymf = deltasy / dy;
					tyc = 0.5f*(touch2_y + touch1_y) - ChannelGraph_Top;
					tyc /= ChannelGraph_Height;
				}
				if (touched_in_graph_count == 1) {
					// Dragging down gives a positive offset that raises both limits, so the traces
					// follow the finger down.
					toffset = touch1_y - touch1_sy;
					toffset /= ChannelGraph_Height;
				}
				toffset  = toffset * (ChannelGraph_EnddBS - ChannelGraph_StartdBS);

				// Limits are rebuilt from StartdBS/EnddBS each frame rather than from the current
				// limits, so repeated frames do not compound the zoom. Example: Start -100, End
				// -40, tyc 0.5 gives centr -70; ymf 0.5 gives -85..-55.
				centr = ChannelGraph_StartdBS + (ChannelGraph_EnddBS - ChannelGraph_StartdBS) * (1 - tyc);
				ChannelGraph_OctaveGraph_MindB = centr + toffset - (centr - ChannelGraph_StartdBS) * ymf;
				ChannelGraph_OctaveGraph_MaxdB = centr + toffset + (ChannelGraph_EnddBS - centr) * ymf;
			}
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
					min = -120;
					max = -40;
				}
				// Snap outward to multiples of 10, e.g. -87 becomes -90 and -43 becomes -40.
				min = (int) (10 * Math.floor(0.1f * min));
				max = (int) (10 * Math.ceil(0.1f * max));
				// The limits change only when data leaves the range or the range exceeds the data
				// by more than 25 dB, so the axis does not jitter as levels vary.
				if (ChannelGraph_OctaveGraph_MindB > min) {
					ChannelGraph_OctaveGraph_MindB = min - 10;
				}
				if (ChannelGraph_OctaveGraph_MaxdB < max) {
					ChannelGraph_OctaveGraph_MaxdB = max + 10;
				}
				if (ChannelGraph_OctaveGraph_MindB > min) {
					ChannelGraph_OctaveGraph_MindB = min - 10;
				}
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

			// Final bounds: max at most 0, min at least -150, span kept between 30 and 200 dB.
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
			if (octaverange < 30) {
				ChannelGraph_OctaveGraph_MindB = ChannelGraph_OctaveGraph_MaxdB - 30;
				if (ChannelGraph_OctaveGraph_MindB < -150) {
					ChannelGraph_OctaveGraph_MindB = -150;
					// Min is pinned at -150, so max is raised to keep the 30 dB span.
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
			// Alpha starts at 0 at the right end and rises leftward.
			deltaalpha = (int) Math.floor(255f / (x2 - x1));
			while (x2 > x1) {
				p_fadeLine.setAlpha(alph);
				canvas.drawLine(x2, y1 - offset - 2, x2, y1 + offset + 2,
						p_fadeLine);
				x2--;
				alph += deltaalpha;
			}
			path.reset();
			// The path runs bottom to top, so "dBm" is drawn reading upward.
			path.moveTo(x3, y1 + offset);
			path.lineTo(x3, y1 - 1.1f * offset);
			canvas.drawTextOnPath(str, path, 0, 0, p_ChannelGraphTitleText2);

			// draw x axis
			for (i = 0; i < 14; i++) {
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
			while (updating_Channel_data) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
				}
			}
			// Marks the plot lists as in use. Every exit from here on must clear this flag.
			updating_Channel_graph = true;

			// The PlotList arrays must hold at least List_ItemCount entries.
			for (i = 0; i < List_ItemCount; i++) {
				if (PlotList_Visible[i]
						&& PlotList_ChannelLevel[i] > ChannelGraph_OctaveGraph_MindB) {

					p_ChannelGraphLine.setColor(Color.argb(255,
							PlotList_Red[i], PlotList_Green[i],
							PlotList_Blue[i]));
					// Only channels 1 to 14 are drawn. Others get neither curve nor label.
					chi = (PlotList_Channel[i] - 1);
					if (chi >= 0 && chi <= 13) {
						// draw the channel's window shape outward from its centre, fading the tails
						plottedLevel = PlotList_ChannelLevel[i] - 30
								* window[0];
						y1 = ChannelGraph_Bottom
								- ChannelGraph_Height
								* ((plottedLevel - ChannelGraph_OctaveGraph_MindB) / (octaverange));
						x0 = ChannelGraphChannel_X[chi];
						x11 = x0;
						x31 = x0;

						for (j = 1; j < halfWindowWidth; j++) {

							plottedLevel = PlotList_ChannelLevel[i] - 30
									* window[j];
							y2 = ChannelGraph_Bottom
									- ChannelGraph_Height
									* ((plottedLevel - ChannelGraph_OctaveGraph_MindB) / (octaverange));

							x2 = x0 - j;
							x4 = x0 + j;
							if (j > quarterWindowWidth) {
								// The tail fades from 255 to 85 at the edge. With halfWindowWidth
								// 100 and quarterWindowWidth 50, j 75 gives 170.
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
							// Skip segments that lie wholly below or above the plot area. Each
							// side is clipped separately at the x edges.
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
							// The end of this segment is the start of the next.
							y1 = y2;
							x11 = x2;
							x31 = x4;
						}
					}
					if (PlotList_Name[i] != null
							&& (chi >= 0 && chi <= 13 && ChannelGraph_drawlabels)) {
						str = PlotList_Name[i];
						if (fake) {
							// fakenames is indexed by list position, so it needs an entry for
							// every index drawn.
							str = fakenames[i];
						}
						p_ChannelGraphWifiText.setColor(Color.rgb(
								PlotList_Red[i], PlotList_Green[i],
								PlotList_Blue[i]));
						offset = 0.5f * p_ChannelGraphWifiText.measureText(str);
						y1 = ChannelGraph_Bottom
								- ChannelGraph_Height
								* ((PlotList_ChannelLevel[i] - ChannelGraph_OctaveGraph_MindB) / (octaverange));
						y1 -= 0.3f * ChannelGraphTextSize;
						// keep the label inside the graph horizontally
						x11 = ChannelGraphChannel_X[chi] - offset;
						if (x11 < ChannelGraph_Left) {
							x11 = ChannelGraph_Left;
						}
						// This clamp runs last, so a label wider than the graph is aligned to the
						// right edge.
						if (x11 + offset + offset > ChannelGraph_Left
								+ ChannelGraph_Width) {
							x11 = ChannelGraph_Left + ChannelGraph_Width
									- offset - offset;
						}
						if (y1 < ChannelGraph_Bottom
								&& y1 > ChannelGraph_Top) {
							canvas.drawText(str, x11, y1, p_ChannelGraphWifiText);
						}
					}
				}
			}

			updating_Channel_graph = false;
		}
	}
}
