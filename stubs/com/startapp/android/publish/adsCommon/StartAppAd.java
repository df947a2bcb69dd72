// Stand-in for the StartApp ad SDK: there is no ad network here, so no ad is ever displayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(new Ad());
    }

    public void onBackPressed() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
