package com.seldetec.foodtecutils;

public final class R 
{
	private R()
	{
		
	}
}
