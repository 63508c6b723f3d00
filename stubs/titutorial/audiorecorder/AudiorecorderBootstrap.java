// Stand-in for the titutorial.audiorecorder module's bootstrap class: that module is not in this source and can't be
// had. The V8 stand-in only records it, so bootstrap() is never called.
package titutorial.audiorecorder;

import org.appcelerator.kroll.KrollExternalModule;

public class AudiorecorderBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
