// Stand-in for the Titanium SDK's KrollModule (the host, not rebuilt): events go to the listeners
// that the app's script added, and the modules' metadata is kept in the order it is added.
package org.appcelerator.kroll;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.appcelerator.titanium.TiApplication;

public class KrollModule
{
	private static final List<KrollModuleInfo> customModuleInfoList = new ArrayList<>();

	private final Map<String, List<Consumer<Object>>> listeners = new HashMap<>();

	public KrollModule()
	{
	}

	public void addEventListener(String eventName, Consumer<Object> listener)
	{
		listeners.computeIfAbsent(eventName, name -> new ArrayList<>()).add(listener);
	}

	public void fireEvent(String eventName, Object data)
	{
		for (Consumer<Object> listener : listeners.getOrDefault(eventName, List.of())) {
			listener.accept(data);
		}
	}

	public Activity getActivity()
	{
		return TiApplication.getAppCurrentActivity();
	}

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfoList.add(info);
	}

	public static List<KrollModuleInfo> getCustomModuleInfoList()
	{
		return customModuleInfoList;
	}
}
