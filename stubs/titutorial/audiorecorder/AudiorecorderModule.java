// Stand-in for the titutorial.audiorecorder module's class: that module is not in this source and can't be had.
// It holds only the start hook that SupportIqApplication runs, which logs that it ran.
package titutorial.audiorecorder;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class AudiorecorderModule
{
	public static void onAppCreate(TiApplication app)
	{
		Log.d("AudiorecorderModule", "inside onAppCreate");
	}
}
