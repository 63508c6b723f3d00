// Stand-in for the firebase.core module's bootstrap class: that module is not in this source and can't be
// had. The V8 stand-in only records it, so bootstrap() is never called.
package firebase.core;

import org.appcelerator.kroll.KrollExternalModule;

public class TiModuleBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
