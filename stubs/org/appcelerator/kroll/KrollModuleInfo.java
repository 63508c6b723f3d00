// Stand-in for the Titanium SDK's KrollModuleInfo (the host, not rebuilt): one module's metadata,
// of which only the name and id are read.
package org.appcelerator.kroll;

public class KrollModuleInfo
{
	private final String name, id;

	public KrollModuleInfo(String name, String id, String guid, String version, String description, String author,
		String license, String copyright)
	{
		this.name = name;
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
