/*
 * Keeps named values of mixed types in one Hashtable and reads them back through typed getters
 * that only cast what get returns. Values go in through put and come out by name, or in bulk
 * through names and values. Nothing converts between types, so a getter must match the type that
 * was stored.
 */
package ndt.rcode.doc;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Enumeration;
import java.util.Hashtable;

import ndt.rcode.engine.style.Style;

public class Attributes
{

	private Hashtable<String,Object> attributes = new Hashtable<String,Object>();
	
	/**
	 * Searches the stored values, not the names.
	 */
	public boolean contains(Object value)
	{
		return attributes.contains(value);
	}
	
	public boolean containsKey(String name)
	{
		return attributes.containsKey(name);
	}
	
	public boolean isEmpty()
	{
		return attributes.isEmpty();
	}
	
	public int size()
	{
		return attributes.size();
	}
	
	public Object get(String name)
	{
		return attributes.get(name);
	}
	
	public String getString(String name)
	{
		return (String )get(name);
	}
	
	/**
	 * Unboxing getters like this one throw NullPointerException for a missing name and
	 * ClassCastException when another type was stored.
	 */
	public int getInt(String name)
	{
		return ((Integer)get(name));
	}
	public int[] getInts(String name)
	{
		return ((int[])get(name));
	}
	public float[] getFloats(String name)
	{
		return ((float[])get(name));
	}

	public Bitmap getBitmap(String name)
	{
		return ((Bitmap)get(name));
	}
	
	public Rect getRec(String name)
	{
		return ((Rect)get(name));
	}
	
	public Style getStyle(String name)
	{
		return ((Style)get(name));
	}

	public long getLong(String name)
	{
		return ((Long)get(name));
	}

	public boolean getBoolean(String name)
	{
		return ((Boolean)get(name));
	}

	public float getFloat(String name)
	{
		return ((Float)get(name));
	}

	public void put(String name, Object value)
	{
		// A null name or value is dropped silently before it reaches the Hashtable, which rejects
		// nulls.
		if( name == null | value == null)
		{
			return;
		}
		
		attributes.put(name, value);
	}
	
	public void remove(String name)
	{
		attributes.remove(name);
	}
	
	public String toString()
	{
		return attributes.toString();
	}
	
	public Enumeration<Object> values()
	{
		return attributes.elements();
	}
	
	public Enumeration<String> names()
	{
		return attributes.keys();
	}

	public void clear()
	{
		attributes.clear();
	}

	

}
