package com.ralvalor.wifi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceView;
import android.view.View;
import java.util.Locale;

/**
 * Activity that shows connection details and signal levels on one of four screens (Screen 0 to 3)
 * and handles touches.
 */
public class Wifi extends Activity implements View.OnTouchListener{
	String CC_Address;
	int CC_LinkSpeed;
	int CC_Rssi;
	String CC_IPAddressString;
	String CC_SSID;

	Canvas canvas;
	
	float Meter_Left;
	float Meter_Top;
	float DISPLAY_Width;
	float DISPLAY_Height;
	float Meter_Block1_Left;
	float Meter_Block1_Right;
	float Meter_Block1_Bottom;
	float Meter_Block1_Mid1;
	float Meter_Block1_Mid2;
	float Meter_Block2_Top;
	float Meter_Block2_Bottom;
	float Meter_Block2_Left;
	float Meter_Block2_Right;
	
	float Meter_Block3_Top;
	float Meter_Block3_Bottom;
	float Meter_Block3_Left;
	float Meter_Block3_Right;

	float Digi_Left;

	float Dial_Left;
	float Dial_Width;
	float Gauge_Top;
	float CC_SSIDX;
	float CC_SSIDY;
	float CC_AddressX;
	float CC_AddressY;
	float CC_FreqY;
	float CC_LinkSpeedX;
	float CC_LinkSpeedY;
	float CC_IPAddressX;
	float CC_IPAddressY;
	float CC_FreqX;

	float SPLText_X;
	float SPLText_Y;
	float SPLText_Y2;
	float SPLText_Y3;
	float Needle_CenterX;
	float BigNeedle_YOffset;
	float BigNeedle_Height;
	float BigNeedleHalfWidth;
	
	Paint p_DialBorder;
	Paint p_DialBorder2;
	
	Paint p_MeterBackground;
	Paint p_SPLText;
	Paint p_SPLText_hl;
	Paint p_cc_Address;
	Paint p_cc_IPAddress;
	
	Paint p_SPLText2;
	Paint p_SPLText3;
	Paint p_SPLText4;
	
	Paint p_ChannelBackground;
	
	Paint p_ListBackground;
	Paint p_GraphBackground;
	Paint p_ListSideBar;
	Paint p_ListSideBar_bg;
	
	Paint p_Info_hl2;
	
	Bitmap bm_clear;
	Bitmap bm_background;
	Bitmap bm_pause;
	Bitmap bm_pause_hl;
	Bitmap bm_info;
	Bitmap bm_info_hl;
	Bitmap bm_settings;
	Bitmap bm_settings_hl;
	Bitmap bm_tg_settings;
	Bitmap bm_meter;
	Bitmap bm_meter_hl;
	Bitmap bm_channel;
	Bitmap bm_channel_hl;
	Bitmap bm_graph;
	Bitmap bm_graph_hl;
	Bitmap bm_list;
	Bitmap bm_list_hl;
	Bitmap bm_bigNeedle;
	Matrix matrixBigNeedle;

	long currenttime;
	float deltatime;
	long lasttime;
	long SPLAveragingstarttime;
	
	float Button_Pause_Left;
	float Button_Pause_Top;
	float Button_Info_Left;
	float Button_Info_Top;
	float Button_Settings_Left;
	float Button_Settings_Top;
	float Button_TG_Settings_Left;
	float Button_TG_Settings_Top;
	float Button_CG_Settings_Left;
	float Button_CG_Settings_Top;
	float Button_MG_Settings_Left;
	float Button_MG_Settings_Top;
	float Button_Clear_Top;
	float Button_Clear_Left;
	
	float Button_Meter_Left;
	float Button_Meter_Top;
	float Button_Channel_Left;
	float Button_Channel_Top;
	float Button_Graph_Left;
	float Button_Graph_Top;
	float Button_List_Left;
	float Button_List_Top;
	
	boolean Button_Info_Pressed;
	long Button_Info_Presstime;
	boolean Button_Settings_Pressed;
	long Button_Settings_Presstime;
	boolean Button_GraphSettings1_Pressed;
	long Button_GraphSettings1_Presstime;
	boolean Button_GraphSettings2_Pressed;
	long Button_GraphSettings2_Presstime;
	boolean Button_GraphSettings3_Pressed;
	long Button_GraphSettings3_Presstime;
	boolean Button_Clear_Pressed;
	long Button_Clear_Presstime;
	
	float Channel_Block1_Left;
	float Channel_Block1_Right;
	float Channel_Block1_Top;
	float Channel_Block1_Bottom;
	float Channel_Block2_Left;
	float Channel_Block2_Right;
	float Channel_Block2_Top;
	float Channel_Block2_Bottom;
	
	float List_Block1_Left;
	float List_Block1_Right;
	float List_Block1_Top;
	float List_Block1_Bottom;
	float List_Block1_Height;
	
	float Channel_Block2_Height;
	
	float Graph_Block1_Left;
	float Graph_Block1_Right;
	float Graph_Block1_Top;
	float Graph_Block1_Bottom;
	float Graph_Block2_Left;
	float Graph_Block2_Right;
	float Graph_Block2_Top;
	float Graph_Block2_Bottom;

	float DialVelocity;
	float NeedleVelocity;

	float List_Offset;
	float PlotList_Offset;
	int PlotList_ItemCount;

	int Screen = 0;
	
	/**
	 * Render thread body: each pass eases the animated values by the elapsed time, then redraws
	 * the whole frame.
	 */
	public class GraphicsSurface extends SurfaceView implements Runnable{

		public GraphicsSurface(Context context) {
			super(context);
		}

		@Override
		public void run() {
			while(isRunning){
        		// Nothing is drawn while the surface is not valid.
        		if(ourHolder.getSurface().isValid()){
					currenttime = System.currentTimeMillis();
					if(lasttime - currenttime < 10)
					{
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
						}
						currenttime =  System.currentTimeMillis();
					}

					// deltatime is in milliseconds and deltat in seconds. A 16 ms frame gives
					// deltat 0.016. Every rate below is per second and is scaled by deltat.
					deltatime = currenttime - lasttime;
					float deltat = deltatime*0.001f;
					lasttime = currenttime;
	
					if(!Graphicsloaded)
					{

						Paint p_Title2 = new Paint();
						p_Title2.setColor(Color.argb(255, 255, 255, 250));
						p_Title2.setTextSize(DISPLAY_Width*0.11f);
						p_Title2.setStrokeWidth(1);

						Paint p_white = new Paint();
						
						Paint p_ProgressRing2 = new Paint();
						p_ProgressRing2.setColor(Color.argb(255, 220, 210, 190));//beige
						p_ProgressRing2.setStrokeWidth(5);
							
						canvas = ourHolder.lockCanvas();
					
						if(canvas != null)
						{
							canvas.drawRGB(0,0,0);
							
							// Loading ring: 19 progress steps make a full circle. For example,
							// loadingprogress 5 gives a sweep of about 94.7 degrees. The clamp
							// stops it passing 360.
							float sweep = (loadingprogress*360f)/19f;
							if(sweep > 360){sweep = 360;}
							int alpha;
							for(float deg = 0; deg < sweep; deg += 1)
							{
								// Alpha rises from 50 to about 200 around the ring. Once the sweep
								// passes 120, the first (sweep-120)*1.5 degrees get 54 more,
								// peaking near 253, still under 255.
								alpha = (int) (50 + 150*deg/360);
								if(sweep > 120 && deg < (sweep-120)*1.5f)
									{alpha = (int) (104 + 150*deg/360);}
								
								p_ProgressRing2.setAlpha(alpha);
								// Subtracting 90 starts the ring at twelve o'clock. With the
								// canvas y axis pointing down, growing deg runs clockwise. Each
								// tick goes from radius 0.3*DISPLAY_Width in to 70% of that.
								float ang = (float) (((deg - 90)/180)*Math.PI);
								float dx = (float) (DISPLAY_Width*0.3f*Math.cos(ang));
								float dy = (float) (DISPLAY_Width*0.3f*Math.sin(ang));
								canvas.drawLine(DISPLAY_Width*0.5f + dx,DISPLAY_Height*0.5f + dy,DISPLAY_Width*0.5f + 0.7f*dx,DISPLAY_Height*0.5f + 0.7f*dy, p_ProgressRing2);
							}
							float LoadTextOffset =  (p_Title2.measureText("Loading"));
							{
								path.reset();
			            		float Phi = 90;
			            		// Phi 90 gives an angle of 0, so the path is a horizontal line as
			            		// wide as the text and centred on the screen. The vOffset of
			            		// 0.04*DISPLAY_Width pushes the baseline down.
			            		float ang = (float) (((Phi - 90)/180)*Math.PI);
			            		float dx = (float) (LoadTextOffset*0.5*Math.cos(ang));
			            		float dy = (float) (LoadTextOffset*0.5*Math.sin(ang));
			            		path.moveTo(DISPLAY_Width*0.5f - dx, DISPLAY_Height*0.5f - dy);
			            		path.lineTo(DISPLAY_Width*0.5f + dx, DISPLAY_Height*0.5f + dy);
								canvas.drawTextOnPath("Loading", path, 0, DISPLAY_Width*0.04f, p_Title2);
								
								}
							
							
							ourHolder.unlockCanvasAndPost(canvas);
						}

						// Until Graphicsloaded is set, each pass only draws the loading frame and
						// skips the rest of the loop.
						continue;
					}
					
					currenttime = System.currentTimeMillis();
					canvas = ourHolder.lockCanvas();
					
					if(canvas != null)
					{
						canvas.drawRGB(0,0,0);
						
						for(int i = 0; i<PlotList_ItemCount; i++)
						{
							// A level of 0 is eased toward -160, the floor. Each level moves
							// toward its target at twice the gap per second and is clamped so it
							// never overshoots. For example, a gap of 20 with deltat 0.05 moves it
							// by 2.
							float dif = PlotList_Level[i] - PlotList_ChannelLevel[i];						
							if(PlotList_Level[i] == 0){dif = -160 - PlotList_ChannelLevel[i];}
							if(dif > 0)
							{
								float delta = 2*deltat*(dif);
								if(delta>dif){delta = dif;}
								PlotList_ChannelLevel[i] = PlotList_ChannelLevel[i] + delta;
							}
							else if(dif < 0)
							{
								float delta = 2*deltat*(dif);
								if(delta<dif){delta = dif;}
								PlotList_ChannelLevel[i] = PlotList_ChannelLevel[i] + delta;
							}
						}
						
						
// AUTO SCALE

						if(SPLvalue > Dial_Center_dB + 24)// trigger auto-scaling when needle approaches end of scale
						{
							// Raises the target centre to 10*ceil(SPL/10)-30, and only ever raises
							// it in this branch. For example, SPL -45 gives ceil(-4.5) = -4, so
							// dialt is -70.
							float dialt = Math.round(10*Math.ceil(0.1f*SPLvalue) - 30);
							if(dialt>Dial_Target_Center_dB){Dial_Target_Center_dB = dialt;}
						}
						if(SPLvalue < Dial_Center_dB - 24)
						{
							// Lowers the target centre to 10*floor(SPL/10)+30. For example, SPL
							// -95 gives floor(-9.5) = -10, so the target is -70.
							Dial_Target_Center_dB = Math.round(10*Math.floor(0.1f*SPLvalue) + 30);
							float dialt = Math.round(10*Math.floor(0.1f*SPLvalue) + 30);
							if(dialt<Dial_Target_Center_dB){Dial_Target_Center_dB = dialt;}
						}
// update the Dial_Center_dB value using the 'Target_Center_dB' value
//Target_Center_dB is just an intermediary value from which new dial centre values are calculated
						if(Dial_Target_Center_dB != Dial_Center_dB)
						{
					
							// The dial slides at twice the remaining gap per second, but never
							// slower than 10 dB/s, so the last few dB don't crawl. The clamps
							// below stop it at the target.
							DialVelocity = 2*(Dial_Target_Center_dB - Dial_Center_dB);
							if( Math.abs(DialVelocity) < 10){DialVelocity = 10 * Math.signum(DialVelocity);};
							if(Dial_Center_dB<Dial_Target_Center_dB)
							{
								Dial_Center_dB = Dial_Center_dB + (DialVelocity*deltat);
								if(Dial_Center_dB>Dial_Target_Center_dB){Dial_Center_dB = Dial_Target_Center_dB;} 
							}
							else
							{
								Dial_Center_dB = Dial_Center_dB + (DialVelocity*deltat);
								if(Dial_Center_dB < Dial_Target_Center_dB){Dial_Center_dB = Dial_Target_Center_dB;}
							}
						}						
						
						// One dB is one degree of needle rotation, limited to ±35 degrees either
						// side of the dial centre.
						TargetNeedleAngle = SPLvalue - Dial_Center_dB;
						if(TargetNeedleAngle >35){TargetNeedleAngle = 35;}
						if(TargetNeedleAngle <-35){TargetNeedleAngle = -35;}
						
						if(TargetNeedleAngle != CurrentNeedleAngle)
						{
					
							// Same easing as the dial, but faster: 8 times the gap per second with
							// a floor of 20 degrees/s. A 10 degree gap starts at 80 degrees/s.
							NeedleVelocity = 8*(TargetNeedleAngle - CurrentNeedleAngle);
							if( Math.abs(NeedleVelocity) < 20){NeedleVelocity = 20 * Math.signum(NeedleVelocity);};
							if(CurrentNeedleAngle<TargetNeedleAngle)
							{
								CurrentNeedleAngle = CurrentNeedleAngle + (NeedleVelocity*deltat);
								if(CurrentNeedleAngle > TargetNeedleAngle){CurrentNeedleAngle = TargetNeedleAngle;}
							}
							else
							{
								CurrentNeedleAngle = CurrentNeedleAngle + (NeedleVelocity*deltat);
								if(CurrentNeedleAngle < TargetNeedleAngle){CurrentNeedleAngle = TargetNeedleAngle;}
							
							
							}
						}						
						

						if(Screen == 0)
						{
							drawdial();
							
							// The min and max marker needles are drawn only while within 40
							// degrees of centre. They are drawn before the live needle, so the
							// live needle ends up on top.
							float NeedleAngle = SPLmin - Dial_Center_dB;
							
							if(NeedleAngle > -40)
							{
								matrixBigNeedle.reset();
								// Rotation pivots about the needle's base in bitmap coordinates.
								// The bitmap is then moved so that base sits at Needle_CenterX,
								// Gauge_Top.
								matrixBigNeedle.postRotate(NeedleAngle, BigNeedleHalfWidth,BigNeedle_Height + BigNeedle_YOffset);
								matrixBigNeedle.postTranslate(Needle_CenterX - BigNeedleHalfWidth,Gauge_Top);
								canvas.drawBitmap(bm_bigNeedle, matrixBigNeedle, p_maxneedle);
							}

							NeedleAngle = SPLmax - Dial_Center_dB;
							
							if(NeedleAngle < 40)
							{
								matrixBigNeedle.reset();
								matrixBigNeedle.postRotate(NeedleAngle, BigNeedleHalfWidth,BigNeedle_Height + BigNeedle_YOffset);
								matrixBigNeedle.postTranslate(Needle_CenterX - BigNeedleHalfWidth,Gauge_Top);
								canvas.drawBitmap(bm_bigNeedle, matrixBigNeedle, p_maxneedle);
							}

							
							matrixBigNeedle.reset();
							matrixBigNeedle.postRotate(CurrentNeedleAngle, BigNeedleHalfWidth,BigNeedle_Height + BigNeedle_YOffset);
							matrixBigNeedle.postTranslate(Needle_CenterX - BigNeedleHalfWidth,Gauge_Top);
							canvas.drawBitmap(bm_bigNeedle, matrixBigNeedle, null);
	
							canvas.drawRect(Dial_Left , Meter_Block1_Mid2, Dial_Left + Dial_Width, Meter_Block1_Mid1, p_DialBorder2);
							canvas.drawRect(Dial_Left , Meter_Block1_Mid2, Dial_Left + Dial_Width, Meter_Block1_Mid1, p_DialBorder);
							
							//top 
							canvas.drawRect(Meter_Block1_Left, Meter_Block1_Mid1, Meter_Block1_Right, Meter_Block1_Bottom, p_MeterBackground);

							if(firstRSSIMeasurementDone && !PAUSED)
							{
								// Elapsed averaging time in seconds, with the paused time left
								// out. It is frozen while paused.
								SPLtime = (System.currentTimeMillis() - SPLAveragingstarttime - TotalPausedTime)*0.001f;
							}
							
							String dbText = " dBm";
							String text = "RSSI = ";
							String value = "  ";
							
							// A null CC_Address means not connected. The value then stays as blank
							// padding so the line keeps its shape.
							if(CC_Address != null){value = String.valueOf(CC_Rssi);}

							// The RSSI line is drawn in three pieces so the number can use the
							// highlight paint. It is centred on SPLText_X using half the total
							// width measured with p_SPLText.
							float offset = (p_SPLText.measureText(text + value + dbText))*0.5f;
							float offset2 = (p_SPLText.measureText(text));
							float offset3 = p_SPLText_hl.measureText(value);
							canvas.drawText(text, SPLText_X - offset, SPLText_Y, p_SPLText);
							canvas.drawText(value, SPLText_X - offset + offset2, SPLText_Y, p_SPLText_hl);
							canvas.drawText(dbText,SPLText_X - offset + offset2 + offset3, SPLText_Y, p_SPLText);
							
							if(!firstRSSIMeasurementDone)
							{
								// Before the first measurement, blank gaps stand in for the
								// numbers so the line still appears.
								String text3 = "Max =     " + dbText;
								text3 = text3 + ",  Min =     " + dbText;
								float offset1 =  (p_SPLText3.measureText(text3))*0.5f;
								canvas.drawText(text3, SPLText_X - offset1, SPLText_Y2, p_SPLText3);

							}
							else
							{
								String text2 = "Max = " + String.valueOf(Math.round(SPLmax)) + dbText;
								text2 = text2 + ",  Min = " + String.valueOf(Math.round(SPLmin)) + dbText;
								float offset1 =  (p_SPLText3.measureText(text2))*0.5f;
								canvas.drawText(text2, SPLText_X - offset1, SPLText_Y2, p_SPLText3);
								text2 = "Av. = " + String.format(Locale.getDefault(),"%.1f", SPLaverage) + dbText;
								String textminutes = "";
								// Under 10 s the time shows one decimal, e.g. 3.46 becomes "3.5".
								// From 10 s on it is truncated to whole seconds, e.g. 42.9 becomes
								// "42".
								if(SPLtime<10){textminutes =  textminutes +"  ( " + String.format(Locale.getDefault(),"%.1f", SPLtime) + " s )";}
								else{textminutes = textminutes + "  ( " + String.valueOf((int) Math.floor(SPLtime)) + " s )";}
								offset1 =  (p_SPLText2.measureText(text2))*0.5f + (p_SPLText4.measureText(textminutes))*0.5f;
								float offset4 = (float) (p_SPLText2.measureText(text2));
								canvas.drawText(text2, CC_LinkSpeedX, SPLText_Y3, p_SPLText2);
								canvas.drawText(textminutes, CC_LinkSpeedX + offset4, SPLText_Y3, p_SPLText4);
							}
							
							// Clear button
							if(Button_Clear_Pressed)
							{
								canvas.drawBitmap(bm_clear, Button_Clear_Left,Button_Clear_Top,  p_Info_hl2);
								// Highlighted buttons revert after a fixed hold time: 250 ms here,
								// 200 ms for the graph settings buttons, 400 ms for settings and
								// 1000 ms for info.
								if(System.currentTimeMillis() - Button_Clear_Presstime > 250){Button_Clear_Pressed = false;}
							}
							else
							{
								// The clear button only appears once there is a measurement to
								// clear.
								if(firstRSSIMeasurementDone){canvas.drawBitmap(bm_clear, Button_Clear_Left,Button_Clear_Top,  null);}
							}

							
							//bottom
							canvas.drawRect(Meter_Block2_Left, Meter_Block2_Top, Meter_Block2_Right, Meter_Block2_Bottom, p_MeterBackground);

							if(CC_Address == null)
							{
								canvas.drawText("Not connected to a wifi network", CC_AddressX,CC_AddressY , p_cc_Address);
							}
							else
							{
								canvas.drawText("Connected to ", CC_SSIDX,CC_SSIDY , p_cc_Address);
								
								offset =  (p_cc_Address.measureText("Connected to "));
								text = CC_SSID;
								// When fake is set, the first entries of fakenames and fakemacs
								// are shown in place of the real SSID and MAC.
								if(fake){text = fakenames[0];}
								if(text != null){canvas.drawText(text, CC_SSIDX + offset,CC_SSIDY , p_cc_SSID);}
								//MAC adress
								text = CC_Address;
								if(fake){text = fakemacs[0];}
								canvas.drawText("Mac = " + text, CC_AddressX,CC_AddressY , p_cc_Address);
								//Link speed
								canvas.drawText("Link Speed = ", CC_LinkSpeedX,CC_LinkSpeedY , p_cc_Address);
								text = String.valueOf(CC_LinkSpeed);
								offset =  (p_cc_LinkSpeed.measureText("Link Speed = "));
								canvas.drawText(text, CC_LinkSpeedX + offset,CC_LinkSpeedY , p_cc_LinkSpeed2);
								offset2 = (p_cc_LinkSpeed2.measureText(text));
								canvas.drawText(" Mbps", CC_LinkSpeedX + offset + offset2,CC_LinkSpeedY , p_cc_LinkSpeed);
								// ip address
								canvas.drawText("IP address = ", CC_IPAddressX,CC_IPAddressY , p_cc_IPAddress);
								offset =  (p_cc_IPAddress.measureText("IP address = "));
								if(CC_IPAddressString != null){canvas.drawText(CC_IPAddressString, CC_IPAddressX + offset,CC_IPAddressY , p_cc_IPAddress2);}
								// frequency & channel
								if(CC_Freq>0)
								{
									text = String.valueOf(CC_Freq);
									value = " MHz";						
									canvas.drawText("Frequency = ", CC_FreqX,CC_FreqY , p_cc_IPAddress);
									offset =  (p_cc_freq.measureText("Frequency = "));
									canvas.drawText(text, CC_FreqX + offset,CC_FreqY , p_cc_freq2);
									offset2 = (p_cc_freq.measureText(text));
									canvas.drawText(value, CC_FreqX + offset + offset2,CC_FreqY , p_cc_LinkSpeed);
									if(CC_Channel>0)
									{
										// offset2 is reused here as an absolute x position, the
										// end of the frequency text.
										offset2 = CC_FreqX + offset + offset2 + p_cc_freq.measureText(value);
										text = "    Ch ";
										value = String.valueOf(CC_Channel);
										canvas.drawText(text, offset2,CC_FreqY , p_cc_channel);
										offset3 = (p_cc_channel.measureText(text));										
										canvas.drawText(value, offset2 + offset3,CC_FreqY , p_cc_channel2);
										float offset4 = (p_cc_channel.measureText(value));										
										canvas.drawText("", offset2 + offset3 + offset4,CC_FreqY ,  p_cc_channel);
									}
								}
							}

							canvas.drawRect(Meter_Block3_Left, Meter_Block3_Top, Meter_Block3_Right, Meter_Block3_Bottom, p_MeterBackground);

							
							drawtimegraph();//plot full time graph in Block 3
							
							if(Button_GraphSettings1_Pressed)
							{
								canvas.drawBitmap(bm_tg_settings,Button_TG_Settings_Left,Button_TG_Settings_Top,  p_Info_hl2);
								if(System.currentTimeMillis() - Button_GraphSettings1_Presstime > 200){Button_GraphSettings1_Pressed = false;}
							}
							else
							{
								canvas.drawBitmap(bm_tg_settings,Button_TG_Settings_Left,Button_TG_Settings_Top,  null);
							}
							
							timegraph_overlay();
				
						}
						else if(Screen ==1)
						{
							canvas.drawRect(Channel_Block2_Left, Channel_Block2_Top, Channel_Block2_Right, Channel_Block2_Bottom, p_ChannelBackground);
							// The list is drawn before Block1's background, so anything the list
							// paints inside Block1 gets covered by it.
							draw_plot_list(Screen);//plot channel amplitude list 
							canvas.drawRect(Channel_Block1_Left, Channel_Block1_Top, Channel_Block1_Right, Channel_Block1_Bottom, p_ChannelBackground);
							draw_channel_graph();

							if(Button_GraphSettings2_Pressed)
							{
								canvas.drawBitmap(bm_tg_settings,Button_CG_Settings_Left,Button_CG_Settings_Top,  p_Info_hl2);
								if(System.currentTimeMillis() - Button_GraphSettings2_Presstime > 200){Button_GraphSettings2_Pressed = false;}
							}
							else
							{
								canvas.drawBitmap(bm_tg_settings,Button_CG_Settings_Left,Button_CG_Settings_Top,  null);
							}
							
							channelgraph_overlay();
							
						}
						else if(Screen == 2)
						{
							canvas.drawRect(Graph_Block2_Left, Graph_Block2_Top, Graph_Block2_Right, Graph_Block2_Bottom, p_GraphBackground);
							draw_plot_list(Screen);//plot connected channel graph list
							canvas.drawRect(Graph_Block1_Left, Graph_Block1_Top, Graph_Block1_Right, Graph_Block1_Bottom, p_GraphBackground);
							drawmaingraph();

							if(Button_GraphSettings3_Pressed)
							{
								canvas.drawBitmap(bm_tg_settings,Button_MG_Settings_Left,Button_MG_Settings_Top,  p_Info_hl2);
								if(System.currentTimeMillis() - Button_GraphSettings3_Presstime > 200){Button_GraphSettings3_Pressed = false;}
							}
							else
							{
								canvas.drawBitmap(bm_tg_settings,Button_MG_Settings_Left,Button_MG_Settings_Top,  null);
							}
							
							maingraph_overlay();
							
						}
						else if(Screen == 3)
						{
							canvas.drawRect(List_Block1_Left, List_Block1_Top, List_Block1_Right, List_Block1_Bottom, p_ListBackground);
							draw_list();
							if(ListTouched && List_MaxOffset > 0)
							{
								canvas.drawRect(Digi_Left, List_Block1_Top, List_Block1_Left, List_Block1_Bottom, p_ListSideBar_bg);
								// Scrollbar thumb: its start and length are fractions of the
								// track. For example, with a height of 400 and MaxOffset 600, size
								// is 0.4, and an offset of 300 puts the thumb from 0.3 to 0.7.
								float fract = List_Offset/(List_MaxOffset + List_Block1_Height); 
								float size = (List_Block1_Height)/(List_MaxOffset + List_Block1_Height);
								canvas.drawRect(Digi_Left, List_Block1_Top + (List_Block1_Height*fract), List_Block1_Left, List_Block1_Top + (fract+size)*List_Block1_Height, p_ListSideBar);
							}
							
						}

						// The plot list scrollbar is shared by screens 1 and 2 and uses the
						// Channel_Block2 track for both.
						if(PlotListTouched && (Screen==1 || Screen ==2) && PlotList_MaxOffset > 0)
						{
							canvas.drawRect(Digi_Left, Channel_Block2_Top, Channel_Block2_Left, Channel_Block2_Bottom, p_ListSideBar_bg);
							float fract = PlotList_Offset/(PlotList_MaxOffset + Channel_Block2_Height); 
							float size = (Channel_Block2_Height)/(PlotList_MaxOffset + Channel_Block2_Height);
							canvas.drawRect(Digi_Left, Channel_Block2_Top + (Channel_Block2_Height*fract), Channel_Block2_Left, Channel_Block2_Top + (fract+size)*Channel_Block2_Height, p_ListSideBar);
						}
						
						// The background bitmap goes over all screen content, and the buttons are
						// drawn over it. Moving this earlier would hide it under the screen
						// content.
						canvas.drawBitmap(bm_background, Meter_Left, Meter_Top, null);
						
						if(PAUSED)
						{canvas.drawBitmap(bm_pause_hl, Button_Pause_Left, Button_Pause_Top, null);}
						else
						{canvas.drawBitmap(bm_pause, Button_Pause_Left, Button_Pause_Top, null);}
						
						if(Button_Info_Pressed)
						{
							canvas.drawBitmap(bm_info_hl, Button_Info_Left, Button_Info_Top, null);					
							if(System.currentTimeMillis() - Button_Info_Presstime > 1000){Button_Info_Pressed = false;}
						}
						else
						{canvas.drawBitmap(bm_info, Button_Info_Left, Button_Info_Top, null);}
						
						if(Button_Settings_Pressed)
						{
							canvas.drawBitmap(bm_settings_hl, Button_Settings_Left, Button_Settings_Top, null);					
							if(System.currentTimeMillis() - Button_Settings_Presstime > 400){Button_Settings_Pressed = false;}
						}
						else
						{canvas.drawBitmap(bm_settings, Button_Settings_Left, Button_Settings_Top, null);}
						
						// The tab button for the current Screen is drawn highlighted.
						if(Screen == 0)
						{canvas.drawBitmap(bm_meter_hl, Button_Meter_Left, Button_Meter_Top, null);}
						else
						{canvas.drawBitmap(bm_meter, Button_Meter_Left, Button_Meter_Top, null);}
						
						if(Screen == 1)
						{canvas.drawBitmap(bm_channel_hl, Button_Channel_Left, Button_Channel_Top, null);}
						else
						{canvas.drawBitmap(bm_channel, Button_Channel_Left, Button_Channel_Top, null);}
						
						if(Screen == 2)
						{canvas.drawBitmap(bm_graph_hl, Button_Graph_Left, Button_Graph_Top, null);}
						else
						{canvas.drawBitmap(bm_graph, Button_Graph_Left, Button_Graph_Top, null);}
						
						if(Screen == 3)
						{canvas.drawBitmap(bm_list_hl, Button_List_Left, Button_List_Top, null);}
						else
						{canvas.drawBitmap(bm_list, Button_List_Left, Button_List_Top , null);}
												
						// Every successful lockCanvas is paired with this post. A frame is only
						// shown once it is posted.
						ourHolder.unlockCanvasAndPost(canvas);
					}
	
				}
			}
		}
	}
}
