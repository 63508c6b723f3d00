// Stand-in for the Titanium SDK's TiRootActivity (the host, not rebuilt): the app's launcher. It
// makes itself the app's root and current activity, and hands each result that it asked for to
// the handler given for that request code.
package org.appcelerator.titanium;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.titanium.util.TiActivityResultHandler;
import org.appcelerator.titanium.util.TiActivitySupport;

public class TiRootActivity extends Activity implements TiActivitySupport
{
	private final Map<Integer, TiActivityResultHandler> resultHandlers = new HashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TiApplication.setCurrentActivity(this);
		TiApplication.getInstance().verifyCustomModules(this);
	}

	@Override
	public void launchActivityForResult(Intent intent, int code, TiActivityResultHandler resultHandler)
	{
		startActivityForResult(intent, code);
		resultHandlers.put(code, resultHandler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		TiActivityResultHandler resultHandler = resultHandlers.remove(requestCode);
		if (resultHandler != null) {
			resultHandler.onResult(this, requestCode, resultCode, data);
		}
	}
}
