/*
 * Background task that forwards its Bundle to the handler's handleRequest on the background thread
 * and reports 0 as its result, whatever the request did.
 */
package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.os.Bundle;

final class HandlerAsyncTask extends IABAsyncTask
{
  final IABRequestHandler handler;
  Callback callback = null;

  public HandlerAsyncTask(IABRequestHandler paramIABRequestHandler, Callback paramCallback)
  {
    this.handler = paramIABRequestHandler;
    this.callback = paramCallback;
  }

  @Override
  protected final Integer doInBackground(Bundle paramBundle)
  {
    this.handler.handleRequest(paramBundle);
    if (this.callback != null)
    {
      // the callback is only read here, not invoked
      Callback localCallback = this.callback;
    }
    // An exception thrown by handleRequest propagates out of doInBackground before this result is
    // produced.
    return new Integer(0);
  }
}
