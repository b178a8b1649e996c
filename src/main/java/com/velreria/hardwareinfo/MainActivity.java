/*
 * Shows device information in a list, using a hidden OpenGL surface to read the GPU vendor,
 * renderer and GLES version. onCreate stores a static context and self reference, starts ads, and
 * attaches a GLSurfaceView beside the list with this activity as renderer. When the GL thread
 * calls onSurfaceCreated, the GPU text goes into the shared deviceInfoList, and then the list is
 * bound and the surface hidden on the UI thread.
 */
package com.velreria.hardwareinfo;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.velreria.hardwareinfo.helper.AdHelper;
import com.velreria.hardwareinfo.helper.ListViewHelper;
import com.velreria.hardwareinfo.helper.list.DeviceInfoListHelper;
import com.velreria.hardwareinfo.model.InfoModel;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainActivity extends Activity implements GLSurfaceView.Renderer {

    /**
     * Static, so entries outlive any single activity instance; onSurfaceCreated only edits
     * existing deviceInfoList entries and never adds one.
     */
    public static List<InfoModel> deviceInfoList = new ArrayList<>();
    public static List<InfoModel> systemInfoList = new ArrayList<>();
    public static List<InfoModel> memoryInfoList = new ArrayList<>();
    /**
     * Null until onCreate runs.
     */
    public static Context context = null;
    public static MainActivity mainActivityObject = null;
    public static AdView mAdView;
    /**
     * Rebuilt on each surface creation as vendor, renderer and GLES version joined by single
     * spaces.
     */
    public static StringBuilder sb = new StringBuilder();
    private static GLSurfaceView glSurfaceView;
    boolean firstSeeingWebView = true;
    private ListView infoListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this,"com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        context = getApplicationContext();
        mainActivityObject = this;

        //  initial AD component
        AdHelper.initializeAd();

        infoListView = (ListView) findViewById(R.id.infoListView);
        // Hidden GL surface used only to query the GPU renderer details
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setRenderer(this);
        // If the list's parent is not a ViewGroup, the exception is only printed and the GL
        // surface stays unattached.
        try {
            ((ViewGroup) infoListView.getParent()).addView(glSurfaceView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        // Runs on the GL thread, which is why the view work further down is posted with
        // runOnUiThread.
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        sb = new StringBuilder();
        sb.append(gl10.glGetString(GL10.GL_VENDOR))
                .append(" ")
                .append(gl10.glGetString(GL10.GL_RENDERER))
                .append(" ")
                .append(configurationInfo.getGlEsVersion());
        // Matches the key case-insensitively; every matching entry gets the same text, and without
        // a match the list is unchanged.
        for (InfoModel model : deviceInfoList) {
            if (model.key.equalsIgnoreCase("Graphic Renderer")) {
                model.value = sb.toString();
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ListViewHelper.adaptListView((ListView) findViewById(R.id.infoListView), new DeviceInfoListHelper());
                // Hidden only after binding, once the GPU text has been read.
                glSurfaceView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

    }

    @Override
    public void onDrawFrame(GL10 gl10) {

    }

    /**
     * Does the same steps as the runnable in onSurfaceCreated, but looks up R.id.adView instead of
     * R.id.infoListView.
     */
    class AdViewRunnable implements Runnable {

        @Override
        public void run() {
            ListViewHelper.adaptListView((ListView) findViewById(R.id.adView), new DeviceInfoListHelper());
            glSurfaceView.setVisibility(View.INVISIBLE);
        }
    }

}
