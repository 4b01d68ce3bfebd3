/*
 * Mutable holder for a Web Mercator X and Y pair.
 */
package Midetec.UnitAdapter;

public class WebMercator {
	public double X;
	public double Y;
}
