// Stand-in for the Tencent XG push SDK's XGPushRegisterResult: the app only receives it as a parameter.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
