/*
 * Sends one GET to Game.trackingUrl and reads only its status code. Any error, including a
 * malformed URL, is just logged.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

final class TrackingUrlSender
  implements Runnable
{
  public final void run()
  {
    try
    {
      URL localURL = new URL(Game.trackingUrl);
      Log.i("Tracking", "SendURl " + Game.trackingUrl);
      HttpURLConnection localHttpURLConnection = (HttpURLConnection)localURL.openConnection();
      try
      {
        localHttpURLConnection.setRequestMethod("GET");
        // Only a 2000 ms connect timeout is set, and the Connection: close header asks the server
        // not to keep the socket open.
        localHttpURLConnection.setConnectTimeout(2000);
        localHttpURLConnection.setRequestProperty("Connection", "close");
        localHttpURLConnection.getResponseCode();
      }
      finally
      {
        // Disconnect still runs when reading the response code throws.
        localHttpURLConnection.disconnect();
      }
      return;
    }
    catch (Exception localException)
    {
      Log.i("Tracking", "Error " + localException.getMessage());
    }
  }
}
