/*
 * Mutable holder for a latitude and longitude pair, in degrees.
 */
package Midetec.UnitAdapter;

public class GCS {
	public double Latitude;
	public double Longitude;
}
