// Stand-in for the StartApp SDK, which no registry here serves: a banner view that shows no ad
// and logs that one was asked for.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class Banner extends View {

    public Banner(Context context) {
        super(context);
        Log.i("StartApp", "banner");
    }
}
