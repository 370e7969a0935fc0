package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.SurfaceView;
import android.view.View;

public class Wifi extends Activity implements View.OnTouchListener {

	// delta time for animations
	float deltatime;

	Canvas canvas;

	Paint p_fadeLine;

	Paint p_TimeGraphText;
	Paint p_TimeGraphTitleText;

	Paint p_TimeGraphTitleText2;
	float TimeGraphTextSize;
	Path path;
	Paint p_OctaveAxisLine;
	Paint p_TimeGraphLine;
	Paint p_OctavesFill;
	Paint p_GraphBorderAxisLine;

	// other options screen variables
	float OL3Height;
	float OL3options_PC;
	Paint p_OL2_Background;
	Paint p_OL2Line;
	Paint p_OL2_Text;
	Paint p_OL2_Text_Arrow;
	Paint p_OL2_Text_hl;
	Paint p_OL2_Text_Arrow_hl;
	float OL3_Options_Left;
	float OL3_Options_Top;
	float OL3_Options_Width;
	float OL3_Options_TextSze;
	float OL3_Options_TextStartX;
	int OL3_Options_PixelsPerRow;
	float OL3_Speed_Left;
	float OL3_Speed_Top;
	float OL3_Speed_Width;
	float OL3_Speed_TextStartX;
	float OL3_Speed_PixelsPerRow;
	float OL3_AutoScale_Left;
	float OL3_AutoScale_Top;
	float OL3_AutoScale_Width;
	float OL3_AutoScale_TextStartX;
	float OL3_AutoScale_PixelsPerRow;
	final static String[] OL3_OptionTitles ={"Speed","Autoscale","Clear"};
	final static String[] OL3_Speed_Text ={"Slow","Normal","Fast"};
	final static String[] OL3_AutoScale_Text ={"On","Off"};
	int OL3_SelectedOption;
	int OL3_Speed_SelectedOption;
	int OL3_AutoScale_SelectedOption;
	boolean OL3options_Open;

	// Meter variables
	float Digi_Left;
	float Digi_Width;
	float Meter_Block3_Left;

	float TimeGraph_Left;
	float TimeGraph_Top;
	float TimeGraph_Width;
	float TimeGraph_Height;
	float TimeGraph_Bottom;

	// Graph settings
	int TimeGraphUpdateSpeed = 1; // Normal
	float[] TimeGraphData = new float [200];
	int TimeGraphHistroy_ptr=0;
	int TimeGraphDataCount = 0;
	boolean updating_time_graph = false;
	boolean updating_time_data = false;

	float EnddBS;
	float StartdBS;
	float OctaveGraph_MindB = -100;
	float OctaveGraph_MaxdB = -20;
	boolean autoscale = false;

	// Touch screen variables
	int touched_in_graph_count;
	float touch1_sy;
	float touch1_y;
	float touch2_sy;
	float touch2_y;


	public class GraphicsSurface extends SurfaceView implements Runnable {




		private void maingraph_overlay()
		{
			float w,voffset;
			int i;

			// animate open close of options
			if(OL3options_Open)
			{
				// OL3options_PC is a 0..100 percentage; deltatime 10 moves it by 2.
				OL3options_PC+=deltatime*0.2f;
				if(OL3options_PC>100) OL3options_PC=100;
			}
			else
			{
				if(OL3options_PC>0)
				{
					OL3options_PC-=deltatime*0.2f;
					// The selected option is cleared only once fully closed, so its highlight
					// stays visible while the panel slides out.
					if(OL3options_PC<0) { OL3options_PC=0;OL3_SelectedOption=-1; }
				}		
			}
			if(OL3options_PC>0)
			{
				// display options
				float animpc = OL3options_PC*2;
				if(animpc>100) animpc=100;
				w = OL3_Options_Width;
				OL3Height=OL3_Options_PixelsPerRow*3;
				float x = OL3_Options_Left+w*(1.0f-animpc*0.01f);
				float x2 = x+w;
				if(x2>Digi_Left+Digi_Width) x2=Digi_Left+Digi_Width;
				canvas.drawRect(x,OL3_Options_Top-OL3Height,x2,OL3_Options_Top,p_OL2_Background);
				
				if(OL3options_PC>50)
				{
					// Text alpha fades in over the second half of the animation: PC 50 gives
					// 255-50/50*250 = 5, PC 75 gives 130, PC 100 gives 255.
					int alph = (int)(255 - (100 - OL3options_PC) / (100 - 50) *250.0f);
					p_OL2_Text.setAlpha(alph);
					voffset = (float)OL3_Options_PixelsPerRow;
					float voffsetarr = voffset*0.7f;
					voffset = voffset*0.65f;
					float ty=OL3_Options_Top-OL3Height;
					for(i=0;i<3;i++)
					{
						canvas.drawLine(OL3_Options_Left,ty,x+OL3_Options_Width,ty,p_OL2Line);
						if(i==OL3_SelectedOption)
						{
							canvas.drawText(OL3_OptionTitles[i],OL3_Options_TextStartX+x,ty+voffsetarr,p_OL2_Text_hl);
							if(i<2) canvas.drawText("◀",OL3_Options_TextSze*0.2f+x,ty+voffset,p_OL2_Text_Arrow_hl);
						}
						else
						{
							canvas.drawText(OL3_OptionTitles[i],OL3_Options_TextStartX+x,ty+voffsetarr,p_OL2_Text);
							if(i<2) canvas.drawText("◀",OL3_Options_TextSze*0.2f+x,ty+voffset,p_OL2_Text_Arrow);
						}
						ty=ty+(float)OL3_Options_PixelsPerRow;
					}
				}
			}

			// Sub-lists appear only while opening and at least 90% in, and vanish as soon as
			// closing starts.
			if(OL3options_Open&&(OL3options_PC>=90))
			{
				if(OL3_SelectedOption==0)
				{
					// Speed select
					canvas.drawRect(OL3_Speed_Left,OL3_Speed_Top,OL3_Speed_Left+OL3_Speed_Width,OL3_Speed_Top+OL3_Speed_PixelsPerRow*3,p_OL2_Background);
					voffset = (float)OL3_Speed_PixelsPerRow;
					voffset = voffset*0.7f;
					float ty=OL3_Speed_Top;
					for(i=0;i<3;i++)
					{
						canvas.drawLine(OL3_Speed_Left,ty,OL3_Speed_Left+OL3_Speed_Width,ty,p_OL2Line);
						if(i==OL3_Speed_SelectedOption)
						{
							canvas.drawText(OL3_Speed_Text[i],OL3_Speed_TextStartX,ty+voffset,p_OL2_Text_hl);
						}
						else
						{
							canvas.drawText(OL3_Speed_Text[i],OL3_Speed_TextStartX,ty+voffset,p_OL2_Text);
						}
						ty=ty+OL3_Speed_PixelsPerRow;
					}
					canvas.drawLine(OL3_Speed_Left,ty,OL3_Speed_Left+OL3_Speed_Width,ty,p_OL2Line);
				}
				if (OL3_SelectedOption == 1)
				{
					//AutoScale select
					canvas.drawRect(OL3_AutoScale_Left, OL3_AutoScale_Top, OL3_AutoScale_Left + OL3_AutoScale_Width, OL3_AutoScale_Top + OL3_AutoScale_PixelsPerRow * 2, p_OL2_Background);
					voffset = (float)OL3_AutoScale_PixelsPerRow;
					voffset = voffset * 0.7f;
					float ty = OL3_AutoScale_Top;
					for (i = 0; i < 2; i++)
					{
						canvas.drawLine(OL3_AutoScale_Left, ty, OL3_AutoScale_Left + OL3_AutoScale_Width, ty, p_OL2Line);
						if (i == OL3_AutoScale_SelectedOption)
						{
							canvas.drawText(OL3_AutoScale_Text[i], OL3_AutoScale_TextStartX, ty + voffset, p_OL2_Text_hl);
						}
						else 
						{
							canvas.drawText(OL3_AutoScale_Text[i], OL3_AutoScale_TextStartX, ty + voffset, p_OL2_Text);
						}
						ty = ty + OL3_AutoScale_PixelsPerRow;
					}
					canvas.drawLine(OL3_AutoScale_Left, ty, OL3_AutoScale_Left + OL3_AutoScale_Width, ty, p_OL2Line);
				}



			}




		}



		private void drawtimegraph()
		{



			
			int octave;
			int count;
			int ptr1;
			float y_scale;
			float touch_offset,centerdbs;
			if(!autoscale)
			{
				if(touched_in_graph_count>0)
				{
					y_scale=1.0f;
					float c=0.5f;
					touch_offset=0;
					if(touched_in_graph_count==2)
				    {
						// pinch: scale around the centre of the two touches
						float delta_sy = touch2_sy-touch1_sy;
						float delta_y = touch2_y-touch1_y;
						if(delta_sy<0) {delta_sy=-delta_sy;}
						// Both distances are held to at least 20 px so the ratio stays finite;
						// close fingers cannot zoom without bound.
						if(delta_sy<20) {delta_sy=20;}
						if(delta_y<0) {delta_y=-delta_y;}
						if(delta_y<20) {delta_y=20;}
						// Scale is start spacing over current spacing: touches 200 px apart
						// spreading to 400 px give 0.5, halving the dB span around their midpoint.
						delta_y = delta_sy/delta_y;
						y_scale = delta_y;
						c = (touch2_y+touch1_y)*0.5f;
						
						// c runs from 0 at the top to 1 at the bottom, hence 1-c below, since dB
						// rises upward.
						c = (c-TimeGraph_Top)/TimeGraph_Height;
				    }
					if(touched_in_graph_count==1)
					{
						// drag: shift the range
						float delta_y = touch1_y-touch1_sy;
						delta_y/=TimeGraph_Height;
						// Dragging down a quarter of the height over an 80 dB span shifts both
						// limits up by 20 dB.
						touch_offset=(EnddBS-StartdBS)*delta_y;
					}
					centerdbs = StartdBS+(EnddBS-StartdBS)*(1.0f-c);
					// The limits are rebuilt from StartdBS/EnddBS on every frame, not from the
					// current limits, so the gesture never compounds.
					OctaveGraph_MindB=centerdbs+touch_offset-(centerdbs-StartdBS)*y_scale;
					OctaveGraph_MaxdB=centerdbs+touch_offset+(EnddBS-centerdbs)*y_scale;
				}
			}
		
			if(autoscale)
			{		
				float min = 1000;
				float max = -1000;
				int length=200;
				// Speed 0 shows only the last 100 samples.
				if(TimeGraphUpdateSpeed==0) length=length/2;
				count = length;
				// The newest sample is at TimeGraphHistroy_ptr-1; the 200-slot ring is walked
				// backwards with wraparound.
				ptr1=TimeGraphHistroy_ptr-1;
				if(ptr1<0) ptr1+=200;
				if(TimeGraphDataCount<length) count=TimeGraphDataCount;
				while(count>0)
				{
					if(TimeGraphData[ptr1]>max)max=TimeGraphData[ptr1];
					if(TimeGraphData[ptr1]<min)min=TimeGraphData[ptr1];
					ptr1--;
					if(ptr1<0) ptr1+=200;
					count--;
				}
				// Rounded outward to multiples of 10: -67.3 becomes -70, -42.1 becomes -40.
				min = (int) (10 * Math.floor(min * (1.0f / 10.0f)));
				max = (int)(10 * Math.ceil(max * (1.0f / 10.0f)));
				// Limits grow with a 10 dB margin when data passes them, and snap to the rounded
				// bound only when the slack exceeds 15 dB, so the axis does not jump every frame.
				if (OctaveGraph_MindB > min) { OctaveGraph_MindB = min - 10; }
				if (OctaveGraph_MaxdB < max) { OctaveGraph_MaxdB = max + 10; }
				if (OctaveGraph_MindB > min) { OctaveGraph_MindB = min - 10; }
				if (OctaveGraph_MindB < (min - 15)) OctaveGraph_MindB = min;
				if (OctaveGraph_MaxdB > (max + 15)) OctaveGraph_MaxdB = max;
				if (OctaveGraph_MaxdB < max) { OctaveGraph_MaxdB = max + 10; }
			}
			// Hard limits: top at most 50 dBm, bottom at least -150, span between 10 and 200 dB,
			// adjusted by moving the bottom.
			if (OctaveGraph_MaxdB > 50) { OctaveGraph_MaxdB = 50; }
			if (OctaveGraph_MindB < -150) { OctaveGraph_MindB = -150; }
			float octaverange = (OctaveGraph_MaxdB - OctaveGraph_MindB);
			if (octaverange > 200) { OctaveGraph_MindB = OctaveGraph_MaxdB - 200; octaverange=OctaveGraph_MaxdB - OctaveGraph_MindB; }
			if (octaverange < 10) { OctaveGraph_MindB = OctaveGraph_MaxdB - 10; octaverange = OctaveGraph_MaxdB - OctaveGraph_MindB; }
			
	
			canvas.drawRect(TimeGraph_Left,TimeGraph_Top,TimeGraph_Left+TimeGraph_Width,TimeGraph_Top+TimeGraph_Height,p_OctavesFill);
			canvas.drawRect(TimeGraph_Left,TimeGraph_Top,TimeGraph_Left+TimeGraph_Width,TimeGraph_Bottom,p_GraphBorderAxisLine);
			// The first grid line is the lowest multiple of 10 at or above the minimum: -97 gives
			// -90.
			octave = (int)(Math.ceil(OctaveGraph_MindB/10)*10);
			float yscale = TimeGraph_Height*10/octaverange;
			float ypos = (float)(TimeGraph_Bottom-(octave-OctaveGraph_MindB)/octaverange*TimeGraph_Height);

			// dB axis lines and labels
			String OctStr;
			while(octave<=OctaveGraph_MaxdB)
			{
				OctStr = String.valueOf(octave);
				float OctStrLen = p_TimeGraphText.measureText(OctStr);
				canvas.drawText(OctStr, TimeGraph_Left - OctStrLen - 5, TimeGraphTextSize * 0.35f + ypos, p_TimeGraphText);
				octave=octave+10;
				canvas.drawLine(TimeGraph_Left,ypos,TimeGraph_Left+TimeGraph_Width,ypos,p_OctaveAxisLine);
				ypos=(float)(ypos-yscale);
			}
			// Y axis Units
			String Str = "dBm";
			float StrHeight2 = p_TimeGraphTitleText2.measureText(Str)*0.5f;
			float x1 =Meter_Block3_Left+(float)((int)(1*TimeGraphTextSize));
			float x2 =Meter_Block3_Left+(float)((int)(2*TimeGraphTextSize));
			float x3 =Meter_Block3_Left+TimeGraphTextSize*1.4f;
			float y = (int)(TimeGraph_Top+TimeGraph_Height*0.5f);
			// One vertical line per pixel with alpha rising from 0; a 20 px gap gives steps of 12,
			// up to 228.
			int alpha_delta = (int)(Math.floor(255f/(x2-x1)));
			int alpha=0;
			while(x2>x1)
			{
				p_fadeLine.setAlpha(alpha);
				canvas.drawLine(x2,y-StrHeight2-2,x2,y+StrHeight2+2,p_fadeLine);
				alpha+=alpha_delta;
				x2--;
			}
			
			// units text drawn vertically along a path
			path.reset();
			// The path runs bottom to top, so the units text reads upward.
			path.moveTo(x3,y+StrHeight2);
			path.lineTo(x3,y-1.1f*StrHeight2);
			canvas.drawTextOnPath(Str,path,0,0,p_TimeGraphTitleText2);
			
			// Time X axis
			Str = "Time ➠ ";
			float StrLen = p_TimeGraphText.measureText(Str);
			canvas.drawText(Str,TimeGraph_Left+TimeGraph_Width-StrLen,TimeGraph_Bottom+(float)(TimeGraphTextSize*1.4f),p_TimeGraphTitleText);
			
			// Polls every millisecond while the data is being updated; updating_time_graph marks
			// the read that follows.
			while(updating_time_data)
			{
				try{Thread.sleep(1);
				}catch(InterruptedException e){}
			}
			updating_time_graph=true;
			int length=200;
			if(TimeGraphUpdateSpeed==0) length=length/2;
			// length+2 slots: width 404 with 200 samples gives 2 px each.
			float pixelsper_count = TimeGraph_Width/(length+2);
			
			count = length;
			ptr1=TimeGraphHistroy_ptr-1;
			if(ptr1<0) ptr1+=200;
			float newx = (float)(TimeGraph_Left+TimeGraph_Width-pixelsper_count);
			ypos = (float)(TimeGraph_Bottom-TimeGraph_Height*((TimeGraphData[ptr1]-OctaveGraph_MindB)/octaverange));
			
			// Points are clamped to the graph area so out-of-range values draw along its edge.
			if(ypos<=TimeGraph_Top) ypos=TimeGraph_Top;
			if(ypos>TimeGraph_Bottom) ypos=TimeGraph_Bottom;
			if(TimeGraphDataCount<length)
			{
				count=TimeGraphDataCount;
				// Until the buffer has length samples the curve ends near the left edge and grows
				// rightward.
				newx = (float)(TimeGraph_Left+count*pixelsper_count);
			}
			// The first sample only seeds ypos; count samples give count-1 segments.
			count--;
			while(count>0)
			{
				float oldx = newx;
				newx = newx - pixelsper_count;
				float oldypos = ypos;
				ypos = (float)(TimeGraph_Bottom - TimeGraph_Height * ((TimeGraphData[ptr1] - OctaveGraph_MindB) / octaverange));

				if (ypos <= TimeGraph_Top) ypos = TimeGraph_Top;
				if (ypos > TimeGraph_Bottom) ypos = TimeGraph_Bottom;
			
				canvas.drawLine(oldx, oldypos, newx, ypos, p_TimeGraphLine); 

				ptr1--;
				if(ptr1<0) ptr1+=200;
				count--;
			}
			updating_time_graph=false;

  


		}



	}


}
