/*
 * Forwards every accelerometer reading to native code. When auto-rotate is on, it also switches
 * the activity between landscape (0) and reverse landscape (8) once tilt on one axis passes a
 * threshold and the native side allows rotation.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class AccelerometerListener
  implements SensorEventListener
{
  final Game game;

  AccelerometerListener(Game paramGame)
  {
    this.game = paramGame;
  }

  public final void onAccuracyChanged(Sensor paramSensor, int paramInt)
  {
  }

  public final void onSensorChanged(SensorEvent paramSensorEvent)
  {
    GL2JNILib.accelerometerEvent(paramSensorEvent.values[0], paramSensorEvent.values[1], paramSensorEvent.values[2]);
    // Scaling by 100 and truncating makes the ±200 checks mean ±2.0 in sensor units. For example,
    // 2.37 becomes 237 and passes, while 1.99 becomes 199 and does not.
    int i = (int)(paramSensorEvent.values[0] * 100.0F);
    int j = (int)(paramSensorEvent.values[1] * 100.0F);
    // Natural-landscape devices test the y axis; all others test the x axis.
    if (Game.naturalLandscape)
    {
      if (Game.autoRotate)
      {
        // The current-orientation check lets each direction fire only once: after switching to 0,
        // only a reading at or below -200 switches back to 8.
        if ((j >= 200) && (Game.screenOrientation == 8) && (Game.nativeCanRotateScreen()))
        {
          Game.screenOrientation = 0;
          this.game.setRequestedOrientation(Game.screenOrientation);
        }
        else if ((j <= -200) && (Game.screenOrientation == 0) && (Game.nativeCanRotateScreen()))
        {
          Game.screenOrientation = 8;
          this.game.setRequestedOrientation(Game.screenOrientation);
        }
      }
    }
    else if (Game.autoRotate)
    {
      if ((i >= 200) && (Game.screenOrientation == 8) && (Game.nativeCanRotateScreen()))
      {
        Game.screenOrientation = 0;
        this.game.setRequestedOrientation(Game.screenOrientation);
      }
      else if ((i <= -200) && (Game.screenOrientation == 0) && (Game.nativeCanRotateScreen()))
      {
        Game.screenOrientation = 8;
        this.game.setRequestedOrientation(Game.screenOrientation);
      }
    }
  }
}
