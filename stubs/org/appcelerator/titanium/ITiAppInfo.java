// Stand-in for the Titanium SDK's ITiAppInfo (the host, not rebuilt): the type of TiApplication.appInfo.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
}
