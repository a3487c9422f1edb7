package unnamed

import android.app.Activity

/** Created by MainActivity as `ActivityWatcher(this, null)`; it keeps nothing and does nothing. */
class ActivityWatcher(activity: Activity, listener: Any?)
