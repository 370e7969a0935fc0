package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceView;
import android.view.View;

public class Wifi extends Activity implements View.OnTouchListener {

	Canvas canvas;					//canvas to draw vector graphics on

	static final String[]	OptionTitles2 = new String[] {"Speed","Autoscale","Clear"};
	float					OL2_Options_Top;
	float					OL2_Options_Left;
	float					OL2_Options_Width;
	float					OL2_Options_TextSze;
	float					OL2_Options_TextStartX;
	float					OL2_Speed_Top;
	float					OL2_Speed_Left;
	float					OL2_Speed_Width;
	float					OL2_Speed_TextStartX;
	float					OL2_AutoScale_Top;
	float					OL2_AutoScale_Left;
	float					OL2_AutoScale_Width;
	float					OL2_AutoScale_TextStartX;
	int 					OL2_Options_PixelsPerRow;
	float					OL2_Speed_PixelsPerRow;
	float					OL2_AutoScale_PixelsPerRow;
	static final String[] 	OL2_Speed_Text=new String[] {"Slow","Normal","Fast"};
	static final String[] 	OL2_AutoScale_Text=new String[] {"On","Off"};
	Paint 					p_OL2Line;
	Paint 					p_OL2_Background;
	Paint					p_OL2_Text;
	Paint					p_OL2_Text_hl;
	Paint					p_OL2_Text_Arrow;
	Paint					p_OL2_Text_Arrow_hl;
	boolean					OL2options_Open;
	float					OL2options_PC;
	float					OL2Height;
	int						SelectedOption2;
	int						OL2_Speed_SelectedOption;
	int						OL2_AutoScale_SelectedOption;

	float					OL4_Options_Top;
	float					OL4_Options_Left;
	float					OL4_Options_Width;
	float					OL4_Options_TextSze;
	float					OL4_Options_TextStartX;	
	float					OL4_AutoScale_Top;
	float					OL4_AutoScale_Left;
	float					OL4_AutoScale_Width;
	float					OL4_AutoScale_TextStartX;
	float					OL4_Labels_Top;
	float					OL4_Labels_Left;
	float					OL4_Labels_Width;
	float					OL4_Labels_TextStartX;
	int 					OL4_Options_PixelsPerRow;
	float					OL4_AutoScale_PixelsPerRow;
	float					OL4_Labels_PixelsPerRow;
	static final String[]	OL4_OptionTitles = new String[] {"Autoscale","Labels"};
	static final String[] 	OL4_AutoScale_Text=new String[] {"On","Off"};
	static final String[] 	OL4_Labels_Text=new String[] {"On","Off"};
	boolean					OL4options_Open;
	float					OL4options_PC;
	float					OL4Height;
	int						OL4_SelectedOption;
	int						OL4_AutoScale_SelectedOption;
	int						OL4_Labels_SelectedOption;
	
	float					Digi_Left;
	float					Digi_Width;	
	float					deltatime;
	
	public class GraphicsSurface extends SurfaceView implements Runnable {
		/* Draw time graph overlay
		*/
		private void timegraph_overlay(){
			float pcheight,vtoffset,vtoffset2,x1,x2,voffset;
			int j;
			int alph;
			
			if (OL2options_Open) {
				// Advances the open animation by 0.2 per deltatime unit, so going from 0 to 100
				// takes 500 units; closing runs at the same rate.
				OL2options_PC += 0.2f * deltatime;
				if (OL2options_PC > 100f) OL2options_PC=100;
			} else {
				if (OL2options_PC > 0) {
					OL2options_PC -= 0.2f * deltatime;
					// The main selection is cleared only once the panel has fully closed, so the
					// highlight stays on screen while it slides away.
					if (OL2options_PC < 0) {
						OL2options_PC=0;
						SelectedOption2=-1;
					}
				}
			}
			if (OL2options_PC > 0) {
				// The panel slides in during the first half of the animation (PC 0 to 50) and the
				// text fades in during the second half. At PC 25, pcheight is 50 and x1 is Left
				// plus half the width; from PC 50 on, x1 equals Left.
				pcheight=OL2options_PC*2;
				if (pcheight > 100f) pcheight=100;
				OL2Height=OL2_Options_PixelsPerRow*OptionTitles2.length;
				x1=OL2_Options_Left+OL2_Options_Width*(1f-0.01f*pcheight);
				x2=x1+OL2_Options_Width;
				// Keeps the panel's right edge from passing the right edge of the Digi area.
				if (x2 > (Digi_Left+Digi_Width))x2=Digi_Left+Digi_Width;
				// Rows stack upward from OL2_Options_Top, so the panel spans one PixelsPerRow per
				// title above that line.
				canvas.drawRect(x1, OL2_Options_Top-OL2Height, x2, OL2_Options_Top, p_OL2_Background);
				if (OL2options_PC > 50) {
					// Alpha ramps from 5 at PC 50 to 255 at PC 100; at PC 75 it is 130. This alpha
					// also applies to the submenu text below, which only shows at PC 90 or more,
					// where alpha is at least 205.
					alph=(int)(255f-((100f-OL2options_PC)/50f)*250f);
					p_OL2_Text.setAlpha(alph);
					// The text baseline sits at 70% of the row height and the arrow at 65%.
					vtoffset=OL2_Options_PixelsPerRow*0.7f;
					vtoffset2=OL2_Options_PixelsPerRow*0.65f;
					voffset=OL2_Options_Top-OL2Height;
					for (j=0;j<OptionTitles2.length;j++) {
						canvas.drawLine(OL2_Options_Left,voffset,x1+OL2_Options_Width,voffset,p_OL2Line);
						if (j == SelectedOption2) {
							canvas.drawText(OptionTitles2[j],OL2_Options_TextStartX+x1,
											voffset+vtoffset,p_OL2_Text_hl);
							// The last row ("Clear") opens no submenu, so it gets no arrow.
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
			// A submenu appears only while the panel is set open and nearly faded in. It
			// disappears as soon as closing starts, even though the main list is still animating.
			if ((OL2options_Open) && (OL2options_PC >= 90f)) {
				if (SelectedOption2 == 0) { //Speed
					// The submenu grows downward from its own top, and a closing line is drawn
					// under its last row. A selected index of -1 or out of range highlights no
					// row.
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
			// This mirrors timegraph_overlay but uses the OL4 state with the shared OL2 paints, so
			// the text alpha set here carries over to any later drawing that uses p_OL2_Text.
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
							// Both titles open a submenu, so with two rows every row gets an
							// arrow.
							if (j < 2)
								canvas.drawText("◀",OL4_Options_TextSze*0.2f+x1,voffset+vtoffset2,p_OL2_Text_Arrow_hl);
						} else {
							canvas.drawText(OL4_OptionTitles[j],OL4_Options_TextStartX+x1,
											voffset+vtoffset,p_OL2_Text);
							if (j < 2)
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
	}//GraphicsSurface
}//Wifi
