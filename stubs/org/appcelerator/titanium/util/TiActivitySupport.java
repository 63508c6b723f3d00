// Stand-in for the Titanium SDK's TiActivitySupport (the host, not rebuilt).
package org.appcelerator.titanium.util;

import android.content.Intent;

public interface TiActivitySupport
{
	void launchActivityForResult(Intent intent, int code, TiActivityResultHandler resultHandler);
}
