// Stand-in for JPush's InstrumentedActivity (not available here): the SDK's Activity base class,
// a plain Activity in this build.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
