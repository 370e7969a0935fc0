package com.ralvalor.wifi;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;

/**
 * Activity that draws its own buttons and graphs and handles all touches itself. Every hit test
 * compares raw touch coordinates with the stored Left/Top/Width/Height or Block rectangles, using
 * strict comparisons, so a touch exactly on an edge misses.
 */
public class Wifi extends Activity implements View.OnTouchListener {

	// Button areas
	float Button_CG_Settings_Height;
	float Button_CG_Settings_Left;
	float Button_CG_Settings_Top;
	float Button_CG_Settings_Width;
	float Button_Channel_Height;
	float Button_Channel_Left;
	float Button_Channel_Top;
	float Button_Channel_Width;
	float Button_Clear_Height;
	float Button_Clear_Left;
	boolean Button_Clear_Pressed;
	long Button_Clear_Presstime;
	float Button_Clear_Top;
	float Button_Clear_Width;
	boolean Button_GraphSettings1_Pressed;
	long Button_GraphSettings1_Presstime;
	boolean Button_GraphSettings2_Pressed;
	long Button_GraphSettings2_Presstime;
	boolean Button_GraphSettings3_Pressed;
	long Button_GraphSettings3_Presstime;
	float Button_Graph_Height;
	float Button_Graph_Left;
	float Button_Graph_Top;
	float Button_Graph_Width;
	float Button_Info_Height;
	float Button_Info_Left;
	boolean Button_Info_Pressed;
	long Button_Info_Presstime;
	float Button_Info_Top;
	float Button_Info_Width;
	float Button_List_Height;
	float Button_List_Left;
	float Button_List_Top;
	float Button_List_Width;
	float Button_MG_Settings_Height;
	float Button_MG_Settings_Left;
	float Button_MG_Settings_Top;
	float Button_MG_Settings_Width;
	float Button_Meter_Height;
	float Button_Meter_Left;
	float Button_Meter_Top;
	float Button_Meter_Width;
	float Button_Pause_Height;
	float Button_Pause_Left;
	float Button_Pause_Top;
	float Button_Pause_Width;
	float Button_Settings_Height;
	float Button_Settings_Left;
	boolean Button_Settings_Pressed;
	long Button_Settings_Presstime;
	float Button_Settings_Top;
	float Button_Settings_Width;
	float Button_TG_Settings_Height;
	float Button_TG_Settings_Left;
	float Button_TG_Settings_Top;
	float Button_TG_Settings_Width;

	// Channel graph
	float ChannelGraph_EnddBS;
	float ChannelGraph_Height;
	float ChannelGraph_Left;
	float ChannelGraph_StartdBS;
	float ChannelGraph_Top;
	float ChannelGraph_Width;
	float Channel_Block1_Bottom;
	float Channel_Block1_Left;
	float Channel_Block1_Right;
	float Channel_Block1_Top;
	float Channel_Block2_Bottom;
	float Channel_Block2_Left;
	float Channel_Block2_Right;
	float Channel_Block2_Top;
	float EnddBS;

	// Main graph screen blocks
	float Graph_Block1_Bottom;
	float Graph_Block1_Left;
	float Graph_Block1_Right;
	float Graph_Block1_Top;
	float Graph_Block2_Bottom;
	float Graph_Block2_Left;
	float Graph_Block2_Right;
	float Graph_Block2_Top;

	// List
	float List_Block1_Bottom;
	float List_Block1_Left;
	float List_Block1_Right;
	float List_Block1_Top;
	/**
	 * Time of the previous accepted list tap, compared with List_DoubleClickTime.
	 */
	long List_LastTouchtime;
	float List_LineHeight;
	float List_Offset;
	float List_Touch_Start_Offset;
	float List_Touch_Start_Y;
	long List_Touchtime;

	// Main graph
	float MainGraph_EnddBS;
	float MainGraph_Height;
	float MainGraph_Left;
	float MainGraph_StartdBS;
	float MainGraph_Top;
	float MainGraph_Width;

	// Plot list
	int PlotList_ItemCount;
	float PlotList_LineHeight;
	float PlotList_Offset;
	long PlotList_Touch_StartTime;
	float PlotList_Touch_Start_Offset;
	float PlotList_Touch_Start_X;
	float PlotList_Touch_Start_Y;
	/**
	 * A plot list touch counts as a toggle tap only if both its start and end x lie to the right
	 * of this.
	 */
	float Plot_List_Tick_startX;
	float StartdBS;

	// Time graph
	float TimeGraph_Height;
	float TimeGraph_Left;
	float TimeGraph_Top;
	float TimeGraph_Width;

	// Touch positions (start and current) of the first and second graph touch
	float touch1_sx;
	float touch1_sy;
	float touch1_x;
	float touch1_y;
	float touch2_sx;
	float touch2_sy;
	float touch2_x;
	float touch2_y;

	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Advert section /////////////////////////////////////
	private InterstitialBuilder interstitialBuilder;
	boolean Ads = false;
	/**
	 * Starts true, so the advert block in onTouch runs only after this is set false. That block
	 * then sets it true again, so the builder is created at most once per reset.
	 */
	boolean AdsInitialised = true;
	boolean showAds = false;
	// ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	// Screen to show
	// 0: meter (time graph)
	// 1: channel graph
	// 2: main graph
	// 3: list
	int Screen = 0;

	// Sound
	SoundPool sp;

	/**
	 * 0 means no sample is available; every play call is skipped while it is 0.
	 */
	int sound3 = 0;
	float sound_vol3 = 1f;
	/**
	 * Passed to SoundPool.play as the playback rate, so the click plays 20% faster than recorded.
	 */
	float sound3_speed = 1.2f;
	boolean soundOn = true;

	// Screen awake
	boolean stayAwake = true;
	/**
	 * A request flag: onTouch applies stayAwake to the window flags on the next touch and then
	 * clears this.
	 */
	boolean UpdateStayAwake = false;

	// Vibrate
	Vibrator vibrator;
	boolean vibrateOn = true;
	boolean hasVibrator = false;
	/**
	 * Milliseconds per button vibration.
	 */
	int vibrateDuration = 50;
	// General Settings
	// PAUSE
	long PauseStartTime = 0;
	/**
	 * Sum of all finished pauses in milliseconds. A pause still running is not included until it
	 * is resumed.
	 */
	long TotalPausedTime = 0;
	boolean PAUSED = false;

	// Data gathering
	boolean firstRSSIMeasurementDone = false;

	// Time graph Settings
	int TimeGraphUpdateSpeed = 1;
	/**
	 * Default time-graph range, -100 to -20. A graph touch copies it into StartdBS/EnddBS as the
	 * starting point of the drag.
	 */
	float OctaveGraph_MindB = -100;
	float OctaveGraph_MaxdB = -20;
	boolean autoscale = false;

	// MainGraph Settings
	int MainGraphUpdateSpeed = 1;

	/**
	 * Handles every touch on the view and always returns true, so the event is always consumed.
	 * Graph touches are tracked per pointer id in touched, touched_in_graph and touched_graph_no,
	 * and these arrays are walked up to index 20. At most two graph touches exist: number 1 from
	 * ACTION_DOWN and number 2 from ACTION_POINTER_DOWN. Their positions go into touch1_* and
	 * touch2_*.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// =======================================================================

		if (Graphicsloaded) {
			// Nothing is handled until graphics are loaded and resume has finished. Touches before
			// that are dropped, but the 20 ms sleep still runs.
			if (ResumeDone) {

				// =======================================================================

				// Apply a changed keep-screen-on setting
				if (UpdateStayAwake) {
					// This runs on the UI thread, so the window flags can be changed directly. The
					// flag is then cleared so each request is applied once.
					if (stayAwake) {
						getWindow().addFlags(
								WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					} else {
						getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					}

					UpdateStayAwake = false;
				}

				// =======================================================================
				// Advert section /////////////////////////////////////

				if (Ads && showAds && !AdsInitialised) {

					interstitialBuilder = InterstitialBuilder.create()
							.setAdId(AdId.EXIT).setFinishOnExit(this)
							.preload(this);

					AdsInitialised = true;
				}
				// =======================================================================

				int action = event.getActionMasked();
				// For ACTION_MOVE the action index is 0, so the switch below reads the first
				// pointer. Graph pointers are updated separately in the loop that follows.
				int actionindex = event.getActionIndex();
				int touchcount = event.getPointerCount();
				final int pointerId = event.getPointerId(actionindex);

				// Limit to 20 simultaneous touches

				if (touchcount > 20)
					touchcount = 20;

				// Runs before the switch, for every action type, so positions of already-tracked
				// graph touches are refreshed even on DOWN and UP events. The touch count is
				// capped at 20 to match the tracking arrays.
				for (int i = 0; i < touchcount; i++) {
					if (touched[i]) {

						// The pointer index recorded for this pointer when it was tracked. The
						// event is read through it, not through i.
						float x = event.getX(touchedindex[i]);
						float y = event.getY(touchedindex[i]);

						// Touch interaction, move

						if (Screen == 0) {
							// Screen 0, time graph
							if (touched_in_graph[i]) {
								if ((y > TimeGraph_Top)
										& (y < TimeGraph_Top + TimeGraph_Height)
										& (x > TimeGraph_Left)
										& (x < TimeGraph_Left + TimeGraph_Width)) {


									if (touched_graph_no[i] == 1) {
										touch1_x = x;
										touch1_y = y;
									} else {
										touch2_x = x;
										touch2_y = y;
									}
								} else {
									// We left the graph area
									touched[i] = false;

									// When one tracked finger leaves the graph, every graph touch
									// is dropped and the count goes back to 0. This ends a
									// two-finger gesture at once instead of leaving a half pinch.
									touched_in_graph_count = 0;
									// Remove inactive touches on other
									// grpahs...
									for (int ii = 0; ii < 20; ii++) {
										if (touched[ii] & touched_in_graph[ii]) {
											touched[ii] = false;
										}
									}
								}
							}
						} else if (Screen == 1) {
							// Channel Graph
							if (touched_in_graph[i]) {
								if ((y > ChannelGraph_Top)
										& (y < ChannelGraph_Top
												+ ChannelGraph_Height)
										& (x > ChannelGraph_Left)
										& (x < ChannelGraph_Left
												+ ChannelGraph_Width)) {

									if (touched_graph_no[i] == 1) {
										touch1_x = x;
										touch1_y = y;

									} else {
										touch2_x = x;
										touch2_y = y;
									}
								} else {
									// We left the graph area
									touched[i] = false;

									touched_in_graph_count = 0;
									// Remove inactive touches on other
									// grpahs...
									for (int ii = 0; ii < 20; ii++) {
										if (touched[ii] & touched_in_graph[ii]) {
											touched[ii] = false;
										}
									}
								}
							}
						} else if (Screen == 2) {
							// Main Graph
							if (touched_in_graph[i]) {
								if ((y > MainGraph_Top)
										& (y < MainGraph_Top
												+ MainGraph_Height)
										& (x > MainGraph_Left)
										& (x < MainGraph_Left
												+ MainGraph_Width)) {

									if (touched_graph_no[i] == 1) {
										touch1_x = x;
										touch1_y = y;

									} else {
										touch2_x = x;
										touch2_y = y;
									}
								} else {
									// We left the graph area
									touched[i] = false;

									touched_in_graph_count = 0;
									// Remove inactive touches on other
									// graphs...
									for (int ii = 0; ii < 20; ii++) {
										if (touched[ii] & touched_in_graph[ii]) {
											touched[ii] = false;
										}
									}
								}
							}
						}
					}
				}

				// Button hit tests run only on ACTION_DOWN. A second finger landing on a button
				// does nothing.
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					// Check if we pressed a button?
					float x = event.getX(actionindex);
					float y = event.getY(actionindex);
					// First check for graph interaction on graphs
					if (Screen == 0) {
						// A touch inside the time graph starts a single-finger drag. The start
						// point and the starting dB range are recorded so later moves can be
						// measured against them.
						if ((y > TimeGraph_Top)
								& (y < TimeGraph_Top + TimeGraph_Height)
								& (x > TimeGraph_Left)
								& (x < TimeGraph_Left + TimeGraph_Width)) {

							// touch has been in graph
							touched[pointerId] = true;
							touched_in_graph[pointerId] = true;
							touched_in_graph_count = 1; // ONly 1 touch allowed
														// for time graph;
							touched_graph_no[pointerId] = touched_in_graph_count;

							if (touched_in_graph_count == 1) {
								touch1_sx = x;
								touch1_x = x;
								touch1_sy = y;
								touch1_y = y;
								// The drag works on copies, so OctaveGraph_MindB/MaxdB keep the
								// range as it was when the finger went down.
								StartdBS = OctaveGraph_MindB;
								EnddBS = OctaveGraph_MaxdB;
							}
						}
					}

					if (Screen == 1) {
						if ((y > ChannelGraph_Top)
								& (y < ChannelGraph_Top + ChannelGraph_Height)
								& (x > ChannelGraph_Left)
								& (x < ChannelGraph_Left + ChannelGraph_Width)) {

							touched[pointerId] = true;
							touched_in_graph[pointerId] = true;
							touched_in_graph_count = 1; // Only one touch
														// allowed for channel
														// graoh
							touched_graph_no[pointerId] = touched_in_graph_count;

							if (touched_in_graph_count == 1) {
								touch1_sx = x;
								touch1_x = x;
								touch1_sy = y;
								touch1_y = y;
								ChannelGraph_StartdBS = ChannelGraph_OctaveGraph_MindB;
								ChannelGraph_EnddBS = ChannelGraph_OctaveGraph_MaxdB;
							}
						}
					}

					if (Screen == 2) {
						if ((y > MainGraph_Top)
								& (y < MainGraph_Top + MainGraph_Height)
								& (x > MainGraph_Left)
								& (x < MainGraph_Left + MainGraph_Width)) {

							touched[pointerId] = true;
							touched_in_graph[pointerId] = true;

							touched_in_graph_count = 1; // only one touch
														// allowed for
														// graph
							touched_graph_no[pointerId] = touched_in_graph_count;

							if (touched_in_graph_count == 1) {
								touch1_sx = x;
								touch1_x = x;
								touch1_sy = y;
								touch1_y = y;
								MainGraph_StartdBS = MainGraph_OctaveGraph_MindB;
								MainGraph_EnddBS = MainGraph_OctaveGraph_MaxdB;
							}
						}
					}

					// Always check for button presses even if this happened
					// on the graphs
					// Pause
					if ((x > Button_Pause_Left)
							& (x < Button_Pause_Left + Button_Pause_Width)
							& (y > Button_Pause_Top)
							& (y < Button_Pause_Top + Button_Pause_Height)) {

						// Buttons are tested even when the touch also started a graph drag, so a
						// button placed over a graph area does both.
						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}

						if (PAUSED) {
							PAUSED = false;
							// Adds the length of the pause just ending. Example: pause at 10000
							// ms, resume at 13500 ms, total grows by 3500.
							TotalPausedTime = TotalPausedTime
									+ (System.currentTimeMillis() - PauseStartTime);
						} else {
							PAUSED = true;
							PauseStartTime = System.currentTimeMillis();
						}
					}

					// Info button
					if ((x > Button_Info_Left)
							& (x < Button_Info_Left + Button_Info_Width)
							& (y > Button_Info_Top)
							& (y < Button_Info_Top + Button_Info_Height)) {

						Button_Info_Pressed = true;
						Button_Info_Presstime = System.currentTimeMillis();
						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
						interlink();
					}

					// Settings button
					if ((x > Button_Settings_Left)
							& (x < Button_Settings_Left + Button_Settings_Width)
							& (y > Button_Settings_Top)
							& (y < Button_Settings_Top
									+ Button_Settings_Height)) {
						Button_Settings_Pressed = true;
						Button_Settings_Presstime = System.currentTimeMillis();

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
						mainsettings(); // Change screen to settings
					}

					// Meter button
					if ((x > Button_Meter_Left)
							& (x < Button_Meter_Left + Button_Meter_Width)
							& (y > Button_Meter_Top)
							& (y < Button_Meter_Top + Button_Meter_Height)) {

						// Switching screens drops every tracked touch and pending press, so a drag
						// or list scroll never carries over to the new screen.
						touched_in_graph_count = 0;
						for (int i = 0; i < 20; i++) {
							touched[i] = false;
						}
						Button_Clear_Pressed = false;
						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						PlotListTouched = false;
						ListTouched = false;

						// Screen changes here, before the per-screen checks below. The same tap is
						// therefore also tested against the new screen's toolbar and lists.
						Screen = 0;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}

					// Channel button
					if ((x > Button_Channel_Left)
							& (x < Button_Channel_Left + Button_Channel_Width)
							& (y > Button_Channel_Top)
							& (y < Button_Channel_Top + Button_Channel_Height)) {

						touched_in_graph_count = 0;
						for (int i = 0; i < 20; i++) {
							touched[i] = false;
						}
						PlotListTouched = false;
						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						ListTouched = false;
						Screen = 1;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}

					// Graph button
					if ((x > Button_Graph_Left)
							& (x < Button_Graph_Left + Button_Graph_Width)
							& (y > Button_Graph_Top)
							& (y < Button_Graph_Top + Button_Graph_Height)) {

						touched_in_graph_count = 0;
						for (int i = 0; i < 20; i++) {
							touched[i] = false;
						}
						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						ListTouched = false;
						Screen = 2;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}
					// List button
					if ((x > Button_List_Left)
							& (x < Button_List_Left + Button_List_Width)
							& (y > Button_List_Top)
							& (y < Button_List_Top + Button_List_Height)) {

						touched_in_graph_count = 0;
						for (int i = 0; i < 20; i++) {
							touched[i] = false;
						}

						Button_GraphSettings1_Pressed = false;
						Button_GraphSettings2_Pressed = false;
						Button_GraphSettings3_Pressed = false;
						Screen = 3;

						if ((sound3 != 0) & soundOn) {
							sp.play(sound3, sound_vol3, sound_vol3, 0, 0,
									sound3_speed);
						}

						if (hasVibrator & vibrateOn) {
							vibrator.vibrate(vibrateDuration);
						}
					}

					if (Screen == 0) {

						// Clear button press
						if ((x > Button_Clear_Left)
								& (x < Button_Clear_Left + Button_Clear_Width)
								& (y > Button_Clear_Top)
								& (y < Button_Clear_Top + Button_Clear_Height)) {

							// Clear acts only after a first RSSI measurement exists. Resetting the
							// flag is how the clear is signalled.
							if (firstRSSIMeasurementDone) {
								if ((sound3 != 0) & soundOn) {
									sp.play(sound3, sound_vol3, sound_vol3, 0,
											0, sound3_speed);
								}

								if (hasVibrator & vibrateOn) {
									vibrator.vibrate(vibrateDuration);
								}

								Button_Clear_Pressed = true;
								Button_Clear_Presstime = System
										.currentTimeMillis();

								firstRSSIMeasurementDone = false;
							}
						}

						// While the time-graph options list is open, a tap on its settings button
						// closes it. Any other tap goes to action_options_touch2 with mode 0
						// (down). Moves send mode 1 and lifts send mode 2.
						if (OL2options_Open) {
							// Options List is open, close options or change
							// value?
							if ((x > Button_TG_Settings_Left)
									& (x < Button_TG_Settings_Left
											+ Button_TG_Settings_Width)
									& (y > Button_TG_Settings_Top)
									& (y < Button_TG_Settings_Top
											+ Button_TG_Settings_Height)) {

								// Just close the option list
								OL2options_Open = false;

								if ((sound3 != 0) & soundOn) {
									sp.play(sound3, sound_vol3, sound_vol3, 0,
											0, sound3_speed);
								}

								if (hasVibrator & vibrateOn) {
									vibrator.vibrate(vibrateDuration);
								}

							} else {
								// mark current value as selected and change to
								// new value
								action_options_touch2(x, y, 0);
							}
						} else {
							// Options list is closed!
							if (OL2options_PC < 1) {
								// Check if we tapped the options list button
								if ((x > Button_TG_Settings_Left)
										& (x < Button_TG_Settings_Left
												+ Button_TG_Settings_Width)
										& (y > Button_TG_Settings_Top)
										& (y < Button_TG_Settings_Top
												+ Button_TG_Settings_Height)) {

									// The list can be opened only while OL2options_PC is below 1.
									Button_GraphSettings1_Pressed = true;
									Button_GraphSettings1_Presstime = System
											.currentTimeMillis();

									OL2_Speed_SelectedOption = -1;

									// The speed list runs in reverse order: speed 0 is option 2, 1
									// is 1, 2 is 0. Any other speed leaves -1, so no option is
									// marked.
									if (TimeGraphUpdateSpeed == 0) {
										OL2_Speed_SelectedOption = 2;
									}
									if (TimeGraphUpdateSpeed == 1) {
										OL2_Speed_SelectedOption = 1;
									}
									if (TimeGraphUpdateSpeed == 2) {
										OL2_Speed_SelectedOption = 0;
									}

									// Option 0 is "on" and option 1 is "off" for every on/off row
									// here and in the other graph lists.
									if (autoscale) {
										OL2_AutoScale_SelectedOption = 0;
									} else {
										OL2_AutoScale_SelectedOption = 1;
									}

									SelectedOption2 = -1;

									// Open Settings List for TimeGraph
									OL2options_Open = true;

									if ((sound3 != 0) & soundOn) {
										sp.play(sound3, sound_vol3, sound_vol3,
												0, 0, sound3_speed);
									}

									if (hasVibrator & vibrateOn) {
										vibrator.vibrate(vibrateDuration);
									}
								}
							}
						}

					}

					// Check for button presses on screen 1, 2 and 3

					boolean plotlistpress = false;
					// The plot list and toolbar hit areas reach one PlotList_LineHeight past the
					// right edge of their blocks.
					if (Screen == 1) {
						// Check PlotList if we have
						if ((x > Channel_Block2_Left)
								& (x < Channel_Block2_Right + PlotList_LineHeight)
								& (y > Channel_Block2_Top)
								& (y < Channel_Block2_Bottom)) {
							// We have touched the Plotlist
							plotlistpress = true;
						}

						// Check toolbar
						if ((x > Channel_Block1_Left)
								& (x < Channel_Block1_Right
										+ PlotList_LineHeight)
								& (y > Channel_Block1_Top)
								& (y < Channel_Block1_Bottom)) {

							if (OL4options_Open) {
								// Options List is open, close options or change
								// value?
								if ((x > Button_MG_Settings_Left)
										& (x < Button_MG_Settings_Left
												+ Button_MG_Settings_Width)
										& (y > Button_MG_Settings_Top)
										& (y < Button_MG_Settings_Top
												+ Button_MG_Settings_Height)) {

									// Just close the option list
									OL4options_Open = false;

									if ((sound3 != 0) & soundOn) {
										sp.play(sound3, sound_vol3, sound_vol3,
												0, 0, sound3_speed);
									}

									if (hasVibrator & vibrateOn) {
										vibrator.vibrate(vibrateDuration);
									}

								} else {
									// mark current value as selected and change
									// to new value
									action_options_touch4(x, y, 0);
								}
							} else {
								// Options list is closed!
								if (OL4options_PC < 1) {
									// Check if we tapped the options list button
									if ((x > Button_CG_Settings_Left)
											& (x < Button_CG_Settings_Left
													+ Button_CG_Settings_Width)
											& (y > Button_CG_Settings_Top)
											& (y < Button_CG_Settings_Top
													+ Button_CG_Settings_Height)) {

										Button_GraphSettings2_Pressed = true;
										Button_GraphSettings2_Presstime = System
												.currentTimeMillis();

										if (ChannelGraph_drawlabels) {
											OL4_Labels_SelectedOption = 0;
										} else {
											OL4_Labels_SelectedOption = 1;
										}

										if (ChannelGraph_autoscale) {
											OL4_AutoScale_SelectedOption = 0;
										} else {
											OL4_AutoScale_SelectedOption = 1;
										}

										OL4_SelectedOption = -1;

										// Open Settings List for ChannelGraph
										OL4options_Open = true;

										if ((sound3 != 0) & soundOn) {
											sp.play(sound3, sound_vol3,
													sound_vol3, 0, 0,
													sound3_speed);
										}

										if (hasVibrator & vibrateOn) {
											vibrator.vibrate(vibrateDuration);
										}
									}
								}
							}
						}
					}

					if (Screen == 2) {
						// Check PlotList if we have
						if ((x > Graph_Block2_Left)
								& (x < Graph_Block2_Right + PlotList_LineHeight)
								& (y > Graph_Block2_Top)
								& (y < Graph_Block2_Bottom)) {
							// We have touched the Plotlist
							plotlistpress = true;
						}

						// Check toolbar
						if ((x > Graph_Block1_Left)
								& (x < Graph_Block1_Right
										+ PlotList_LineHeight)
								& (y > Graph_Block1_Top)
								& (y < Graph_Block1_Bottom)) {

							if (OL3options_Open) {
								// Options List is open, close options or change
								// value?
								if ((x > Button_MG_Settings_Left)
										& (x < Button_MG_Settings_Left
												+ Button_MG_Settings_Width)
										& (y > Button_MG_Settings_Top)
										& (y < Button_MG_Settings_Top
												+ Button_MG_Settings_Height)) {

									// Just close the option list
									OL3options_Open = false;

									if ((sound3 != 0) & soundOn) {
										sp.play(sound3, sound_vol3, sound_vol3,
												0, 0, sound3_speed);
									}

									if (hasVibrator & vibrateOn) {
										vibrator.vibrate(vibrateDuration);
									}

								} else {
									// mark current value as selected and change
									// to new value
									action_options_touch3(x, y, 0);
								}
							} else {
								// Options list is closed!
								if (OL3options_PC < 1) {
									// Check if we tapped the options list button
									if ((x > Button_MG_Settings_Left)
											& (x < Button_MG_Settings_Left
													+ Button_MG_Settings_Width)
											& (y > Button_MG_Settings_Top)
											& (y < Button_MG_Settings_Top
													+ Button_MG_Settings_Height)) {

										Button_GraphSettings3_Pressed = true;
										Button_GraphSettings3_Presstime = System
												.currentTimeMillis();

										OL3_Speed_SelectedOption = -1;

										if (MainGraphUpdateSpeed == 0) {
											OL3_Speed_SelectedOption = 2;
										}
										if (MainGraphUpdateSpeed == 1) {
											OL3_Speed_SelectedOption = 1;
										}
										if (MainGraphUpdateSpeed == 2) {
											OL3_Speed_SelectedOption = 0;
										}

										if (MainGraph_autoscale) {
											OL3_AutoScale_SelectedOption = 0;
										} else {
											OL3_AutoScale_SelectedOption = 1;
										}

										OL3_SelectedOption = -1;

										// Open Settings List for MainGraph
										OL3options_Open = true;

										if ((sound3 != 0) & soundOn) {
											sp.play(sound3, sound_vol3,
													sound_vol3, 0, 0,
													sound3_speed);
										}

										if (hasVibrator & vibrateOn) {
											vibrator.vibrate(vibrateDuration);
										}
									}
								}
							}
						}

					}

					// Saves the start of a plot list touch. MOVE scrolls relative to this, and UP
					// uses it to tell a tap from a slide.
					if (plotlistpress) {
						PlotList_Touch_Start_Y = y;
						PlotList_Touch_Start_X = x;
						PlotList_Touch_Start_Offset = PlotList_Offset;

						PlotList_Touch_StartTime = System.currentTimeMillis();
						PlotListTouched = true;
					}

					// Check for press on the list
					if (Screen == 3) {
						// Check if we touched the list
						if ((x > List_Block1_Left)
								& (x < List_Block1_Right)
								& (y > List_Block1_Top)
								& (y < List_Block1_Bottom)) {

							List_Touch_Start_Y = y;

							List_Touch_Start_Offset = List_Offset;
							ListTouched = true;

							// ===============================================
							// Find list item under touch

							int newso = (int) Math.floor((y - List_Block1_Top
									+ List_Offset)
									/ List_LineHeight);
							// Item under the finger is floor((y - top + offset) / line height).
							// Example: top 100, offset 40, height 30, y 175 gives 115/30, so item
							// 3. Rows below the last item are ignored.
							boolean select = (newso >= 0)
									& (newso < List_ItemCount);

							// Double click functionality
							if (select) {
								List_Touchtime = System.currentTimeMillis();

								if (List_Touchtime - List_LastTouchtime < List_DoubleClickTime) {
									// We have one double WG touch...
									float allowed_delta = List_LineHeight
											* 0.5f;

									if ((Math.abs(x - List_DC_Xtouch) < allowed_delta)
											& (Math.abs(y - List_DC_Ytouch) < allowed_delta))

									{
										// Double tap on the same spot: no action taken
									}
								}

								// This runs for every valid list tap, including the second tap of
								// a double tap.
								List_Touch_Item = newso;

								List_DC_Xtouch = x;
								List_DC_Ytouch = y;
								List_LastTouchtime = List_Touchtime;

							}
						}

					}

					break;

				case MotionEvent.ACTION_UP:
					// These two lines reuse x and y declared in the ACTION_DOWN case. Each case
					// reads its own position before using them.
					x = event.getX(actionindex);
					y = event.getY(actionindex);

					// Close the ooptions...
					if (Screen == 0) {
						if (OL2options_Open) {
							// Call action function
							action_options_touch2(x, y, 2);
						}
					}
					if (Screen == 1) {
						if (OL4options_Open) {
							// Call action function
							action_options_touch4(x, y, 2);
						}
					}
					if (Screen == 2) {
						if (OL3options_Open) {
							// Call action function
							action_options_touch3(x, y, 2);
						}
					}

					// Lifting any tracked graph finger ends all graph touches, not just this one.
					if (touched[pointerId]) {
						if (touched_in_graph[pointerId]) {
							touched_in_graph_count = 0;

							for (int ii = 0; ii < 20; ii++) {
								if (touched[ii] & touched_in_graph[ii]) {
									touched[ii] = false;

								}
							}
						}
						touched[pointerId] = false;
					}

					if (PlotListTouched) {
						float dy = y - PlotList_Touch_Start_Y;
						float newos = PlotList_Touch_Start_Offset - dy;

						// The maximum is applied before the minimum. If PlotList_MaxOffset is
						// negative (content shorter than the view), the offset ends at 0.
						if (newos > PlotList_MaxOffset)
							newos = PlotList_MaxOffset;
						if (newos < 0)
							newos = 0;
						PlotList_Offset = newos;

						// Cleared before the tap test. A tap toggles an item only if it starts and
						// ends right of Plot_List_Tick_startX, lasts under 3000 ms and moves less
						// than 1.5 line heights. Example: with 40 px lines, a drift of up to 59 px
						// still counts as a tap.
						PlotListTouched = false;

						// Plotlist tap?
						if ((PlotList_Touch_Start_X > Plot_List_Tick_startX)
								& (x > Plot_List_Tick_startX)) {
							// We have a tap and not slide
							if ((System.currentTimeMillis() - PlotList_Touch_StartTime < 3000)) {

								// Moved less than 1.5 line heights
								if (Math.abs(dy) < PlotList_LineHeight * 1.5f) {

									// Uses the offset just stored above. Example: offset 20, y -
									// Channel_Block2_Top = 100, line height 40 gives 120/40, so
									// item 3.
									int item = (int) Math
											.floor((PlotList_Offset + y - Channel_Block2_Top)
													/ PlotList_LineHeight);

									if ((item >= 0) & (item < PlotList_ItemCount)) {

										PlotList_Visible[item] = !PlotList_Visible[item];

										if ((sound3 != 0) & soundOn) {
											sp.play(sound3, sound_vol3,
													sound_vol3, 0, 0,
													sound3_speed);
										}

										if (hasVibrator & vibrateOn) {
											vibrator.vibrate(vibrateDuration);
										}
									}
								}
							}
						}

					}

					if (ListTouched) {
						float dy = y - List_Touch_Start_Y;

						float newos = List_Touch_Start_Offset - dy;

						if (newos > List_MaxOffset)
							newos = List_MaxOffset;
						if (newos < 0)
							newos = 0;

						List_Offset = newos;

						ListTouched = false;
					}

					break;

				// A cancel drops all tracking, ends any list drag without a final offset, and
				// closes the time and main graph options lists.
				case MotionEvent.ACTION_CANCEL:
					// Gesture cancelled
					if (touched[pointerId]) {
						if (touched_in_graph[pointerId]) {
							touched_in_graph_count = 0;

							for (int ii = 0; ii < 20; ii++) {
								if (touched[ii] & touched_in_graph[ii]) {
									touched[ii] = false;

								}
							}
						}
						touched[pointerId] = false;
					}

					PlotListTouched = false;
					ListTouched = false;

					OL3options_Open = false;
					OL2options_Open = false;

					break;
				case MotionEvent.ACTION_MOVE:
					x = event.getX(actionindex);
					y = event.getY(actionindex);

					if (Screen == 0) {
						if (OL2options_Open) {
							// Call action function
							action_options_touch2(x, y, 1);
						}
					}
					if (Screen == 1) {
						if (OL4options_Open) {
							// Call action function
							action_options_touch4(x, y, 1);
						}
					}
					if (Screen == 2) {
						if (OL3options_Open) {
							// Call action function
							action_options_touch3(x, y, 1);
						}
					}

					// Scrolling follows the finger live. UP repeats the same clamped calculation
					// with the final position, so the offset stays where the finger left it.
					if (PlotListTouched) {
						float dy = y - PlotList_Touch_Start_Y;
						float newos = PlotList_Touch_Start_Offset - dy;

						if (newos > PlotList_MaxOffset)
							newos = PlotList_MaxOffset;
						if (newos < 0)
							newos = 0;

						PlotList_Offset = newos;
					}

					if (ListTouched) {
						float dy = y - List_Touch_Start_Y;
						float newos = List_Touch_Start_Offset - dy;

						if (newos > List_MaxOffset)
							newos = List_MaxOffset;
						if (newos < 0)
							newos = 0;

						List_Offset = newos;
					}

					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					// For pinch to zoom
					x = event.getX(actionindex);
					y = event.getY(actionindex);

					// A second finger is tracked only if its id is not already tracked. It starts
					// untracked and is accepted below only if it lands in the current graph while
					// exactly one graph touch is active.
					if (!touched[pointerId]) { // pointer not yet tracked

						touched[pointerId] = false; // We test if we should
													// allow this one if we have
													// less than 2 touches in a
													// graph

						touched_in_graph[pointerId] = false;
						// Recorded so the move loop can read this pointer's coordinates by index.
						touchedindex[pointerId] = actionindex;

						if (Screen == 0) {
							if ((y > TimeGraph_Top)
									& (y < TimeGraph_Top + TimeGraph_Height)
									& (x > TimeGraph_Left)
									& (x < TimeGraph_Left + TimeGraph_Width)) {

								// touch has been in graph

								// Allow only when we have a first touch
								// For second fingers

								if (touched_in_graph_count == 1) {
									// We have a first touch in this graph
									touched[pointerId] = true;
									touched_in_graph[pointerId] = true;
									// After the increment the count is always 2. The start point
									// therefore goes to touch2, and a third finger is refused
									// because the count is no longer 1.
									touched_in_graph_count++;
									touched_graph_no[pointerId] = touched_in_graph_count;

									if (touched_in_graph_count == 1) {
										touch1_sx = x;
										touch1_x = x;
										touch1_sy = y;
										touch1_y = y;
									} else {

										touch2_sx = x;
										touch2_x = x;
										touch2_sy = y;
										touch2_y = y;
									}
								}
							}
						} else if (Screen == 1) {
							if ((y > ChannelGraph_Top)
									& (y < ChannelGraph_Top
											+ ChannelGraph_Height)
									& (x > ChannelGraph_Left)
									& (x < ChannelGraph_Left
											+ ChannelGraph_Width)) {

								// touch has been in graph

								// Allow only when we have a first touch
								// For second fingers

								if (touched_in_graph_count == 1) {
									// We have a first touch in this graph
									touched[pointerId] = true;
									touched_in_graph[pointerId] = true;
									touched_in_graph_count++;
									touched_graph_no[pointerId] = touched_in_graph_count;

									if (touched_in_graph_count == 1) {
										touch1_sx = x;
										touch1_x = x;
										touch1_sy = y;
										touch1_y = y;
									} else {

										touch2_sx = x;
										touch2_x = x;
										touch2_sy = y;
										touch2_y = y;
									}
								}
							}
						} else if (Screen == 2) {
							if ((y > MainGraph_Top)
									& (y < MainGraph_Top + MainGraph_Height)
									& (x > MainGraph_Left)
									& (x < MainGraph_Left + MainGraph_Width)) {

								// touch has been in graph

								// Allow only when we have a first touch
								// For second fingers

								if (touched_in_graph_count == 1) {
									// We have a first touch in this graph
									touched[pointerId] = true;
									touched_in_graph[pointerId] = true;
									touched_in_graph_count++;
									touched_graph_no[pointerId] = touched_in_graph_count;

									if (touched_in_graph_count == 1) {
										touch1_sx = x;
										touch1_x = x;
										touch1_sy = y;
										touch1_y = y;
									} else {

										touch2_sx = x;
										touch2_x = x;
										touch2_sy = y;
										touch2_y = y;
									}
								}
							}
						}
					}
					break;

				// As on ACTION_UP, lifting one graph finger ends the whole graph gesture. List
				// drags also stop here, keeping the offset reached by the last move.
				case MotionEvent.ACTION_POINTER_UP:
					// One of several touches lifted
					if (touched[pointerId]) {
						if (touched_in_graph[pointerId]) {
							touched_in_graph_count = 0;

							for (int ii = 0; ii < 20; ii++) {
								if (touched[ii] & touched_in_graph[ii]) {
									touched[ii] = false;

								}
							}
						}
						touched[pointerId] = false;
					}

					PlotListTouched = false;
					ListTouched = false;

					break;
				}
			}
		}

		// Runs after every event, handled or not, and blocks the calling thread for 20 ms, which
		// limits how fast touch events are processed. An interrupt only prints the trace, and the
		// event is still consumed.
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}
		return true;
	}

}
