// Stand-in for the ti.identity module's bootstrap class: that module is not in this source and can't be
// had. The V8 stand-in only records it, so bootstrap() is never called.
package ti.identity;

import org.appcelerator.kroll.KrollExternalModule;

public class IdentityBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
