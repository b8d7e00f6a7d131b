/*
 * Builds the retrieve-items query from the server base, game code, language code and device id,
 * then reads the reply and parses it as JSON. Status 0 counts as success; any other status, a
 * missing reply or any thrown exception leads to onRetry.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the list of reward items for the given game code and language from the rewards server and
 * hands each to the callback, then onFinish (items came), onDismiss (none) or onRetry (failed).
 */
final class RewardsFetcher
  implements Runnable
{
  final String gameCode;
  /**
   * Used as an index into IGPFreemiumActivity.languageCodes. An out-of-range value throws inside
   * the try and ends in onRetry.
   */
  final int langIndex;
  final FreemiumCallback callback;

  RewardsFetcher(String paramString, int paramInt, FreemiumCallback paramFreemiumCallback)
  {
    this.gameCode = paramString;
    this.langIndex = paramInt;
    this.callback = paramFreemiumCallback;
  }

  public final void run()
  {
    try
    {
      String str1 = IGPFreemiumActivity.server("http://ads.example") + "/redir/rewards.php?action=retrieveitems&game_code=" + this.gameCode + "&game_ver=1.2.0&lang=" + IGPFreemiumActivity.languageCodes[this.langIndex] + "&user=" + Device.getDeviceId();
      Log.d("GameStudio", "IGPFreemiumActivity.jpp: 868 : ++++++++++ Rewards: Script URL : " + str1);
      String str2 = IGPFreemiumActivity.getHttpResponse(str1);
      Log.d("GameStudio", "IGPFreemiumActivity.jpp: 872 : ++++++++++ Rewards: Script response : " + str2);
      // A null reply goes straight to retry without any parsing.
      if (str2 == null)
      {
        this.callback.onRetry();
        return;
      }
      JSONObject localJSONObject = new JSONObject(str2);
      if (localJSONObject.getInt("status") == 0)
      {
        JSONArray localJSONArray = localJSONObject.getJSONArray("items");
        // Every item must carry all six fields, because getInt and getString throw on a missing or
        // mistyped one. That aborts the loop and calls onRetry even after earlier items were
        // delivered. Only id, type and amount reach the callback.
        for (int i = 0; i < localJSONArray.length(); i++)
        {
          JSONObject localJSONObject2 = localJSONArray.getJSONObject(i);
          int j = localJSONObject2.getInt("id");
          String str3 = localJSONObject2.getString("type");
          int k = localJSONObject2.getInt("amount");
          localJSONObject2.getInt("isInstall");
          localJSONObject2.getString("destGameCode");
          localJSONObject2.getString("creation");
          this.callback.onItem(j, str3, k);
        }
        if (localJSONArray.length() == 0)
        {
          this.callback.onDismiss();
        }
        else
        {
          // When there are items, a message object with title and content must exist; otherwise
          // the exception path calls onRetry after all items were already delivered.
          JSONObject localJSONObject1 = localJSONObject.getJSONObject("message");
          localJSONObject1.getString("title");
          localJSONObject1.getString("content");
          this.callback.onFinish();
        }
      }
      else
      {
        localJSONObject.getString("message");
        this.callback.onRetry();
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      String str4 = "Exception occured: " + localException.getMessage();
      this.callback.onRetry();
    }
    finally
    {
      // Runs on every path, including after the callback has been called.
      System.gc();
    }
  }
}
