/*
 * Decodes drawable resources by name and keeps them in two static maps. load checks the clearable
 * cache, then the permanent one, and otherwise decodes into the clearable cache; loadPermanent
 * uses only the permanent map, and loadCacheLess decodes every time. recycle and permanentRecycle
 * empty each map separately.
 */
package com.valvarix.flyingpirates;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class ImageUtils
{
	static HashMap cache = new HashMap();  
	static HashMap permaCache = new HashMap();  

	/**
	 * Shared by every decode: no density scaling, dithering on, 32-bit ARGB pixels.
	 */
	static BitmapFactory.Options myOptions = new BitmapFactory.Options();
	static
	{
		myOptions.inDither = true;
        myOptions.inScaled = false;
        myOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        myOptions.inPurgeable = true;
	}

    /**
     * Must be assigned before any load call, including the static and field initialisers of
     * classes that call loadPermanent, because every decode looks the name up through it.
     */
    public static Resources R ; //Global Resources object accessable from all classes.
    
	//this method does not cache the image instead it fetches it everytime
	//this is useful when reloading the same image
	public static Bitmap loadCacheLess(String name)
    {
    	Bitmap bm = BitmapFactory.decodeResource(R,
    				     R.getIdentifier(name, "drawable", "com.valvarix.flyingpirates"), myOptions);
    	return bm;
    }
    
	public static Bitmap load(String name)
    {
		Bitmap bm = null;
		if(cache.containsKey(name))
    	{ 
    		bm = (Bitmap) cache.get(name);
    	}
    	else
    	if(permaCache.containsKey(name))
    	{ 
    		bm = (Bitmap) permaCache.get(name);
    	}
    	else
    	{
    		bm = BitmapFactory.decodeResource(R,
    				     R.getIdentifier(name, "drawable", "com.valvarix.flyingpirates"), myOptions);
	        cache.put(name,bm);
    	}
    	return bm;
    }

	public static Bitmap loadPermanent(String name)
    {
		Bitmap bm = null;
		// A null or empty name returns null without decoding or caching anything.
		if(name != null && name.length() != 0)
		{
			if(permaCache.containsKey(name))
	    	{ 
	    		bm = (Bitmap) permaCache.get(name);
	    	}
	    	else
	    	{
	    		bm = BitmapFactory.decodeResource(R,
	       				     R.getIdentifier(name, "drawable", "com.valvarix.flyingpirates"), myOptions);
	    		permaCache.put(name,bm);
	    	}
		}
    	return bm;
    }

    /**
     * Clearing only drops the map references; it does not call Bitmap.recycle on the images.
     */
    public static void permanentRecycle()
    {
    	permaCache.clear();
    }
    static void recycle()
    {
    	cache.clear();
    }
}
