/*
 * Holds the X, Y, Z coordinates after a point is shifted.
 */
package Midetec.UnitAdapter;

public class Transform {
	public double NewX;
	public double NewY;
	public double NewZ;
}
