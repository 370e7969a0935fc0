package com.ralvalor.wifi;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.View;

/**
 * Activity that also takes touch events; the float fields hold pixel positions and sizes set by
 * init_graphics.
 */
public class Wifi extends Activity implements View.OnTouchListener
{

    //Dial Panel
    float                   Dial_Top, Dial_Height, Dial_Left, Dial_Width, Meter_Height, Meter_Left, Meter_Top;

    float 		Meter_Block1_Top, Meter_Block1_Mid1, Meter_Block1_Mid2,
                Meter_Block1_Right, Meter_Block1_Bottom,  Meter_Block1_Left,
            Meter_Block2_Top, Meter_Block2_Right, Meter_Block2_Bottom, Meter_Block2_Left,
            Meter_Block3_Top, Meter_Block3_Right, Meter_Block3_Bottom, Meter_Block3_Left;

    //Digital Panel
    float                   Digi_Top, Digi_Height, Digi_Left, Digi_Width;

    // Gauge Panel
    float   Gauge_Top,
            Gauge_Height,
            Gauge_Left,
            Gauge_Width;

    // Connection Status Panel
    float	CC_SSIDX,
            CC_SSIDY,
            CC_AddressX,
            CC_AddressY,
            CC_FreqX,
            CC_FreqY,
            CC_LinkSpeedX,
            CC_LinkSpeedY,
            CC_IPAddressX,
            CC_IPAddressY;

    float                   BigNeedleHalfWidth, BigNeedle_YOffset, BigNeedle_Height, BigNeedle_Width;
    int	dpi;

    float DIALText_X, DIALText_Y, DurationText_X;
    float DialTextSize, DialTextLargeSize, ChannelGraphTextSize, MainGraphTextSize, ChannelGraphMHz_per_Pixel;

    float List_Block1_Top, List_Block1_Right, List_Block1_Bottom, List_Block1_Left, List_Block1_Height,
                List_LineHeight, List_SubLineHeight,
                List_DX_Text, List_DX1, List_DX2, List_DX3, List_DX2_Text,
                List_DY_Text, List_DY2_Text, List_DY3_Text, List_DY4_Text, List_DY5_Text,
                List_DY1, List_DY2,
                List_TextSize, List_TextSize2, List_Offset,
                List_Bars_Bottom, List_Bars_Height;
    int List_no_bars, List_Bar_delta;

    float 	Graph_Block1_Top, Graph_Block1_Right, Graph_Block1_Bottom, Graph_Block1_Left,
                Graph_Block2_Top, Graph_Block2_Right,Graph_Block2_Bottom,
                Graph_Block2_Left;

    float	MainGraph_Top, MainGraph_Height, MainGraph_Left, MainGraph_Width, MainGraph_Bottom;

    float		Channel_Block1_Top, Channel_Block1_Left, Channel_Block1_Bottom, Channel_Block1_Right,
            Channel_Block2_Top, Channel_Block2_Right,
            Channel_Block2_Height, Channel_Block2_Bottom,
            Channel_Block2_Left;

    float   ChannelGraph_Top, ChannelGraph_Left, ChannelGraph_Height, ChannelGraph_Width, ChannelGraph_Bottom, ChannelGraph_Right,
            ChannelGraph_Mid_X;

    float		Button_Meter_Top, Button_Meter_Height, Button_Meter_Left, Button_Meter_Width;
    float		Button_Channel_Top, Button_Channel_Height, Button_Channel_Left, Button_Channel_Width;
    float		Button_Graph_Top, Button_Graph_Height, Button_Graph_Left, Button_Graph_Width;
    float		Button_List_Top, Button_List_Height, Button_List_Left, Button_List_Width;
    float		Button_CG_Settings_Top, Button_CG_Settings_Height, Button_CG_Settings_Left, Button_CG_Settings_Width;
    float		Button_TG_Settings_Top, Button_TG_Settings_Height, Button_TG_Settings_Left, Button_TG_Settings_Width;
    float		Button_MG_Settings_Top, Button_MG_Settings_Height, Button_MG_Settings_Left, Button_MG_Settings_Width;
    float		Button_Settings_Top, Button_Settings_Height, Button_Settings_Left, Button_Settings_Width;
    float		Button_Info_Top, Button_Info_Height, Button_Info_Left, Button_Info_Width;
    float		Button_Pause_Top, Button_Pause_Height, Button_Pause_Left, Button_Pause_Width;
    float		Button_Clear_Top, Button_Clear_Height, Button_Clear_Left, Button_Clear_Width;

    float   DISPLAY_Width, DISPLAY_Height, DIAL_Outer_Radius;



    /**
     * Derives every pixel position and size from DISPLAY_Width and DISPLAY_Height, which must be
     * set first, along with dpi and the channel graph frequency range. Everything later hangs off
     * Meter_*, Digi_* and Gauge_*, so those come first.
     */
    private void init_graphics() {

        // Fit a 960 x 1600 layout into the display, keeping its aspect ratio
        if ((DISPLAY_Height/1600.0f) < (DISPLAY_Width/960.0f)) {
            // The display is relatively wider than the design, so the layout fills the height and
            // is centred horizontally with equal side bars.
            Meter_Top = 0;
            Meter_Height = DISPLAY_Height;
            Meter_Width = (DISPLAY_Height / 1600.0f) * 960.0f;
            Meter_Left = (DISPLAY_Width - Meter_Width)*0.5f;
        }
        else {
            // The display is relatively taller than the design, so the layout fills the width and
            // is centred vertically. For 1080 x 1920, 1920/1600 = 1.2 is not below 1080/960 =
            // 1.125, so Meter_Height = 1800 and Meter_Top = 60.
            Meter_Left = 0;
            Meter_Width = DISPLAY_Width;
            Meter_Height = (DISPLAY_Width / 960.0f ) * 1600.0f;
            Meter_Top = (DISPLAY_Height - Meter_Height)*0.5f;
        }

        Digi_Height = 0.76375f;
        Digi_Height = Digi_Height*Meter_Height;
        Digi_Top = Meter_Top + 0.104375f*Meter_Height;
        Digi_Width = 0.7291667f;
        Digi_Width = Digi_Width*Meter_Width;
        // 195/1440 is about 0.135, the same margin left on the right after the 0.729 width, so the
        // panel is horizontally centred.
        Digi_Left = Meter_Left + (195f/(float)1440)*Meter_Width;

        Gauge_Height  = 0.34f;
        Gauge_Height  *= Meter_Height;
        Gauge_Top  = Meter_Top + 0.10375f*Meter_Height;
        Gauge_Width = (1695f/(float)2400);
        Gauge_Width = Gauge_Width*Meter_Width;
        // 352.5/2400 plus 1695/2400 leaves an equal 0.147 margin each side, centring the gauge.
        Gauge_Left = Meter_Left + (352.5f/(float)2400)*Meter_Width;

        Needle_CenterX = Meter_Left + 0.5f*Meter_Width;

        Needle_CenterY = (int)(Meter_Top + 0.4425f*Meter_Height);

        BigNeedle_Height = (int) (0.60f*Gauge_Width);
        // The half width is 2% of the gauge width. For a gauge 762.75 wide the needle is 457 long
        // and 30 wide; the casts drop fractions to whole pixels.
        BigNeedleHalfWidth = (int) ((Gauge_Width/600f)*12f);

        BigNeedle_Width = BigNeedleHalfWidth*2;
        // Distance from the gauge top down to the needle tip, since a needle BigNeedle_Height long
        // ends at Needle_CenterY.
        BigNeedle_YOffset = (int) (Needle_CenterY - Gauge_Top - BigNeedle_Height);

        matrixBigNeedle = new Matrix();

        SPLTextSize  = 0.11f*Gauge_Height;
        SPLTextSize2  = 0.075f*Gauge_Height;
        SPLText_X = Gauge_Left + 0.5f*Gauge_Width;
        SPLText_Y  = Gauge_Top + (float)0.67f*Gauge_Height;
        SPLText_Y2  = Gauge_Top + (float)0.76f*Gauge_Height;
        SPLText_Y3  = Gauge_Top + (float)0.86f*Gauge_Height;

        DurationText_X  = Gauge_Left + ((float)  0.75f)*Gauge_Width;

        DialTextSize = 0.085f*Gauge_Height;

        CC_SSIDX =  Digi_Left + 0.050f*Digi_Width;
        CC_SSIDY = Digi_Top + 0.451f *Digi_Height;
        CC_AddressX =  Digi_Left + 0.050f*Digi_Width;
        CC_AddressY = Digi_Top + 0.487f *Digi_Height;
        CC_LinkSpeedX =  Digi_Left + 0.050f*Digi_Width;
        CC_LinkSpeedY = Digi_Top + 0.523f *Digi_Height;
        CC_IPAddressX =  Digi_Left + 0.050f*Digi_Width;
        CC_IPAddressY = Digi_Top + 0.559f *Digi_Height;
        CC_FreqX =  Digi_Left + 0.050f*Digi_Width;
        CC_FreqY = Digi_Top + 0.595f *Digi_Height;
        cc_LinkSpeedTextSize = 0.062f*Gauge_Height;

        DialTextLargeSize = 0.100f*Gauge_Height;
        DIALText_X = Gauge_Left + ((float)  0.73f)*Gauge_Width;
        DIALText_Y = Gauge_Top + 0.5f*Gauge_Height;

        Dial_Top = (int)(Meter_Top + 0.11f*Meter_Height);
        Dial_Height = (int)(0.21125f*Meter_Height);

        Dial_Left = (int)(Meter_Left + 0.16666667f*Meter_Width);
        Dial_Width = (int)(0.6666667f*Meter_Width);

        // Distance from the needle centre up to 0.11625 of the layout height, about 0.326 of
        // Meter_Height, truncated to whole pixels.
        DIAL_Outer_Radius = (int)(Needle_CenterY - (Meter_Top + 0.11625f*Meter_Height));

        Meter_Block1_Top = Dial_Top;

        // Mid2 lies near the top of the dial and Mid1 near its bottom, despite their numbering.
        Meter_Block1_Mid2 = Dial_Top + (float) 0.020f*(float)Dial_Height;
        Meter_Block1_Mid1 = Dial_Top + (float) 0.850f*(float)Dial_Height;
        Meter_Block1_Bottom = Digi_Top + (float) 0.40f*(float)Digi_Height;

        Meter_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Meter_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;

        Meter_Block2_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Meter_Block2_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Meter_Block2_Top = Digi_Top + (float) 0.415f*(float)Digi_Height;
        Meter_Block2_Bottom = Digi_Top + (float) 0.608f*(float)Digi_Height;

        Meter_Block3_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Meter_Block3_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Meter_Block3_Top = Digi_Top + (float) 0.623f*(float)Digi_Height;
        Meter_Block3_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        TimeGraphTextSize = (float)(0.022f*(float)Digi_Height);

        // Leaves 3 text sizes on the left for axis labels, half a text size on the right, 1 above
        // and 2 below the plot, since Height subtracts 3 in total.
        TimeGraph_Left = Meter_Block3_Left + 3.0f*TimeGraphTextSize;
        TimeGraph_Width = Meter_Block3_Right - Meter_Block3_Left - 3.5f*TimeGraphTextSize;
        TimeGraph_Top = Meter_Block3_Top + 1.0f*TimeGraphTextSize;
        TimeGraph_Height = Meter_Block3_Bottom - Meter_Block3_Top - 3.0f*TimeGraphTextSize;
        TimeGraph_Bottom = TimeGraph_Top + TimeGraph_Height;


        Button_Clear_Width = (int)(0.16666667f*(Meter_Width));
        Button_Clear_Height = (int)(0.0475f*(float)(Meter_Height));

        // Anchors the Clear button to the bottom-right corner of block 1.
        Button_Clear_Left = Meter_Block1_Right - Button_Clear_Width;
        Button_Clear_Top = Meter_Block1_Bottom - Button_Clear_Height;

        Button_TG_Settings_Width = (int)(0.15625f*(Meter_Width));
        Button_TG_Settings_Height = (int)(0.06875f*(float)(Meter_Height));

        Button_TG_Settings_Left = Meter_Block3_Right - Button_TG_Settings_Width;
        Button_TG_Settings_Top = Meter_Block3_Top;



        // 90 pixels per 1600 of layout height, truncated to whole pixels; text is half a row.
        OL_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL_Options_TextSze = (float)OL_Options_PixelsPerRow*0.5f;

        OL2_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL2_Options_TextSze = (float)OL2_Options_PixelsPerRow*0.5f;
        OL2_Options_Width  = OL2_Options_PixelsPerRow*3.3f;
        OL2_Options_Left = Meter_Block3_Right - OL2_Options_Width - OL2_Options_PixelsPerRow*0.0f;
        // This is an offset from the list's left edge, whereas the Speed and AutoScale TextStartX
        // values are absolute x positions.
        OL2_Options_TextStartX = 1.4f*(float) OL2_Options_TextSze;
        // Starting 3 rows below the settings button puts the Speed row directly under the button
        // and AutoScale one row lower, both left of the options with a 0.15 row gap.
        OL2_Options_Top = Button_TG_Settings_Top + Button_TG_Settings_Height + 3*OL2_Options_PixelsPerRow;

        OL2_Speed_Top = OL2_Options_Top - 3*OL2_Options_PixelsPerRow;
        OL2_Speed_Width  = OL2_Options_PixelsPerRow*2.8f;
        OL2_Speed_PixelsPerRow = OL2_Options_PixelsPerRow;
        OL2_Speed_Left = OL2_Options_Left - OL2_Speed_Width - OL2_Options_PixelsPerRow*0.15f;
        OL2_Speed_TextStartX = OL2_Speed_Left + OL2_Options_TextSze;

        OL2_AutoScale_Top = OL2_Options_Top - 2*OL2_Options_PixelsPerRow;
        OL2_AutoScale_Width  = OL2_Options_PixelsPerRow*1.8f;
        OL2_AutoScale_PixelsPerRow = OL2_Options_PixelsPerRow;
        OL2_AutoScale_Left = OL2_Options_Left - OL2_AutoScale_Width - OL2_Options_PixelsPerRow*0.15f;
        OL2_AutoScale_TextStartX = OL2_AutoScale_Left + OL2_Options_TextSze;

        Channel_Block1_Top = Dial_Top;
        Channel_Block1_Bottom = Digi_Top + (float) 0.600f*(float)Digi_Height;

        Channel_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Channel_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;

        Channel_Block2_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Channel_Block2_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Channel_Block2_Top = Digi_Top + (float) 0.6150f*(float)Digi_Height;
        Channel_Block2_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        Channel_Block2_Height = Channel_Block2_Bottom - Channel_Block2_Top;

        ChannelGraphTextSize = (float)(0.022f*(float)Digi_Height);

        ChannelGraph_Left = Channel_Block1_Left + 3.0f*ChannelGraphTextSize;
        ChannelGraph_Width = Channel_Block1_Right - Channel_Block1_Left - 3.5f*ChannelGraphTextSize;
        ChannelGraph_Right = ChannelGraph_Left + ChannelGraph_Width;
        ChannelGraph_Top = Channel_Block1_Top + 1.0f*ChannelGraphTextSize;
        ChannelGraph_Height = Channel_Block1_Bottom - Channel_Block1_Top - 4.0f*ChannelGraphTextSize;
        ChannelGraph_Bottom = ChannelGraph_Top + ChannelGraph_Height;
        ChannelGraph_Mid_X = ChannelGraph_Left + ChannelGraph_Width*0.5f;


        Button_CG_Settings_Width = (int)(0.15625f*(Meter_Width));
        Button_CG_Settings_Height = (int)(0.06875f*(float)(Meter_Height));

        Button_CG_Settings_Left = Channel_Block1_Right - Button_CG_Settings_Width;
        Button_CG_Settings_Top = Channel_Block1_Top;

		/* Channel graph calculated variables */

        ChannelGraphMHz_per_Pixel = ChannelGraph_Width / (ChannelGraphMaxFreq - ChannelGraphMinFreq);

        int i;
        float freq;

        // Centre and +/- 11 MHz edges of channels 1 to 14
        for(i = 0 ; i < 14; i++) {
            // Index i holds channel i+1, so the three arrays need at least 14 entries.
            freq = channel_to_freq(i+1);

            // X of each channel centre; Low and High mark 11 MHz either side, giving 22 MHz wide
            // channel shapes.
            ChannelGraphChannel_X[i] = ChannelGraph_Left + (freq - ChannelGraphMinFreq) * ChannelGraphMHz_per_Pixel;
            ChannelGraphChannel_Low_X[i] = ChannelGraph_Left + (freq - 11 - ChannelGraphMinFreq) * ChannelGraphMHz_per_Pixel;
            ChannelGraphChannel_High_X[i] = ChannelGraph_Left + (11 + freq - ChannelGraphMinFreq) * ChannelGraphMHz_per_Pixel;
        }

        // This is 11 MHz in pixels, rounded, matching the +/- 11 MHz channel edges above. At 10
        // pixels per MHz it is 110.
        halfWindowWidth = Math.round(11*ChannelGraphMHz_per_Pixel);
        quarterWindowWidth = halfWindowWidth*0.5f;


        float TWOPI;
        double theta;

        // The cap keeps the loop below 800 iterations, so window needs at least 800 entries. A
        // width of 0 leaves window untouched.
        if (halfWindowWidth > 800) {
            halfWindowWidth = 800;
        }

        TWOPI = (float)(Math.PI*2.0f);


        // Cubed Hann window
        for (i  = 0; i < halfWindowWidth; i++) {
            // This is the rising half of a Hann window of length 2N-1, where N is halfWindowWidth,
            // so entry 0 is 0 and the last entry is just under 1. For N = 3 the values are 0,
            // 0.345 and 0.905, which cubing turns into 0, 0.041 and 0.741, narrowing the peak.
            theta = 0.5*(1.0-Math.cos(i*TWOPI/(float)(halfWindowWidth+halfWindowWidth-1.0)));
            float t = (float) theta;
            window[i] = t*t*t;

        }


        OL4_Options_TextSze = (float)OL_Options_PixelsPerRow*0.5f;
        OL4_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL4_Options_TextSze = (float)OL4_Options_PixelsPerRow*0.5f;
        OL4_Options_Width  = OL4_Options_PixelsPerRow*3.3f;
        OL4_Options_Left = Meter_Block3_Right - OL4_Options_Width - OL4_Options_PixelsPerRow*0.0f;
        OL4_Options_TextStartX = 1.4f*(float) OL4_Options_TextSze;
        // Only 2 rows here: AutoScale directly under the settings button and Labels one row below.
        OL4_Options_Top = Button_CG_Settings_Top + Button_CG_Settings_Height + 2*OL4_Options_PixelsPerRow;

        OL4_AutoScale_Top = OL4_Options_Top - 2*OL4_Options_PixelsPerRow;
        OL4_AutoScale_Width  = OL4_Options_PixelsPerRow*1.8f;
        OL4_AutoScale_PixelsPerRow = OL4_Options_PixelsPerRow;
        OL4_AutoScale_Left = OL4_Options_Left - OL4_AutoScale_Width - OL4_Options_PixelsPerRow*0.15f;
        OL4_AutoScale_TextStartX = OL4_AutoScale_Left + OL4_Options_TextSze;

        OL4_Labels_Top = OL4_Options_Top - 1*OL4_Options_PixelsPerRow;
        OL4_Labels_Width  = OL4_Options_PixelsPerRow*1.8f;
        OL4_Labels_PixelsPerRow = OL4_Options_PixelsPerRow;
        OL4_Labels_Left = OL4_Options_Left - OL4_Labels_Width - OL4_Options_PixelsPerRow*0.15f;
        OL4_Labels_TextStartX = OL4_Labels_Left + OL4_Options_TextSze;

        Graph_Block1_Top = Dial_Top;
        Graph_Block1_Bottom = Digi_Top + (float) 0.600f*(float)Digi_Height;

        Graph_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Graph_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;

        Graph_Block2_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        Graph_Block2_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        Graph_Block2_Top = Digi_Top + (float) 0.6150f*(float)Digi_Height;
        Graph_Block2_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        // Integer division: dpi 240 gives 1 and a size of 13, dpi 480 gives 39, and any dpi under
        // 160 gives 0. This size follows screen density, not the layout size.
        MainGraphTextSize = (float)((dpi/160)*13);



        MainGraph_Left = Graph_Block1_Left + 3.0f*MainGraphTextSize;
        MainGraph_Width = Graph_Block1_Right - Graph_Block1_Left - 3.5f*MainGraphTextSize;
        MainGraph_Top = Graph_Block1_Top + 1.0f*MainGraphTextSize;
        MainGraph_Height = Graph_Block1_Bottom - Graph_Block1_Top - 3.0f*MainGraphTextSize;
        MainGraph_Bottom = MainGraph_Top + MainGraph_Height;

        Button_MG_Settings_Width = (int)(0.15625f*(Meter_Width));
        Button_MG_Settings_Height = (int)(0.06875f*(float)(Meter_Height));

        Button_MG_Settings_Left = Graph_Block1_Right - Button_MG_Settings_Width;
        Button_MG_Settings_Top = Graph_Block1_Top;


        OL3_Options_TextSze = (float)OL_Options_PixelsPerRow*0.5f;
        OL3_Options_PixelsPerRow = (int)((float) Meter_Height * 90f/1600f);
        OL3_Options_TextSze = (float)OL3_Options_PixelsPerRow*0.5f;
        OL3_Options_Width  = OL3_Options_PixelsPerRow*3.3f;
        OL3_Options_Left = Meter_Block3_Right - OL3_Options_Width - OL3_Options_PixelsPerRow*0.0f;
        OL3_Options_TextStartX = 1.4f*(float) OL3_Options_TextSze;
        // The same 3-row arrangement as the time graph options, under the main graph settings
        // button.
        OL3_Options_Top = Button_MG_Settings_Top + Button_MG_Settings_Height + 3*OL3_Options_PixelsPerRow;

        OL3_Speed_Top = OL3_Options_Top - 3*OL3_Options_PixelsPerRow;
        OL3_Speed_Width  = OL3_Options_PixelsPerRow*2.8f;
        OL3_Speed_PixelsPerRow = OL3_Options_PixelsPerRow;
        OL3_Speed_Left = OL3_Options_Left - OL3_Speed_Width - OL3_Options_PixelsPerRow*0.15f;
        OL3_Speed_TextStartX = OL3_Speed_Left + OL3_Options_TextSze;

        OL3_AutoScale_Top = OL3_Options_Top - 2*OL3_Options_PixelsPerRow;
        OL3_AutoScale_Width  = OL3_Options_PixelsPerRow*1.8f;
        OL3_AutoScale_PixelsPerRow = OL3_Options_PixelsPerRow;
        OL3_AutoScale_Left = OL3_Options_Left - OL3_AutoScale_Width - OL3_Options_PixelsPerRow*0.15f;
        OL3_AutoScale_TextStartX = OL3_AutoScale_Left + OL3_Options_TextSze;

        List_Block1_Top = Dial_Top;
        List_Block1_Bottom = Digi_Top + (float) 0.990f*(float)Digi_Height;

        List_Block1_Left = Digi_Left + (float) 0.015f*(float)Digi_Width;
        List_Block1_Right = Digi_Left + (float) 0.985f*(float)Digi_Width;
        List_Block1_Height = List_Block1_Bottom - List_Block1_Top;

        List_LineHeight = (float)(0.160f*(float)Digi_Height);
        List_SubLineHeight = 0.23f*List_LineHeight;
        List_TextSize = 0.80f*List_SubLineHeight;
        List_TextSize2 = 0.65f*List_SubLineHeight;
        List_Offset = 0.0f;

        List_DX_Text = List_LineHeight * 0.10f;
        List_DY_Text = List_SubLineHeight*1.1f;
        List_DY2_Text = List_SubLineHeight * 2.1f;
        List_DY3_Text = List_SubLineHeight * 3.05f;
        List_DY4_Text = List_SubLineHeight * 4.0f;
        List_DY5_Text = List_SubLineHeight * 3.6f;
        List_Bars_Bottom = List_SubLineHeight * 2.5f;
        List_Bars_Height = List_SubLineHeight * 2.0f;

        List_DX1 = List_LineHeight * 0.05f;
        List_DX3 = List_Block1_Right - List_Block1_Left - List_LineHeight * 0.05f;
        List_DX2 = List_DX3 - List_LineHeight * 1.0f;
        // Centre of the signal bar column, used to centre text there.
        List_DX2_Text = List_DX2 + 0.5f*(List_DX3 - List_DX2);

        List_DY1 = List_LineHeight * 0.05f;
        List_DY2 = List_LineHeight * 1.0f;

        List_no_bars = 9;



        // The bar area is split into 2n+1 equal slots, so the 9 bars alternate with 10 gaps. The
        // width is cast to int before dividing, so this is integer division and Math.floor changes
        // nothing. With Meter_Width 1080 the area is about 220 - 51 = 169 pixels, giving 169 / 19
        // = 8.
        List_Bar_delta = (int) Math.floor((int)(List_DX3 - List_DX2 - List_SubLineHeight)/(List_no_bars*2+1));

        Button_Settings_Width = (int)(0.110416666f*(Meter_Width));
        Button_Settings_Height = (int)(0.0625f*(float)(Meter_Height));
        // Settings, Pause and Info share one top row; Pause at 0.677 plus 0.110 ends exactly where
        // Info begins at 0.7875.
        Button_Settings_Left = (int)((Meter_Left + 0.104166664f*Meter_Width));
        Button_Settings_Top = (int)((Meter_Top + 0.0375f*Meter_Height));

        Button_Info_Width = (int)(0.110416666f*(Meter_Width));
        Button_Info_Height = (int)(0.0625f*(float)(Meter_Height));
        Button_Info_Left = (int)((Meter_Left + 0.7875f*Meter_Width));
        Button_Info_Top = (int)((Meter_Top + 0.0375f*Meter_Height));

        Button_Pause_Width = (int)(0.110416666f*(Meter_Width));
        Button_Pause_Height = (int)(0.0625f*(float)(Meter_Height));
        Button_Pause_Left = (int)((Meter_Left + 0.6770833f*Meter_Width));
        Button_Pause_Top = (int)((Meter_Top + 0.0375f*Meter_Height));

        Button_Meter_Width = (int)(0.19791667f*(Meter_Width));
        Button_Meter_Height = (int)(0.08125f*(float)(Meter_Height));
        // The four tab buttons are each 0.198 of the width and start 0.198 apart, so they touch
        // edge to edge from 0.104 to 0.896.
        Button_Meter_Left = (int)((Meter_Left + 0.104166664f*Meter_Width));
        Button_Meter_Top = (int)((Meter_Top + 0.875f*Meter_Height));

        Button_Channel_Width = (int)(0.19791667f*(Meter_Width));
        Button_Channel_Height = (int)(0.08125f*(float)(Meter_Height));
        Button_Channel_Left = (int)((Meter_Left + 0.30208334f*Meter_Width));
        Button_Channel_Top = (int)((Meter_Top + 0.875f*Meter_Height));

        Button_Graph_Width = (int)(0.19791667f*(Meter_Width));
        Button_Graph_Height = (int)(0.08125f*(float)(Meter_Height));
        Button_Graph_Left = (int)((Meter_Left + 0.5f*Meter_Width));
        Button_Graph_Top = (int)((Meter_Top + 0.875f*Meter_Height));

        Button_List_Width = (int)(0.19791667f*(Meter_Width));
        Button_List_Height = (int)(0.08125f*(float)(Meter_Height));
        Button_List_Left = (int)((Meter_Left + 0.6979167f*Meter_Width));
        Button_List_Top = (int)((Meter_Top + 0.875f*Meter_Height));



        PlotList_LineHeight = (float)(0.05f*(float)Digi_Height);
        PlotList_TextSize = 0.6f*PlotList_LineHeight;
        PlotList_TextSize2 = 0.4f*PlotList_LineHeight;
        PlotList_TextSizeTick = 0.7f*PlotList_LineHeight;

        PlotList_Offset = 0.0f;

        PlotList_DX1 = PlotList_LineHeight * 0.10f;
        PlotList_DX2 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.10f;
        PlotList_DX3 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 1.05f;

        PlotList_DY1 = PlotList_LineHeight * 0.10f;
        PlotList_DY2 = PlotList_LineHeight * 1.0f;

        PlotList_DX_Text = PlotList_LineHeight * 0.3f;
        PlotList_DY_Text = PlotList_LineHeight * 0.75f;
        PlotList_DY_Text_Tick = PlotList_LineHeight * 0.8f;

        Plot_List_DX_TickB1 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.8f;
        Plot_List_DX_TickB2 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.3f;
        Plot_List_DX_TickB3 = Graph_Block1_Right - Graph_Block1_Left - PlotList_LineHeight * 0.55f;

        Plot_List_DY_TickB1 = PlotList_LineHeight * 0.3f;
        Plot_List_DY_TickB2 = PlotList_LineHeight * 0.8f;

        Plot_List_Tick_startX = Graph_Block2_Right - PlotList_LineHeight * 1.2f;


    }


}
