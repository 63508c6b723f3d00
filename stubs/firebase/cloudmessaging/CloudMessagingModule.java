// Stand-in for the firebase.cloudmessaging module's class: that module is not in this source and can't be had.
// It holds only the start hook that SupportIqApplication runs, which logs that it ran.
package firebase.cloudmessaging;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class CloudMessagingModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.d("CloudMessagingModule", "inside onAppCreate");
	}
}
