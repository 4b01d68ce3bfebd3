package Midetec.UnitConverter;

public class AngleUtil {

	public static double Radian2Degree(double radian) {
		return radian * 180 / Math.PI;
	}

	public static double Degree2Radian(double angle) {
		return angle * Math.PI / 180;
	}

	/**
	 * Bearing in degrees, clockwise from +Y: dX > 0 gives 0..180, dX < 0 gives 180..360, and
	 * straight up gives 0 and straight down gives 180.
	 */
	public static double Azimuth(double x1, double y1, double x2, double y2) {
		double dX = x2 - x1;
		double dY = y2 - y1;
		double ret = 0;

		if (dX > 0) {
			ret = Math.PI / 2 - Math.atan(dY / dX);
		} else if (dX < 0) {
			ret = 3 * Math.PI / 2 - Math.atan(dY / dX);
		} else {
			if (dY > 0) {
				ret = 0;
			} else if (dY < 0) {
				ret = Math.PI;
			} else {
				ret = -999;
			}
		}

		ret = Radian2Degree(ret);
		return ret;
	}
}
