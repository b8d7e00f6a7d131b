/*
 * Runnable that redraws the installer screen for one numbered state. It sets the given layout as
 * the content view and updates currentScreen and previousScreen. Then, per state, it picks which
 * buttons join getActiveButtons, passes the others to access$700 with false, and sets message
 * text, button labels, progress maximum or the ads WebView. Every button in the active list then
 * gets the installer's buttonClickListener. An exception during setup is printed and 21 is passed
 * to access$200.
 */
package com.solsatra.android.GAND.GloftHOHP.installer;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.GAND.GloftHOHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftHOHP.GLUtils.Encrypter;

import java.util.Iterator;
import java.util.Locale;

final class InstallStateUpdater implements Runnable {
   final GameInstaller installer;
   /**
    * The layout is set as the content view before any lookup, so every findViewById below searches
    * this layout.
    */
   final int layoutId;
   /**
    * Screen number chosen in the switch. States 6, 11, 12, 14, 15, 24, 25, 26, 29 and any unlisted
    * value only change the layout and the screen bookkeeping.
    */
   final int state;
   /**
    * Passed to the installer's getString for each text looked up with a context.
    */
   final Context context;

   InstallStateUpdater(GameInstaller installer, int layoutId, int state, Context context) {
      this.installer = installer;
      this.layoutId = layoutId;
      this.state = state;
      this.context = context;
   }

   @Override
   public final void run() {
      try {
         this.installer.currentLayout = this.layoutId;
         this.installer.setContentView(this.layoutId);
         // previousScreen only moves when the state actually changes, so redrawing the same state
         // keeps the earlier value that state 4 reads.
         boolean screenChanged = this.state != this.installer.currentScreen;
         if (screenChanged) {
            this.installer.previousScreen = this.installer.currentScreen;
            this.installer.currentScreen = this.state;
         }

         switch(this.state) {
         // State 0: all three buttons go to access$700 with false and none joins the active list,
         // so only the message is shown.
         case 0:
            GameInstaller.access$700(this.installer, 2131558434, false);
            GameInstaller.access$700(this.installer, 2131558430, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099788, this.context));
            break;
         // State 1: the first two buttons are wired. Mode 2 gets a single message; any other mode
         // gets two strings joined by a newline.
         case 1:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            if (this.installer.installMode == 2) {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099762, this.context));
            } else {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099761, this.context) + "\n" + this.installer.getString(2131099763, this.context));
            }
            break;
         case 2:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099779, this.context));
            break;
         // State 3: all three buttons are wired and relabelled. In mode 2 the second button's
         // label is overwritten right after it is first set, and the message also differs.
         case 3:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099744, this.context));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            ((Button)this.installer.findViewById(2131558432)).setText(this.installer.getString(2131099745, this.context));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558434));
            ((Button)this.installer.findViewById(2131558434)).setText(this.installer.getString(2131099746, this.context));
            if (this.installer.installMode == 2) {
               ((Button)this.installer.findViewById(2131558432)).setText(this.installer.getString(2131099787, this.context));
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099760, this.context));
            } else {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099758, this.context));
            }
            break;
         case 4:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099743, this.context));
            GameInstaller.access$700(this.installer, 2131558432, false);
            GameInstaller.access$700(this.installer, 2131558434, false);
            // Mode 1, or arriving from screen 28, picks one shared text. Otherwise mode 2 and the
            // other modes each get their own message.
            if (this.installer.installMode != 1 && this.installer.previousScreen != 28) {
               if (this.installer.installMode == 2) {
                  ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099766, this.context));
               } else {
                  ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099765, this.context));
               }
            } else {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099784, this.context));
            }

            // onScreenChanged runs only when state 4 is entered, not when it is redrawn.
            if (screenChanged) {
               this.installer.onScreenChanged();
            }
            break;
         // State 5, the download screen: only the third button is wired. The progress maximum is
         // set in KiB plus one, matching ProgressUpdater's KiB progress; for example, 10,485,760
         // bytes gives 10241, and an empty download still gets a maximum of 1.
         case 5:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558434));
            GameInstaller.access$700(this.installer, 2131558430, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            ((ProgressBar)this.installer.findViewById(2131558436)).setMax((int)(this.installer.totalDownloadSize / 1024L + 1L));
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099767, this.context));
            TextView statusView = (TextView)this.installer.findViewById(2131558437);
            // 4 is INVISIBLE: the status line keeps its space until StatusTextUpdater makes it
            // visible.
            statusView.setVisibility(4);
            // Mode 1 puts the text in the status line. Otherwise size display mode 1 writes the
            // required size into the main message.
            if (this.installer.installMode == 1) {
               statusView.setText(this.installer.getString(2131099773, this.context));
            } else if (this.installer.sizeDisplayMode == 1) {
               TextView messageView = (TextView)this.installer.findViewById(2131558427);
               // required size in megabytes, rounded up
               int requiredMegabytes = (int)((GameInstaller.m_iRealRequiredSize >> 20) + 1L);
               // The megabyte figure is floor plus one, so an exact multiple also gains one:
               // 5,242,880 bytes shows 6, and so does 5,500,000.
               String message = this.installer.getFormattedString(2131099773, (String)null, "" + requiredMegabytes);
               messageView.setText(message);
            } else {
               this.installer.findViewById(2131558427);
            }

            // InstallerWebViewClient reveals the ads view only after the page finishes without
            // error; until then it is set invisible below.
            WebView adsView = (WebView)this.installer.findViewById(2131558435);
            adsView.setWebViewClient(new InstallerWebViewClient(this.installer));
            adsView.getSettings().setJavaScriptEnabled(true);
            // The device id goes through Encrypter.crypt before it is placed in the URL, and
            // &enc=1 is appended after the placeholders are filled.
            String deviceId = Device.getDeviceId();
            String language = Locale.getDefault().getLanguage().toLowerCase();
            // languages without their own ads page fall back to English
            if (language.equals("ko")) {
               // Korean uses kr rather than its locale code; de, es, fr, it, ja, pt and zh pass
               // through unchanged.
               language = "kr";
            } else if (!language.equals("de") && !language.equals("es") && !language.equals("fr") && !language.equals("it") && !language.equals("ja") && !language.equals("pt") && !language.equals("zh")) {
               language = "en";
            }

            deviceId = Encrypter.crypt(deviceId);
            // #GAME#, #LANG# and #ID# are replaced literally; a French locale gives fr, a Swedish
            // one gives en.
            String adsUrl = GameInstaller.INSTALLER_ADS_URL.replace("#GAME#", "HOHP").replace("#LANG#", language).replace("#ID#", deviceId);
            adsUrl = adsUrl + "&enc=1";
            Log.d("Solsatra", "GameInstaller.jpp: 6085 : INIT ADS URL: " + adsUrl);
            adsView.loadUrl(adsUrl);
            adsView.setVisibility(4);
            break;
         // These states configure no widgets and go straight to wiring whatever getActiveButtons
         // returns.
         case 6:
         case 11:
         case 12:
         case 14:
         case 15:
         case 24:
         case 25:
         case 26:
         case 29:
         default:
            break;
         // States 7 and 28 share one screen; 28 is also the previous screen that state 4 checks.
         case 7:
         case 28:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099776, this.context));
            break;
         case 8:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099775, this.context));
            break;
         // State 9: the default text is set first and may be replaced per mode. Mode 0 only
         // relabels both buttons, and a mode other than 0, 1 or 2 keeps the defaults. View
         // 2131558438 goes to access$800 with false.
         case 9:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099755, this.context));
            GameInstaller.access$800(this.installer, 2131558438, false);
            if (this.installer.installMode == 1) {
               ((Button)this.installer.findViewById(2131558432)).setText(this.installer.getString(2131099782, this.context));
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099783, this.context));
            } else if (this.installer.installMode == 0) {
               ((Button)this.installer.findViewById(2131558432)).setText(this.installer.getString(2131099786, this.context));
               ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099785, this.context));
            } else if (this.installer.installMode == 2) {
               ((Button)this.installer.findViewById(2131558432)).setText(this.installer.getString(2131099787, this.context));
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099756, this.context));
               ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099785, this.context));
            }
            break;
         case 10:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            // Same megabyte figure as state 5: required bytes shifted right by 20, plus one.
            int requiredMegabytes = (int)((GameInstaller.m_iRealRequiredSize >> 20) + 1L);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getFormattedString(2131099754, (String)null, "" + requiredMegabytes));
            break;
         // State 13: the message resource is the installer's messageResId, formatted with the
         // placeholder {GAME_NAME} and resource 2131100188.
         case 13:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099743, this.context));
            GameInstaller.access$700(this.installer, 2131558434, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getFormattedString(this.installer.messageResId, "{GAME_NAME}", this.installer.getString(2131100188)));
            break;
         case 16:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099764, this.context));
            break;
         case 17:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            GameInstaller.access$700(this.installer, 2131558434, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099780, this.context));
            break;
         // State 18: checkStorage(0) picks both the number and the message. True shows the full
         // requiredSize; false shows requiredSize - freeSize, so required 800 and free 300 shows
         // 500. Both picks assume the two checkStorage calls agree.
         case 18:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099743, this.context));
            GameInstaller.access$700(this.installer, 2131558434, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            long requiredSize = this.installer.requiredSize;
            long freeSize = this.installer.freeSize;
            long displayedSize;
            if (this.installer.checkStorage(0)) {
               displayedSize = requiredSize;
            } else {
               displayedSize = requiredSize - freeSize;
            }

            int messageId = this.installer.checkStorage(0) ? 2131099752 : 2131099751;
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getFormattedString(messageId, (String)null, "" + displayedSize));
            break;
         // State 19: every button goes to access$700 and none is wired, leaving only the message.
         case 19:
            GameInstaller.access$700(this.installer, 2131558434, false);
            GameInstaller.access$700(this.installer, 2131558430, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099777, this.context));
            break;
         case 20:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558434));
            GameInstaller.access$700(this.installer, 2131558430, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099757, this.context));
            break;
         // State 21, the screen used after a setup failure: one button labelled as in states 4, 13
         // and 18. The text depends on whether installState is 29.
         case 21:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099743, this.context));
            GameInstaller.access$700(this.installer, 2131558434, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            GameInstaller.access$800(this.installer, 2131558438, false);
            if (this.installer.installState == 29) {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099778, this.context));
            } else {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099774, this.context));
            }
            break;
         case 22:
            // Only installState 41 switches the maximum to totalUnzipSize + 1; ProgressUpdater
            // shows progressOffset alone in states 20 and 41. Otherwise the maximum from the
            // freshly set layout stays.
            if (this.installer.installState == 41) {
               ((ProgressBar)this.installer.findViewById(2131558436)).setMax((int)(this.installer.totalUnzipSize + 1L));
               Log.d("Solsatra", "GameInstaller.jpp: 6108 : The progress bar for unzip: " + this.installer.totalUnzipSize);
            }

            GameInstaller.access$700(this.installer, 2131558434, false);
            GameInstaller.access$700(this.installer, 2131558430, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099750, this.context));
            break;
         case 23:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558430));
            ((Button)this.installer.findViewById(2131558430)).setText(this.installer.getString(2131099743, this.context));
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558432));
            ((Button)this.installer.findViewById(2131558432)).setText(this.installer.getString(2131099746, this.context));
            GameInstaller.access$700(this.installer, 2131558434, false);
            if (this.installer.installMode == 2) {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099760, this.context));
            } else {
               ((TextView)this.installer.findViewById(2131558427)).setText(this.installer.getString(2131099759, this.context));
            }
            break;
         // State 27: like state 5's progress setup, without ads or mode checks, and with the text
         // set through the resource-id overload of setText.
         case 27:
            this.installer.getActiveButtons().add((Button)this.installer.findViewById(2131558434));
            GameInstaller.access$700(this.installer, 2131558430, false);
            GameInstaller.access$700(this.installer, 2131558432, false);
            ((ProgressBar)this.installer.findViewById(2131558436)).setMax((int)(this.installer.totalDownloadSize / 1024L + 1L));
            ((TextView)this.installer.findViewById(2131558427)).setText(2131099749);
            ((TextView)this.installer.findViewById(2131558437)).setVisibility(4);
         }

         // Listener wiring has its own try, so a failure here is printed without passing 21 to
         // access$200.
         try {
            Iterator buttons = this.installer.getActiveButtons().iterator();

            while(buttons.hasNext()) {
               ((Button)buttons.next()).setOnClickListener(this.installer.buttonClickListener);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
         // Any earlier failure, such as a missing view or a wrong cast, passes 21 to access$200.
         GameInstaller.access$200(this.installer, 21);
      }
   }
}
