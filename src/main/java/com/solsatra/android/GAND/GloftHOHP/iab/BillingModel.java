/*
 * Reports the outcome of a billing request back to the activity that started it once validation
 * finishes. The constructor keeps the activity and device and clears the success flag.
 * onValidationHandled is the ValidationListener callback. It checks that the inherited request has
 * completed, picks the activity callback that matches requestType, and passes it the success flag
 * together with the last error id or code kept by XPlayer. It then clears the flag again.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.util.Log;

import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.Config;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModel;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.AModelActivity;

public final class BillingModel extends AModel
    implements Config, com.solsatra.android.GAND.GloftHOHP.GLiveHTML.billing.common.ValidationListener
{

    /**
     * success is not declared here, so it is inherited from AModel. Clearing it here means a
     * callback fired before any request reports failure.
     */
    public BillingModel(AModelActivity amodelactivity, Device device)
    {
        this.device = device;
        modelActivity = amodelactivity;
        success = false;
    }

    @Override
    public final void onValidationHandled()
    {
    	Log.d("Fablesoft", "Model.jpp: 47 : Model onValidationHandled");
        // Nothing is reported while request is null or still running, so an early validation
        // callback is ignored rather than sent to the activity with a partial result.
        if(request != null && request.isComplete())
        {
        	Log.d("Fablesoft", "Model.jpp: 52 : onValidationHandled INSIDE CONDITION");
            switch(requestType)
            {
            default:
                break;

            case 1: // '\001'
            	Log.d("Fablesoft", "Model.jpp: 57 : PURCHASE_HTTP");
                // Only the purchase result carries XPlayer's last error message id. Every other
                // branch passes the last error code instead.
                modelActivity.onPurchaseResult(success, XPlayer.getLastErrorMessageId());
                break;

            case 3: // '\003'
            	Log.d("Fablesoft", "Model.jpp: 61 : onValidationHandled Login");
                modelActivity.onLoginResult(success, XPlayer.getLastErrorCode());
                break;

            case 4: // '\004'
            	Log.d("Fablesoft", "Model.jpp: 65 : onValidationHandled UserBill");
                modelActivity.onUserBillResult(success, XPlayer.getLastErrorCode());
                break;

            case 5: // '\005'
            	Log.d("Fablesoft", "Model.jpp: 69 : onValidationHandled New UserBill");
                modelActivity.onNewUserBillResult(success, XPlayer.getLastErrorCode());
                break;

            case 6: // '\006'
            	Log.d("Fablesoft", "Model.jpp: 77 : onValidationHandled SingleBill");
                modelActivity.onSingleBillResult(success, XPlayer.getLastErrorCode());
                break;

            case 8: // '\b'
            	Log.d("Fablesoft", "Model.jpp: 73 : onValidationHandled Add Card Bill");
                modelActivity.onAddCardBillResult(success, XPlayer.getLastErrorCode());
                break;

            case 7: // '\007'
            	Log.d("Fablesoft", "Model.jpp: 81 : onValidationHandled Forgot Password");
                modelActivity.onForgotPasswordResult(success, XPlayer.getLastErrorCode());
                break;
            }
            // The flag is reset after every completed request, including request types that match
            // no case, so each new request starts from false.
            success = false;
        }
    }
}
