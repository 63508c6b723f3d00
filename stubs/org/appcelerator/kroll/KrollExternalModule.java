// Stand-in for the Titanium SDK's KrollExternalModule (the host, not rebuilt): what a native
// module's bootstrap class is to the V8 engine.
package org.appcelerator.kroll;

public interface KrollExternalModule
{
	void bootstrap();
}
