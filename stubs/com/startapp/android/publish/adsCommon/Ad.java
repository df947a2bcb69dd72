// Stand-in for the StartApp ad SDK: an ad, of which none is ever shown here.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
