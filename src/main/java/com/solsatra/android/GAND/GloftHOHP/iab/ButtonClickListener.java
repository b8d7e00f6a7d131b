/*
 * Routes taps on the billing screen's buttons to actions on the shared InAppBillingActivity,
 * choosing the action from the tapped view's resource id. Most purchase buttons follow one
 * pattern: release input from inputView, clear the form fields, then either jump to a fixed state
 * or call startPurchase, depending on what paymentState reports. Other ids switch layouts, change
 * state, delegate to handleButton, or send a cancel bundle to a native method by reflection and
 * close the flow with state 50. Each case returns as soon as its action is done, so no two actions
 * run for one tap.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.solsatra.android.GAND.GloftHOHP.Game;

 final class ButtonClickListener implements View.OnClickListener
{
    /**
     * Activity whose fields (paymentState, inputView, nextState, previousLayout,
     * alternateCheckout) and methods every branch below reads or calls.
     */
    final InAppBillingActivity activity;

    ButtonClickListener(InAppBillingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Called on the UI thread for every button that has this listener attached.
     */
    public final void onClick(final View view)
    {
        int n;
        try
        {
            // The id is read by casting to Button first; if the view is not a Button the cast
            // throws and the ImageButton cast below is tried instead.
            n = ((Button)view).getId();
        }
        catch (Exception ex)
        {
            // A view that is neither a Button nor an ImageButton throws here, and the exception
            // leaves onClick.
            n = ((ImageButton)view).getId();
        }
        // Ids not listed reach default and do nothing.
        switch (n)
        {
        case 2131558562:
        case 2131558576:
            this.activity.releaseInput(this.activity.inputView);
            this.activity.clearFields();
            // A pending order skips the new purchase and moves to state 7 instead.
            if (this.activity.paymentState.hasPendingOrder())
            {
                this.activity.setState(7);
                return;
            }
            this.activity.startPurchase();
            return;
        case 2131558579:
            this.activity.releaseInput(this.activity.inputView);
            this.activity.clearFields();
            // With alternateCheckout on, the stored-payment check replaces the pending-order check
            // used below.
            if (this.activity.alternateCheckout)
            {
                if (this.activity.paymentState.isAvailable() && this.activity.paymentState.hasStoredPayment())
                {
                    this.activity.setState(24);
                    return;
                }
                this.activity.startPurchase();
                return;
            }
            if (this.activity.paymentState.hasPendingOrder())
            {
                this.activity.setState(7);
                return;
            }
            this.activity.startPurchase();
            return;
        case 2131558528:
            // Goes to whatever state the activity recorded in nextState before this button was
            // shown.
            this.activity.setState(this.activity.nextState);
            return;
        case 2131558529:
            this.activity.setState(50);
            // State 50 is set first, then the dialog is built on the game activity's UI thread
            // with a listener that sends the cancel bundle if it is dismissed.
            Game.getActivityContext().runOnUiThread(new ShowCustomizeDialogFromButtonRunnable(this));
            return;
        case 2131558567:
        case 2131558572:
            this.activity.releaseInput(this.activity.inputView);
            this.activity.setState(8);
            return;
        case 2131558569:
        case 2131558577:
        case 2131558581:
        case 2131558587:
        case 2131558592:
        case 2131558597:
            this.activity.showLayout(2130903078);
            return;
        case 2131558573:
            this.activity.setState(12);
            return;
        case 2131558574:
        case 2131558580:
        case 2131558586:
        case 2131558591:
        case 2131558596:
            // Passes the raw id on so the activity tells these five buttons apart itself.
            this.activity.handleButton(n);
            return;
        case 2131558590:
        case 2131558595:
            this.activity.releaseInput(this.activity.inputView);
            this.activity.showLayout(2130903075);
            return;
        case 2131558589:
            this.activity.releaseInput(this.activity.inputView);
            this.activity.clearFields();
            if (this.activity.paymentState.isAvailable() && this.activity.paymentState.isReady())
            {
                this.activity.setState(26);
                return;
            }
            this.activity.startPurchase();
            return;
        case 2131558601:
            // Returns to the layout the activity saved as previous.
            this.activity.showLayout(this.activity.previousLayout);
            return;
        case 2131558594:
            this.activity.releaseInput(this.activity.inputView);
            this.activity.clearFields();
            if (this.activity.paymentState.isAvailable() && this.activity.paymentState.isReady())
            {
                this.activity.setState(31);
                return;
            }
            this.activity.startPurchase();
            return;
        case 2131558564:
        case 2131558575:
        case 2131558578:
        case 2131558582:
        case 2131558588:
        case 2131558593:
        case 2131558598:
        case 2131558602:
        case 2131558606:
            // Builds the bundle sent to the native side: two ints fixed at 2 and 1s, the item id
            // bytes under two keys, and the region and character id bytes, each null when the
            // source string is null.
            final Bundle localBundle = new Bundle();
            localBundle.putInt(InAppBilling.getString(0, 34), 2);
            localBundle.putByteArray(InAppBilling.getString(0, 38), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
            localBundle.putByteArray(InAppBilling.getString(0, 39), GLOFTHelper.GetItemId() != null ? GLOFTHelper.GetItemId().getBytes() : null);
            localBundle.putByteArray(InAppBilling.getString(0, 42), InAppBilling.mCharRegion != null ? InAppBilling.mCharRegion.getBytes() : null);
            localBundle.putByteArray(InAppBilling.getString(0, 40), InAppBilling.mCharId != null ? InAppBilling.mCharId.getBytes() : null);
            localBundle.putInt(InAppBilling.getString(0, 36), 1);
            localBundle.putInt(InAppBilling.getString(0, 35), 1);
            try
            {
                // The target class name comes from the string table; its static
                // nativeSendDataV1(Bundle) is called with a null receiver.
                final Class conClass = Class.forName(InAppBilling.getString(5, 129));
                conClass.getMethod("nativeSendDataV1", new Class[]
                { Bundle.class }).invoke(null, new Object[]
                { localBundle });
            }
            catch (Exception ex3)
            {
                Log.e("IABLog", (new StringBuilder()).append("InAppBillingActivity.jpp: 1454 : A: Error invoking reflex method ").append(ex3.getMessage()).toString());
            }
            // Runs even when the reflective call failed, so the flow always closes here.
            this.activity.setState(50);
            return;
        case 2131558584:
            this.activity.releaseInput(this.activity.inputView);
            // When payment is unavailable the case breaks out without changing anything; otherwise
            // one view is shown (0 is View.VISIBLE), four are hidden (4 is View.INVISIBLE, keeping
            // their space) and the state becomes 33.
            if (this.activity.paymentState.isAvailable())
            {
                this.activity.applyViewVisibility(2131558585, 0);
                this.activity.applyViewVisibility(2131558584, 4);
                this.activity.applyViewVisibility(2131558586, 4);
                this.activity.applyViewVisibility(2131558587, 4);
                this.activity.applyViewVisibility(2131558588, 4);
                this.activity.setState(33);
                return;
            }
            break;
        default:
            break;
        }
    }
}
