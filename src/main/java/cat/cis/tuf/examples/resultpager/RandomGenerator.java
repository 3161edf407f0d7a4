/*
 * Produces random dates, numbers in primitive and boxed types, and alphanumeric strings from
 * Math.random. Each number is scaled into [low, high) as random*(high-low)+low. The integral
 * variants truncate that double toward zero. getDate and getString build on getInt.
 */
package cat.cis.tuf.examples.resultpager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This is an example only, nothing else.
 * This is to demonstrate the use of the result pager api
 * 
 * @see cat.cis.tuf.server.resultpager
 * 
 * 
**/

public class RandomGenerator 
	{
	protected static final int SIXTY_TWO=62;

	/**
	 * Because the year comes from getInt, high itself is never chosen, and the millisecond field
	 * keeps its value from the current time, since set only covers year through second.
	 */
	public Date getDate(int low,int high)
	{
		Calendar cal = GregorianCalendar.getInstance();
		int year=getInt(low,high);
		// Calendar months are zero-based, so 0 to 11 covers January to December.
		int month=getInt(0,12);
		// getInt(1,28) yields 1 to 27, a day that every month has.
		int day=getInt(1,28);

		int hour=getInt(0,59);
		int min=getInt(0,59);
		int sec=getInt(0,59);
		cal.set(year,month,day,hour,min,sec);
		return cal.getTime();
	}


	public double getdouble(double low,double high)
	{
		return Math.random()*(high-low)+low;
	}

	public Double getDouble(double low,double high)
	{
		double d=Math.random()*(high-low)+low;
		return new Double(d);
	}

	public double getdouble(int low,int high)
	{
		return Math.random()*(high-low)+low;
	}

	public Double getDouble(int low,int high)
	{
		double d=Math.random()*(high-low)+low;
		return new Double(d);
	}

	public float getfloat(float low,float high)
	{
		Double d=new Double(Math.random()*(high-low)+low);
		return d.floatValue();
	}

	public Float getFloat(float low,float high)
	{
		Double d=new Double(Math.random()*(high-low)+low);
		return new Float(d.doubleValue());
	}
																												 
	/**
	 * intValue truncates toward zero: with low 0 and high 12 the double lies in [0,12), giving 0
	 * to 11.
	 */
	public int getInt(int low,int high)
	{
		return new Double(getdouble(low,high)).intValue();
	}

	public Integer getInteger(int low,int high)
	{
		int i=new Double(getdouble(low,high)).intValue();
		return new Integer(i);
	}

	public long getlong(int low, int high)
	{
		return new Double(Math.random()*(high-low)+low).longValue();
	}

	public Long getLong(int low, int high)
	{
		long value= new Double(Math.random()*(high-low)+low).longValue();
		return new Long(value);
	}

	public Short getShort(int low, int high)
	{
		 short value= new Double(Math.random()*(high-low)+low).shortValue();
		return new Short(value) ;
	}

	public short getshort(int low, int high)
	{
		return new Double(Math.random()*(high-low)+low).shortValue();
	}

	public String getString()
	{
		String allchars="1234567890poiuytrewqasdfghjklmnbvcxzPOIUYTREWQASDFGHJKLMNBVCXZ";
		String str=new String();

		int newint=0;
		int size=getInt(1,50);
		// size is 1 to 49 and the loop runs size-1 times, so the result holds 0 to 48 characters
		// and may be empty.
		for(int loop=1;loop<size;loop++)
		{
			// allchars has 62 characters, so an index from 0 to 61 always selects one.
			newint=getInt(0,SIXTY_TWO);
			str=str.concat(allchars.substring(newint,newint+1));
		}
		return str;
	}
}
