// Stand-in for the outside ad SDK com.inappertising.ads: the parameters of an ad request, which the
// stand-in only logs.
package com.inappertising.ads.ad;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdParametersBuilder {

    private final Map<String, String> mParameters = new HashMap<>();

    public static AdParametersBuilder createTypicalBuilder(Context context) {
        AdParametersBuilder builder = new AdParametersBuilder();
        builder.mParameters.put("app", context.getPackageName());
        return builder;
    }

    public Map<String, String> build() {
        return new HashMap<>(mParameters);
    }
}
