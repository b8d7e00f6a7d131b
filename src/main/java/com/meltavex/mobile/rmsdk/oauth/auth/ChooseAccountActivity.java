/*
 * Builds its list in code with no layout resource: the SSO account names followed by one localized
 * extra row. A tap turns the row position into the result Intent and closes the screen.
 */
package com.meltavex.mobile.rmsdk.oauth.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.oauth.auth.internal.SSO;

/**
 * Lists the accounts of the account manager (SSO) and, last, another account to sign in with on the
 * login page. The pick goes back to RenRenOAuth.onActivityResult under REQUEST_CHOOSE_ACCOUNT: RESULT_OK
 * with ACTION_CHOOSE_SSO and EXTRA_ACCOUNT, or with ACTION_CHOOSE_ANOTHER. Back gives RESULT_CANCELED.
 */
public class ChooseAccountActivity extends Activity {

    private String[] accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or Android rejects the window
        // feature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String[] ssoAccounts = SSO.getAccounts(this);
        // A null list from SSO is treated as no accounts, so the screen still shows the extra row.
        if (ssoAccounts == null) {
            ssoAccounts = new String[0];
        }
        // One slot is added beyond the SSO names, so the last index is always the "another
        // account" row.
        accounts = new String[ssoAccounts.length + 1];
        System.arraycopy(ssoAccounts, 0, accounts, 0, ssoAccounts.length);
        // The string is looked up by name in the host app, which must define
        // renren_choose_another_account, or getString throws on id 0.
        accounts[ssoAccounts.length] = getResources().getString(
                ResourcesUtils.getStringId(this, "renren_choose_another_account"));

        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, accounts));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Every row before the last is an SSO account. With two accounts, positions 0 and
                // 1 return their names and position 2 chooses another account.
                if (position < accounts.length - 1) {
                    intent.setAction(RenRenOAuth.ACTION_CHOOSE_SSO);
                    intent.putExtra(RenRenOAuth.EXTRA_ACCOUNT, accounts[position]);
                } else {
                    intent.setAction(RenRenOAuth.ACTION_CHOOSE_ANOTHER);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setContentView(listView);
    }
}
