/*
 * Package-private holder for the shift amounts along each of the X, Y and Z axes.
 */
package Midetec.UnitConverter;

class TransformationFactor{
		double Diff_X;
		double Diff_Y;
		double Diff_Z;
	}
