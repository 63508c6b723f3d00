// Stand-in for the ti.compression module's bootstrap class: that module is not in this source and can't be
// had. The V8 stand-in only records it, so bootstrap() is never called.
package ti.compression;

import org.appcelerator.kroll.KrollExternalModule;

public class CompressionBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
