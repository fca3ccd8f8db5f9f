// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name b
// that the app's merged dispatchers name. The SDK never starts in this build, so the list adapter
// below never has rows; what the dispatchers call on it is BaseAdapter's own notifyDataSetChanged.
package com.applovin.impl.a.a.b.a;

import android.widget.BaseAdapter;

public abstract class b extends BaseAdapter {
}
