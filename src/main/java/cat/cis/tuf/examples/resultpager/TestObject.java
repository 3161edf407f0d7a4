package cat.cis.tuf.examples.resultpager;

import java.util.Date;

/**
 * This is an example only, nothing else.
 * This is to demonstrate the use of the result pager api
 * 
 * @see cat.cis.tuf.server.resultpager
 * 
**/
public class TestObject {
	private String string;
	

	/** The integer used in each test object -- also
	 * used for the hidden column sort test **/
	private int integer = 0;

	/** The date for the example
	 * this is here to test the use of the date comparator **/
	private Date date;

	/** Remaining numbers test the numberComparator**/
	private Float flot;
	private float flt;
	private double dbl;
	private Long lng;
	private long longthing;
	private Integer intger;
	private Double duble;
	/**
	 * Primitive fields are zero until set; object fields are null.
	 */
	private short shorty = 0;
	private Short shrt;

	/** Getters
	 * 
	 * */
	public Date getDate()
	{
		return date;
	}

	public double getDbl()
	{
		return dbl;
	}

	public Double getDouble()
	{
		return duble;
	}
	public Float getFloat()
	{
		return flot;
	}

	public float getFlt()
	{
		return flt;
	}

	/**
	 * The lowercase name matters because the column specs refer to accessors by method name.
	 */
	public int getint() {
		return integer;
	}

	public Integer getInteger()
	{
		return intger;
	}

	public Long getLong()
	{
		return lng;
	}

	public long getLongThing()
	{
		return longthing;
	}

	public Short getShort()
	{
		return shrt;
	}

	public short getShorty()
	{
		return shorty;
	}

	public String getString()
	{
		return string;
	}

	/** Sets the new date
	 * 
	 * @parameter  newDate java.util.Date
	 */
	public void setDate(Date newDate)
	{
		this.date=newDate;
	}

	/** Sets the new dbl
	 * 
	 * @parameter double newDbl
	 */
	public void setDbl(double newDbl)
	{
		this.dbl=newDbl;
	}

	/** Sets the new Double
	 * 
	 * @parameter  newDouble java.lang.Double
	 */
	public void setDouble(Double newDouble)
	{
		this.duble = newDouble;
	}

	/** Sets the new float
	 * 
	 * @parameter  newFlt float
	 */
	public void setFloat(float newFlt)
	{
		this.flt=newFlt;
	}

	public void setFloat(Float newFloat)
	{
		this.flot = newFloat;
	}

	/** Sets the new integer
	 * 
	 * @parameter  newInteger int
	 */
	public void setInteger(int newInteger)
	{
		this.integer=newInteger;
	}

	public void setInteger(Integer newInteger)
	{
		this.intger=newInteger;
	}

	/** Sets the new long
	 * 
	 * @parameter  newLong long
	 */
	public void setLong(long newLong)
	{
		this.longthing=newLong;
	}

	public void setLong(Long newLong)
	{
		this.lng = newLong;
	}
	
	public void setShort(Short newShort)
	{
		this.shrt= newShort;
	}
	public void setShorty(short newShorty)
	{
		this.shorty=newShorty;
	}
	public void setString(String newString)
	{
		this.string=newString;
	}
}
