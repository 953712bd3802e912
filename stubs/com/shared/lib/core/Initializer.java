// Stand-in for the shared company library's Initializer (not available here): the app calls
// init once at start; the library's own set-up (its SDKs) has nothing to do in this build.
package com.shared.lib.core;

import android.content.Context;

public class Initializer {
    public static Initializer instance = new Initializer();

    public void init(Context context) {
    }
}
