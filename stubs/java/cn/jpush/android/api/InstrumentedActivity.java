/*
 * Stand-in for the JPush client SDK's InstrumentedActivity (old API, used by the older version's start
 * screen): an Activity that, in the SDK, reports the app's activity lifecycle to JPush's statistics.
 * Here it is a plain Activity; there is no push cloud to report to.
 */
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
