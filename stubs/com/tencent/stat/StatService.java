// Stand-in for Tencent MTA's StatService (not available here): records page begin/end locally
// instead of reporting them.
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    public static final List<String> records = new ArrayList<String>();

    public static synchronized void trackBeginPage(Context context, String page) {
        records.add("begin " + page);
    }

    public static synchronized void trackEndPage(Context context, String page) {
        records.add("end " + page);
    }
}
