// Stand-in for Crashlytics: the crash-reporting kit given to Fabric.with; sends no report.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
