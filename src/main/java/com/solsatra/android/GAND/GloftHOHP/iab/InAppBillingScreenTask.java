/*
 * Builds one billing screen of InAppBillingActivity when run. It swaps in the layout given at
 * construction and records the previous and current layouts. For that layout it then collects
 * buttons into the activity's button list, fills title and header text, or, for the web layout,
 * loads the billing URL into a WebView wired to a BillingWebViewClient. After the switch it calls
 * onScreenShown and gives every collected button the activity's shared click listener. Item name,
 * price, billing type and URL come from the static GLOFTHelper.billingProfile, so that profile
 * must be set before the task runs.
 */
package com.solsatra.android.GAND.GloftHOHP.iab;

import android.os.Build;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftHOHP.GLiveHTML.GLUtils.XPlayer;

import java.util.Iterator;

// Referenced classes of package com.solsatra.android.GAND.GloftHOHP.iab:
//            InAppBillingActivity, BillingWebViewClient, InAppBilling, GLOFTHelper

final class InAppBillingScreenTask
    implements Runnable
{

    /**
     * The activity whose content view and fields this task changes.
     */
    final InAppBillingActivity activity;
    final int layoutId;
    /**
     * Passed only to the BillingWebViewClient, which reports finished pages to it.
     */
    final InAppBillingActivity parentActivity;

    /**
     * Argument order is the activity to build, the layout resource id, then the parent activity.
     */
    InAppBillingScreenTask(InAppBillingActivity iabactivity, int i, InAppBillingActivity iabactivity1)
    {
    	activity = iabactivity;
        parentActivity = iabactivity1;
        layoutId = i;
    }
    
    /**
     * Copies price and status message from the profile onto the activity and shows the name
     * attribute of the current item. These are the same three steps case 2130903073 performs
     * inline.
     */
    private void loadBillingInfo()
    {
    	activity.price = GLOFTHelper.billingProfile.getPrice();
        activity.statusMessage = GLOFTHelper.billingProfile.getStatusMessage();
        ((TextView)activity.findViewById(2131558514)).setText(GLOFTHelper.billingProfile.getItemAttribute(GLOFTHelper.GetItemId(), "name"));
    }

    public final void run()
    {
		try
 		{
 	    	// The pause runs on the thread executing this task, before any view is touched.
 	    	if(Build.VERSION.SDK_INT >= 11)
				Thread.sleep(2000L);// Only in Android 3.x+
 			activity.setContentView(layoutId);
            // Showing layout 2130903078 never overwrites previousLayout. For example, showing A,
            // then 2130903078, then B leaves previousLayout at A, because when B appears
            // currentLayout is 2130903078 and is skipped.
            if(activity.currentLayout != 2130903078)
                activity.previousLayout = activity.currentLayout;
            activity.currentLayout = layoutId;
            // Each case appends its buttons to the list from getButtons. The loop after the switch
            // attaches the click listener to every entry in that list.
            switch(layoutId)
            {
            case 2130903068:
                ((TextView)activity.findViewById(2131558518)).setVisibility(4);
                setTitleText();
                break;

            case 2130903069:
                activity.getButtons().add((Button)activity.findViewById(2131558528));
                activity.getButtons().add((Button)activity.findViewById(2131558529));
                setTitleText();
                break;

            // Both layouts share this setup: four buttons, input fields and the item header.
            case 2130903070:
            case 2130903072:
            {
                activity.getButtons().add((Button)activity.findViewById(2131558562));
                activity.getButtons().add((Button)activity.findViewById(2131558564));
                activity.getButtons().add((Button)activity.findViewById(2131558567));
                activity.getButtons().add((Button)activity.findViewById(2131558569));
                // Input fields are prepared first. Field 2131558534 then gets the activity's focus
                // and editor-action listeners, and its icon view is kept in emailIcon.
                activity.setupInputFields();
                EditText inputField = (EditText)activity.findViewById(2131558534);
                inputField.setOnFocusChangeListener(activity.focusChangeListener);
                inputField.setOnEditorActionListener(activity.editorActionListener);
                activity.emailIcon = (ImageView)activity.findViewById(2131558535);
                TextView headerView = (TextView)activity.findViewById(2131558530);
                InAppBillingActivity screenActivity = activity;
                new GLOFTHelper(GLOFTHelper.billingProfile);
                // The header is built in two steps: resource 2131100005 has {ITEM} replaced with
                // the item description, then {PRICE} replaced with the profile price. For example,
                // a template "T {ITEM} {PRICE}" with description D and price P becomes "T D P".
                String itemText = screenActivity.getStringReplacing(2131100005, "{ITEM}", GLOFTHelper.GetItemDescription());
                headerView.setText(activity.replaceToken(itemText, "{PRICE}", GLOFTHelper.billingProfile.getPrice()));
                setTitleText();
                break;
            }

            case 2130903071:
                activity.getButtons().add((Button)activity.findViewById(2131558572));
                activity.getButtons().add((Button)activity.findViewById(2131558573));
                activity.getButtons().add((Button)activity.findViewById(2131558574));
                activity.getButtons().add((Button)activity.findViewById(2131558575));
                setTitleText();
                break;

            case 2130903073:
                activity.getButtons().add((Button)activity.findViewById(2131558576));
                activity.getButtons().add((Button)activity.findViewById(2131558578));
                activity.getButtons().add((Button)activity.findViewById(2131558577));
                activity.setupInputFields();
                // Price and status message are refreshed from the profile before the item name is
                // shown, as in loadBillingInfo.
                activity.price = GLOFTHelper.billingProfile.getPrice();
                activity.statusMessage = GLOFTHelper.billingProfile.getStatusMessage();
                ((TextView)activity.findViewById(2131558514)).setText(GLOFTHelper.billingProfile.getItemAttribute(GLOFTHelper.GetItemId(), "name"));
                setTitleText();
                // Mark the fields named by the last error code in red
                if(XPlayer.getLastErrorCode() == 100004)
                    ((TextView)activity.findViewById(2131558533)).setTextColor(-65536);
                // Each check reads the current code again, so only labels tied to that one code
                // turn red.
                if(XPlayer.getLastErrorCode() == 100003)
                    ((TextView)activity.findViewById(2131558537)).setTextColor(-65536);
                // Codes 100005 and 200005 mark the same label. Codes 100006 and 200006 both mark
                // the same pair of labels.
                if(XPlayer.getLastErrorCode() == 100005 || XPlayer.getLastErrorCode() == 200005)
                    ((TextView)activity.findViewById(2131558544)).setTextColor(-65536);
                if(XPlayer.getLastErrorCode() == 100006 || XPlayer.getLastErrorCode() == 200006)
                {
                    ((TextView)activity.findViewById(2131558552)).setTextColor(-65536);
                    ((TextView)activity.findViewById(2131558557)).setTextColor(-65536);
                }
                break;

            case 2130903074:
                activity.getButtons().add((Button)activity.findViewById(2131558579));
                activity.getButtons().add((Button)activity.findViewById(2131558580));
                activity.getButtons().add((Button)activity.findViewById(2131558581));
                activity.getButtons().add((Button)activity.findViewById(2131558582));
                activity.setupInputFields();
                setTitleText();
                break;

            case 2130903075:
            {
                activity.getButtons().add((Button)activity.findViewById(2131558584));
                activity.getButtons().add((Button)activity.findViewById(2131558586));
                activity.getButtons().add((Button)activity.findViewById(2131558587));
                activity.getButtons().add((Button)activity.findViewById(2131558588));
                TextView headerView = (TextView)activity.findViewById(2131558530);
                InAppBillingActivity screenActivity = activity;
                new GLOFTHelper(GLOFTHelper.billingProfile);
                String itemText = screenActivity.getStringReplacing(2131100005, "{ITEM}", GLOFTHelper.GetItemDescription());
                headerView.setText(activity.replaceToken(itemText, "{PRICE}", GLOFTHelper.billingProfile.getPrice()));
                setTitleText();
                break;
            }

            case 2130903076:
            {
                activity.getButtons().add((Button)activity.findViewById(2131558589));
                activity.getButtons().add((Button)activity.findViewById(2131558590));
                activity.getButtons().add((Button)activity.findViewById(2131558591));
                activity.getButtons().add((Button)activity.findViewById(2131558592));
                activity.getButtons().add((Button)activity.findViewById(2131558593));
                // When useAlternateTitle is set, the label gets string 2131100002 instead of its
                // layout text. The header is then built as in the other item screens.
                if(activity.useAlternateTitle)
                    ((TextView)activity.findViewById(2131558527)).setText(activity.getString(2131100002));
                TextView headerView = (TextView)activity.findViewById(2131558530);
                InAppBillingActivity screenActivity = activity;
                new GLOFTHelper(GLOFTHelper.billingProfile);
                String itemText = screenActivity.getStringReplacing(2131100005, "{ITEM}", GLOFTHelper.GetItemDescription());
                headerView.setText(activity.replaceToken(itemText, "{PRICE}", GLOFTHelper.billingProfile.getPrice()));
                setTitleText();
                break;
            }

            case 2130903077:
            {
                activity.getButtons().add((Button)activity.findViewById(2131558594));
                activity.getButtons().add((Button)activity.findViewById(2131558595));
                activity.getButtons().add((Button)activity.findViewById(2131558596));
                activity.getButtons().add((Button)activity.findViewById(2131558597));
                activity.getButtons().add((Button)activity.findViewById(2131558598));
                TextView headerView = (TextView)activity.findViewById(2131558530);
                InAppBillingActivity screenActivity = activity;
                new GLOFTHelper(GLOFTHelper.billingProfile);
                String itemText = screenActivity.getStringReplacing(2131100005, "{ITEM}", GLOFTHelper.GetItemDescription());
                headerView.setText(activity.replaceToken(itemText, "{PRICE}", GLOFTHelper.billingProfile.getPrice()));
                setTitleText();
                break;
            }

            case 2130903078:
                // This screen gets no setTitleText call. Its label shows activity.statusMessage,
                // which case 2130903073 fills from the profile.
                activity.getButtons().add((Button)activity.findViewById(2131558601));
                activity.getButtons().add((Button)activity.findViewById(2131558602));
                ((TextView)activity.findViewById(2131558600)).setText(activity.statusMessage);
                break;

            case 2130903079:
                activity.webView = (WebView)activity.findViewById(2131558604);
                // JavaScript is turned on before the billing page loads.
                activity.webView.getSettings().setJavaScriptEnabled(true);
                // Both branches send the same ggi, gliveid, contentid, verify and d parameters.
                // The header branch leaves out the imei parameter and passes webViewHeaders.
                // verify is the md5 of the game-id text, InAppBilling.getString(6, 1), the item id
                // and the IMEI joined by underscores with a fixed suffix, so the IMEI enters the
                // hash in both branches.
                if(GLOFTHelper.billingProfile.getBillingType().equals("wap_other") && activity.webViewHeaders != null && activity.webViewHeaders.size() != 0)
                {
                	Log.d("Fablesoft", "InAppBillingActivity.jpp: 2339 : Loading webview with headers");
                    activity.webView.loadUrl((new StringBuilder(String.valueOf(GLOFTHelper.billingProfile.getBillingUrl()))).append("?ggi=").append("YOUR_GAME_ID").append("&gliveid=").append(InAppBilling.getString(6, 1)).append("&contentid=").append(GLOFTHelper.GetItemId()).append("&verify=").append(InAppBillingActivity.md5((new StringBuilder("YOUR_GAME_ID_")).append(InAppBilling.getString(6, 1)).append("_").append(GLOFTHelper.GetItemId()).append("_").append(Device.getIMEI()).append("_fablesoft").toString())).append("&d=").append(SUtils.GetSerialKey()).toString(), activity.webViewHeaders);
                } else
                {
                	activity.webView.loadUrl((new StringBuilder(String.valueOf(GLOFTHelper.billingProfile.getBillingUrl()))).append("?ggi=").append("YOUR_GAME_ID").append("&gliveid=").append(InAppBilling.getString(6, 1)).append("&contentid=").append(GLOFTHelper.GetItemId()).append("&imei=").append(Device.getIMEI()).append("&verify=").append(InAppBillingActivity.md5((new StringBuilder("YOUR_GAME_ID_")).append(InAppBilling.getString(6, 1)).append("_").append(GLOFTHelper.GetItemId()).append("_").append(Device.getIMEI()).append("_fablesoft").toString())).append("&d=").append(SUtils.GetSerialKey()).toString());
                }
                ((Button)activity.findViewById(2131558606)).setVisibility(0);
                Log.d("Fablesoft", "InAppBillingActivity.jpp: 2347 : MD5 Values computed");
                Log.d("Fablesoft", (new StringBuilder("InAppBillingActivity.jpp: 2348 : MD5 URL = ")).append(GLOFTHelper.billingProfile.getBillingUrl()).toString());
                // The client gets this activity for views and settings and parentActivity for
                // page-finished reports.
                activity.webView.setWebViewClient(new BillingWebViewClient(activity, parentActivity));
                // 130 is View.FOCUS_DOWN.
                activity.webView.requestFocus(130);
                // Button 2131558606 is made visible above and is the one BillingWebViewClient
                // toggles in onLoadResource. Button 2131558605 is collected but hidden.
                activity.getButtons().add((Button)activity.findViewById(2131558606));
                activity.getButtons().add((Button)activity.findViewById(2131558605));
                ((Button)activity.findViewById(2131558605)).setVisibility(4);
                activity.webViewShown = true;
                break;

            default:
                break;
            }

            // onScreenShown runs before the click listeners are attached.
            activity.onScreenShown();
            // A failure while attaching listeners is logged here, after onScreenShown has run. The
            // outer catch logs failures from earlier steps, which leaves the rest of that screen's
            // setup undone.
            try
 			{
 				Iterator<Button> myItr = activity.getButtons().iterator();
 				while (myItr.hasNext()) 
 				{
 	
 					Button buttons = myItr.next();
 					buttons.setOnClickListener(activity.buttonClickListener);
 				}
 			}
 			catch(Exception e)
 			{
 				Log.e("Fablesoft", "InAppBillingActivity.jpp: 2371 : "+e.getMessage());
 			}
 		}
     	catch(Exception E)
     	{
     		Log.e("Fablesoft", "InAppBillingActivity.jpp: 2374 : "+E.getMessage());
     	}
    }
    /**
     * Joins strings 2131099985, 2131099986 and 2131099987 with single spaces into the title label.
     */
    private void setTitleText()
    {
        ((TextView)activity.findViewById(2131558523)).setText((new StringBuilder(String.valueOf(activity.getString(2131099985)))).append(" ").append(activity.getString(2131099986)).append(" ").append(activity.getString(2131099987)).toString());
    }
}
