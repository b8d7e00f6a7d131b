/*
 * Stand-in for the Facebook SDK's request for new permissions (Session.NewPermissionsRequest; the app was built
 * against a shrunk copy of the SDK, hence the name): the activity that asks and the permissions it asks for.
 */
package com.facebook;

import android.app.Activity;

import java.util.List;

public class bh {
    final Activity activity;
    final List<String> permissions;

    public bh(Activity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }
}
