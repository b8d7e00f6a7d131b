package com.solsatra.android.GAND.GloftHOHP.GLiveHTML.iab;

import android.os.Bundle;

/**
 * Handles one request of the billing service layer (run by HandlerAsyncTask).
 */
abstract class IABRequestHandler
{
  abstract void handleRequest(Bundle paramBundle);
}
