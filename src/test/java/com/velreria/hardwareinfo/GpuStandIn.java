/*
 * Stand-in for the device's GPU and GL thread, which Robolectric never runs: a GL10 that answers
 * glGetString for the vendor and the renderer with the strings it is given, handed to
 * MainActivity.onSurfaceCreated from a thread of its own, as the GL thread does.
 */
package com.velreria.hardwareinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

final class GpuStandIn {

  private GpuStandIn() {
  }

  /**
   * Creates the surface as the GL thread does, then lets the main looper run what it posted.
   *
   * @param glEsVersion Version the device reports, e.g. 0x30002 for 3.2
   */
  static void createSurface(MainActivity activity, String vendor, String renderer, int glEsVersion)
      throws InterruptedException {
    // The GL ES version reaches the activity through ActivityManager's device configuration, not
    // through gl, so it is set on Robolectric's shadow before the surface is created; 0x30002
    // later shows as "3.2".
    ConfigurationInfo configurationInfo = new ConfigurationInfo();
    configurationInfo.reqGlEsVersion = glEsVersion;
    shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
        .setDeviceConfigurationInfo(configurationInfo);
    GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
        (proxy, method, args) -> {
          // Any GL call other than glGetString throws with its method name instead of answering
          // with a default.
          if (!method.getName().equals("glGetString")) {
            throw new UnsupportedOperationException(method.getName());
          }
          int name = (Integer) args[0];
          // Any other name, such as GL_VERSION, gives null.
          return name == GL10.GL_VENDOR ? vendor : name == GL10.GL_RENDERER ? renderer : null;
        });
    // join waits until onSurfaceCreated returns, so the main looper's idle() then runs everything
    // it posted on the test thread; without idle() those updates would not be shown yet.
    Thread glThread = new Thread(() -> activity.onSurfaceCreated(gl, null), "GLThread");
    glThread.start();
    glThread.join();
    shadowOf(Looper.getMainLooper()).idle();
  }
}
