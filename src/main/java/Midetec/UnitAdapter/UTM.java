/*
 * Holds UTM easting and northing, plus a height where conversions set it.
 */
package Midetec.UnitAdapter;

public class UTM {
	public double Easting;
	public double Northing;
	public double Height;
}
