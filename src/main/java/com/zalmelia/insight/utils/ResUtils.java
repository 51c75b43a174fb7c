package com.zalmelia.insight.utils;

import android.content.Context;

public class ResUtils {

    /**
     * The id of the view resource with that name in the app's package, or 0 when there is none.
     */
    public static int getIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
