/*
 * Mutable holder for three Cartesian coordinates filled by the converter.
 */
package Midetec.UnitAdapter;

public class Cartesian {
	public double X;
	public double Y;
	public double Z;
}
