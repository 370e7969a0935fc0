package com.ralvalor.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class Wifi extends Activity implements View.OnTouchListener {

    boolean showAds = false;
    boolean AdsOptionEnabled = true;
    int RunCount = 0;
    /**
     * When not set before init_prefs, this is seeded as 0.
     */
    long FirstRunTime;
    boolean soundOn = true;
    boolean stayAwake = true; // by default, keep-awake is turned on.
    boolean vibrateOn = true;
    int TimeGraphUpdateSpeed = 1;
    boolean autoscale = false;

    int MainGraphUpdateSpeed = 1;
    /**
     * These three have no initialiser, so on first run they are seeded as false.
     */
    boolean MainGraph_autoscale;
    boolean ChannelGraph_autoscale;
    boolean ChannelGraph_drawlabels;

    SharedPreferences prefs;

    /**
     * Stored values always win; a key is written only when it is absent, so these field
     * initialisers act as first-run defaults. The keys here must match those in set_prefs exactly,
     * or a saved value is never read back.
     */
    private void init_prefs(){
        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains("SoundOn")) editor.putBoolean("SoundOn", soundOn);
        if (!prefs.contains("vibrateOn")) editor.putBoolean("vibrateOn", vibrateOn);
        if (!prefs.contains("stayAwake")) editor.putBoolean("stayAwake", stayAwake);
        if (!prefs.contains("showAds")) editor.putBoolean("showAds", showAds);
        if (!prefs.contains("RunCount")) editor.putInt("RunCount", RunCount);
        if (!prefs.contains("FirstRunTime")) editor.putLong("FirstRunTime", FirstRunTime);
        if (!prefs.contains("AdsOptionEnabled")) editor.putBoolean("AdsOptionEnabled", AdsOptionEnabled);
        if (!prefs.contains("TimeGraphUpdateSpeed")) editor.putInt("TimeGraphUpdateSpeed", TimeGraphUpdateSpeed);
        if (!prefs.contains("autoscale")) editor.putBoolean("autoscale", autoscale);
        if (!prefs.contains("MainGraphUpdateSpeed")) editor.putInt("MainGraphUpdateSpeed", MainGraphUpdateSpeed);
        if (!prefs.contains("MainGraph_autoscale")) editor.putBoolean("MainGraph_autoscale", MainGraph_autoscale);
        if (!prefs.contains("ChannelGraph_autoscale")) editor.putBoolean("ChannelGraph_autoscale", ChannelGraph_autoscale);
        if (!prefs.contains("ChannelGraph_drawlabels")) editor.putBoolean("ChannelGraph_drawlabels", ChannelGraph_drawlabels);

        // commit() writes synchronously, so the seeded defaults are on disk before the values are
        // read back below.
        editor.commit();

        // now pull in those variables:
        soundOn = prefs.getBoolean("SoundOn", soundOn);
        vibrateOn = prefs.getBoolean("vibrateOn", vibrateOn);
        stayAwake = prefs.getBoolean("stayAwake", stayAwake);
        showAds = prefs.getBoolean("showAds", showAds);
        RunCount = prefs.getInt("RunCount", RunCount);
        FirstRunTime = prefs.getLong("FirstRunTime", FirstRunTime);
        AdsOptionEnabled = prefs.getBoolean("AdsOptionEnabled", AdsOptionEnabled);
        TimeGraphUpdateSpeed = prefs.getInt("TimeGraphUpdateSpeed", TimeGraphUpdateSpeed);
        autoscale = prefs.getBoolean("autoscale", autoscale);
        MainGraphUpdateSpeed = prefs.getInt("MainGraphUpdateSpeed", MainGraphUpdateSpeed);
        MainGraph_autoscale = prefs.getBoolean("MainGraph_autoscale", MainGraph_autoscale);
        ChannelGraph_autoscale = prefs.getBoolean("ChannelGraph_autoscale", ChannelGraph_autoscale);
        ChannelGraph_drawlabels = prefs.getBoolean("ChannelGraph_drawlabels", ChannelGraph_drawlabels);
    }

    /**
     * Overwrites every key with the current field values. commit() blocks the calling thread until
     * the write finishes.
     */
    private void set_prefs(){
        SharedPreferences.Editor editor = prefs.edit();
        // copy all prefs into the SharedPreferences editor
        editor.putBoolean("SoundOn", soundOn);
        editor.putBoolean("vibrateOn", vibrateOn);
        editor.putBoolean("stayAwake", stayAwake);
        editor.putBoolean("showAds", showAds);
        editor.putInt("RunCount", RunCount);
        editor.putLong("FirstRunTime", FirstRunTime);
        editor.putBoolean("AdsOptionEnabled", AdsOptionEnabled);
        editor.putInt("TimeGraphUpdateSpeed", TimeGraphUpdateSpeed);
        editor.putBoolean("autoscale", autoscale);
        editor.putInt("MainGraphUpdateSpeed", MainGraphUpdateSpeed);
        editor.putBoolean("MainGraph_autoscale", MainGraph_autoscale);
        editor.putBoolean("ChannelGraph_autoscale", ChannelGraph_autoscale);
        editor.putBoolean("ChannelGraph_drawlabels", ChannelGraph_drawlabels);
        editor.commit();
    }

    public class GraphicsSurface extends SurfaceView implements Runnable {

        Thread ourThread = null;
        boolean isRunning = false;
        SurfaceHolder ourHolder;

        public GraphicsSurface(Context context) {
            super(context);
            ourHolder = getHolder();
        }

        /**
         * Clears the flag, then blocks until the drawing thread finishes. The loop body runs once,
         * so an interrupt ends the wait without retrying.
         */
        public void pause() {
            isRunning = false;
            while (true) {
                try {
                    ourThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        /**
         * A fresh Thread each time, because a Java Thread can only be started once.
         */
        public void resume() {
            isRunning = true;
            ourThread = new Thread(this);
            ourThread.start();
        }

    }
}
