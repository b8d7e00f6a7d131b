/*
 * Builds a row of four buttons over a relative layout and attaches a banner ad server whose
 * address comes from the intent's url extra. It then starts loading free cash and starts a thread
 * that waits for the offer and reveals the button.
 */
package com.solsatra.android.GAND.GloftHOHP;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * A screen to try the ad server by hand: show, refresh and hide the banner, and show free cash once
 * the server has offered some.
 */
public class AdServerActivity extends Activity {
    AdServer adServer;
    RelativeLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new RelativeLayout(this);
        LinearLayout buttons = new LinearLayout(this);
        addButton(buttons, "Show ad", new AdActivityClickListener(this));
        addButton(buttons, "Refresh ad", new AdRefreshClickListener(this));
        addButton(buttons, "Hide ad", new AdDismissClickListener(this));
        Button freeCash = addButton(buttons, "Free cash", new AdActionClickListener(this));
        // Stays hidden until FreeCashWaiter sees the offer become ready within its wait.
        freeCash.setVisibility(View.GONE);
        layout.addView(buttons);
        setContentView(layout);

        // Size 3 is not 4, so the banner is the 320x50 dp mobile one.
        adServer = new AdServer(this, 3);
        // A missing url extra lets attach fall back to the ads.server setting or its built-in
        // address.
        adServer.attachToRelativeLayout(layout, getIntent().getStringExtra("url"));
        adServer.loadFreeCash();
        new Thread(new FreeCashWaiter(this, freeCash)).start();
    }

    private Button addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }
}
