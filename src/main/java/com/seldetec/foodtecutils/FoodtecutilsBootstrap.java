/*
 * Hands module startup to a native method when the Kroll runtime calls bootstrap.
 */
package com.seldetec.foodtecutils;

import org.appcelerator.kroll.KrollExternalModule;

public class FoodtecutilsBootstrap implements KrollExternalModule
{

	@Override
	public void bootstrap() 
	{
		nativeBootstrap();	
	}
	
	private native void nativeBootstrap();
	

}
