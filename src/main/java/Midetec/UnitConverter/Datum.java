/*
 * Holds one ellipsoid and grid definition. The primary fields must be set before Init, which
 * derives every other field from them; CoordinateConverter reads both kinds.
 */
package Midetec.UnitConverter;

class Datum{
		double SEMI_MAJOR_AXIS;
		double INVERSE_FLATTENING;
		double FALSE_EASTING;
		double FALSE_NORTHING;
		double K0;
		double ZONE_WIDTH ;
		double MERIDIAN_OF_ZONE;
		
		double f;
		double e2;
		double e4;
		double e6;
		double long_of_west;
		double meridian_of_zone_o;
		
		
		double a0;
		double a2;
		double a4;
		double a6;
		
		double b;
		double e;
		double sec_e2;
		double sec_e;
		
		double n;
		double nx2;
		double nx3;
		double nx4;
		double g;
		
		void Init(){
			f = 1 / INVERSE_FLATTENING;
			e2 = 2 * f - f * f;
			e4 = e2 * e2;
			e6 = e2 * e4;
			// meridian_of_zone_o works out to MERIDIAN_OF_ZONE − ZONE_WIDTH, so zone × ZONE_WIDTH
			// plus it is the zone's central meridian.
			long_of_west = MERIDIAN_OF_ZONE - 1.5 * ZONE_WIDTH;
			meridian_of_zone_o = long_of_west + ZONE_WIDTH / 2.0;

			a0 = 1.0 - e2 / 4.0 - 3.0 * e4 / 64.0 - 5.0 * e6 / 256.0;
			a2 = 0.375 * (e2 + e4 / 4.0 + 15.0 * e6 / 128.0);
			a4 = 15.0 / 256.0 * (e4 + 3.0 * e6 / 4.0);
			a6 = 35.0 * e6 / 3072.0;

			b = SEMI_MAJOR_AXIS * (1.0 - f);
			e = Math.sqrt(e2);
			sec_e2 = e2 / (1.0 - e2);
			sec_e = Math.sqrt(sec_e2);

			n = (SEMI_MAJOR_AXIS - b) / (SEMI_MAJOR_AXIS + b);
			nx2 = n * n;
			nx3 = nx2 * n;
			nx4 = nx2 * nx2;
			// g is meridian arc length per degree, used by UTM2LL to turn northing into an angle.
			g = AngleUtil.Degree2Radian(SEMI_MAJOR_AXIS * (1.0 - n) * (1.0 - nx2)
					* (1 + 9 * nx2 / 4 + 225 * nx4 / 64));

		}
	}
