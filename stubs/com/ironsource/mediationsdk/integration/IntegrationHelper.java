// Stand-in for the IronSource SDK class of this name: no interstitial is ever ready.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;

public class IntegrationHelper {

    public static void validateIntegration(Activity activity) {
    }
}
