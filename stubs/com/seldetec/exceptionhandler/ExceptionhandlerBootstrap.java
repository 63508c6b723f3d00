// Stand-in for the com.seldetec.exceptionhandler module's bootstrap class: that module is not in this source and can't be
// had. The V8 stand-in only records it, so bootstrap() is never called.
package com.seldetec.exceptionhandler;

import org.appcelerator.kroll.KrollExternalModule;

public class ExceptionhandlerBootstrap implements KrollExternalModule
{
	@Override
	public void bootstrap()
	{
	}
}
