/*
 * Converts positions between UTM grid coordinates, geographic latitude/longitude, earth-centred
 * Cartesian XYZ and Web Mercator. A datum change runs UTM2LL, then LL2Cartesian or
 * LL2CartesianWithHeight on the source datum, a Transform translation, Cartesian2LL (and
 * CalcHeight) on the target datum, and LL2UTM for grid output. Each projection method gets its
 * ellipsoid constants from GsDatumBuilder.BuildDatum, and the static methods share no state
 * between calls. UTM2UTM, UTM2LL and LL2UTM wrap their work in try blocks, so a failure returns
 * the freshly constructed result object instead of throwing.
 */
package Midetec.UnitConverter;

import Midetec.UnitAdapter.Cartesian;
import Midetec.UnitAdapter.GCS;
import Midetec.UnitAdapter.Transform;
import Midetec.UnitAdapter.UTM;
import Midetec.UnitAdapter.WebMercator;
import Midetec.UnitConverter.GsUCEnum.GsDatum;
import Midetec.UnitConverter.GsUCEnum.GsTransformationFactor;

public class CoordinateConverter {

	/**
	 * Picks a 6-degree zone number from a longitude: for East the longitude counts from 0 and
	 * zones start at 31; otherwise it is first shifted by 180. Example: East with 100 gives
	 * (int)16.67 + 31 = 47; the other direction with -75 gives (int)17.5 + 1 = 18. The int cast
	 * truncates toward zero.
	 */
	public static int Zone(GsUCEnum.GsLongtitudeDirection direction,double ddLongitude){
		int ret=0;
		
		try {
			if (direction == GsUCEnum.GsLongtitudeDirection.East) {
				ret = (int)(ddLongitude / 6.0) + 31;
			} else {
				ret = (int)((ddLongitude + 180) / 6) + 1;
			}
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	/**
	 * Same grid-to-grid conversion with no datum shift, using GsTransformationFactor.None.
	 */
	public static UTM UTM2UTM(GsDatum fromDatum, double fromEasting,
			double fromNorthing, int fromZone, GsDatum toDatum, int toZone) {
		return UTM2UTM(fromDatum, fromEasting, fromNorthing, fromZone, toDatum,toZone, GsTransformationFactor.None);
	}

	/**
	 * Reprojects a UTM point to another datum and zone by passing it through geographic and
	 * Cartesian form. The datum shift is only a translation by the factor's Diff_X, Diff_Y and
	 * Diff_Z, with no rotation or scale. Height is taken as zero on the source ellipsoid and
	 * ret.Height is not set, so only Easting and Northing are filled.
	 */
	public static UTM UTM2UTM(GsDatum fromDatum, double fromEasting,
			double fromNorthing, int fromZone, GsDatum toDatum, int toZone, GsTransformationFactor factor) {
		UTM ret = new UTM();

		GCS gcs = new GCS();
		GCS newGCS = new GCS();
		Cartesian cartesian = new Cartesian();
		Transform transform = new Transform();
		try {
			gcs = UTM2LL(fromDatum, fromEasting, fromNorthing, fromZone);

			TransformationFactor tranFact = GsTransformationFactorBuilder.BuildTransformationFactor(factor);
			
			cartesian = LL2Cartesian(fromDatum, gcs.Latitude, gcs.Longitude);
			// The offsets act on earth-centred XYZ, which is why the point is lifted to Cartesian
			// form before shifting and brought back to latitude/longitude afterwards.
			transform = Transform(cartesian.X, cartesian.Y, cartesian.Z,tranFact.Diff_X, tranFact.Diff_Y, tranFact.Diff_Z);
			newGCS = Cartesian2LL(toDatum, transform.NewX, transform.NewY,transform.NewZ);
			ret = LL2UTM(toDatum, newGCS.Latitude, newGCS.Longitude, toZone);
			
		} catch (Exception e) {
		}
		return ret;
	}
	
	/**
	 * Height-carrying variant: fromHeight enters the Cartesian conversion, and the height above
	 * the target ellipsoid is recomputed from the shifted XYZ and returned in ret.Height.
	 */
	public static UTM UTM2UTM(GsDatum fromDatum, double fromEasting,
			double fromNorthing, int fromZone, double fromHeight, GsDatum toDatum, int toZone,GsTransformationFactor factor ){
		UTM ret = new UTM();

		GCS gcs = new GCS();
		GCS newGCS = new GCS();
		Cartesian cartesian = new Cartesian();
		Transform transform = new Transform();
		double retHeight = fromHeight;
		
		try {
			gcs = UTM2LL(fromDatum, fromEasting, fromNorthing, fromZone);

			TransformationFactor tranFact = GsTransformationFactorBuilder.BuildTransformationFactor(factor);		
			
			cartesian = LL2CartesianWithHeight(fromDatum, gcs.Latitude, gcs.Longitude, fromHeight);
			transform = Transform(cartesian.X, cartesian.Y, cartesian.Z,tranFact.Diff_X, tranFact.Diff_Y, tranFact.Diff_Z);
			retHeight = CalcHeight(toDatum, transform.NewX, transform.NewY, transform.NewZ	);
			newGCS = Cartesian2LL(toDatum, transform.NewX, transform.NewY,transform.NewZ);
			ret = LL2UTM(toDatum, newGCS.Latitude, newGCS.Longitude, toZone);
			// Assigned after LL2UTM because LL2UTM returns a new UTM object, which would replace
			// any earlier value.
			ret.Height = retHeight;
		} catch (Exception e) {
		}
		
		return ret;
	}
	
	
	

	public static GCS UTM2LL(GsDatum fromDatum, double fromEasting,	double fromNorthing, int fromZone, GsDatum toDatum, int toZone) {
		return UTM2LL(fromDatum, fromEasting, fromNorthing, fromZone, toDatum, toZone, GsTransformationFactor.None);
	}
	
	/**
	 * Like UTM2UTM but stops after the datum shift and returns latitude/longitude on toDatum;
	 * toZone is not used.
	 */
	public static GCS UTM2LL(GsDatum fromDatum, double fromEasting,	double fromNorthing, int fromZone, GsDatum toDatum, int toZone,	GsTransformationFactor factor) {
		GCS ret = new GCS();

		GCS gcs = new GCS();
		Cartesian cartesian = new Cartesian();
		Transform transform = new Transform();

		try {
			gcs = UTM2LL(fromDatum, fromEasting, fromNorthing, fromZone);

			TransformationFactor tranFact = GsTransformationFactorBuilder.BuildTransformationFactor(factor);
			cartesian = LL2Cartesian(fromDatum, gcs.Latitude, gcs.Longitude);
			transform = Transform(cartesian.X, cartesian.Y, cartesian.Z,tranFact.Diff_X, tranFact.Diff_Y, tranFact.Diff_Z);
			ret = Cartesian2LL(toDatum, transform.NewX, transform.NewY,	transform.NewZ);

		} catch (Exception e) {
		}
		return ret;
	}

	public static WebMercator LLT2WebMercator(double lat, double lon) {
		WebMercator ret = new WebMercator();

		// originShift is π times 6378137, about 20037508.34, which is the X produced for longitude
		// 180.
		double originShift = 2 * Math.PI * 6378137 / 2.0;
// Convert from EPSG:4326 to pseudo-mercator projection (EPSG:900913)
// 20037508.34 = 180.0
		ret.X = lon * originShift / 180.0;
		// Mercator ordinate ln(tan(45° + lat/2)) expressed in degrees so it can be scaled like
		// longitude; latitude 0 gives ln(tan 45°) = 0.
		ret.Y = Math.log(Math.tan((90 + lat) * Math.PI / 360.0))/(Math.PI / 180.0);

		ret.Y = ret.Y * originShift / 180.0;

		return ret;
	}

	public static GCS WebMercator2LL(double x, double y) {
		GCS ret = new GCS();

		double originShift = 2 * Math.PI * 6378137 / 2.0;
// 20037508.34 = 180.0
		ret.Longitude = (x / originShift) * 180.0;
		
		ret.Latitude = (y / originShift) * 180.0;
		// Inverts the Mercator formula as 2·atan(e^y) − 90° with y in degrees from the line above;
		// y = 0 gives 2·45° − 90° = 0.
		ret.Latitude = (180 / Math.PI)* (2 * Math.atan(Math.exp(ret.Latitude * Math.PI / 180.0)) - Math.PI / 2.0);

		return ret;
	}

	/**
	 * Forward transverse Mercator series: east and north terms in powers of the longitude offset
	 * from the zone's central meridian, scaled by K0 and moved by the false origin. rho is the
	 * meridian radius of curvature, nu the prime-vertical radius, and psi their ratio.
	 */
	public static UTM LL2UTM(GsDatum datumType, double ddLat, double ddLon,	int zone) {

		UTM ret = new UTM();
		Datum datum;
		
		try {
		datum = GsDatumBuilder.BuildDatum(datumType);
		

		double rad_lat = AngleUtil.Degree2Radian(ddLat);
		double sin_lat = Math.sin(rad_lat);
		double sin_2_lat = Math.sin(2 * rad_lat);
		double sin_4_lat = Math.sin(4 * rad_lat);
		double sin_6_lat = Math.sin(6 * rad_lat);
		double cos_lat_1 = Math.cos(rad_lat);
		double cos_lat_2 = cos_lat_1 * cos_lat_1;
		double cos_lat_3 = cos_lat_2 * cos_lat_1;
		double cos_lat_4 = cos_lat_2 * cos_lat_2;
		double cos_lat_5 = cos_lat_3 * cos_lat_2;
		double cos_lat_7 = cos_lat_4 * cos_lat_3;

		double rho = datum.SEMI_MAJOR_AXIS * (1.0 - datum.e2)
				/ Math.pow((1.0 - datum.e2 * sin_lat * sin_lat), 1.5);
		double nu = datum.SEMI_MAJOR_AXIS	/ Math.pow((1.0 - datum.e2 * sin_lat * sin_lat), 0.5);

		// Because Datum.Init makes meridian_of_zone_o equal MERIDIAN_OF_ZONE − ZONE_WIDTH, this
		// matches the central meridian UTM2LL computes. Example with ZONE_WIDTH 6 and
		// MERIDIAN_OF_ZONE -177: zone 47 gives 282 − 177 − 6 = 99.
		double central_meridian_0 = zone * datum.ZONE_WIDTH
				+ datum.meridian_of_zone_o;

		double diff_lon = AngleUtil.Degree2Radian(ddLon - central_meridian_0);
		double diff_lon_1 = diff_lon;
		double diff_lon_2 = diff_lon_1 * diff_lon_1;
		double diff_lon_3 = diff_lon_2 * diff_lon_1;
		double diff_lon_4 = diff_lon_2 * diff_lon_2;
		double diff_lon_5 = diff_lon_3 * diff_lon_2;
		double diff_lon_6 = diff_lon_3 * diff_lon_3;
		double diff_lon_7 = diff_lon_4 * diff_lon_3;
		double diff_lon_8 = diff_lon_4 * diff_lon_4;

		double psi_1 = nu / rho;
		double psi_2 = psi_1 * psi_1;
		double psi_3 = psi_2 * psi_1;
		double psi_4 = psi_2 * psi_2;

		double tan_lat_1 = Math.tan(rad_lat);
		double tan_lat_2 = tan_lat_1 * tan_lat_1;
		double tan_lat_4 = tan_lat_2 * tan_lat_2;
		double tan_lat_6 = tan_lat_4 * tan_lat_2;

		double east_1_term = nu * diff_lon_1 * cos_lat_1;

		double east_2_term = nu * diff_lon_3 * cos_lat_3
				* (psi_1 - tan_lat_2) / 6.0;

		double east_3_term = nu
				* diff_lon_5
				* cos_lat_5
				* (4.0 * psi_3 * (1.0 - 6.0 * tan_lat_2)
						+ psi_2 * (1.0 + 8.0 * tan_lat_2) - psi_1
						* (2.0 * tan_lat_2) + tan_lat_4) / 120.0;

		double east_4_term = nu * diff_lon_7 * cos_lat_7
				* (61.0 - 479.0 * tan_lat_2 + 179.0 * tan_lat_4 - tan_lat_6)
				/ 5040.0;

		// On the central meridian diff_lon is 0, so every east term vanishes and Easting equals
		// FALSE_EASTING.
		double sum_east_term = east_1_term + east_2_term + east_3_term
				+ east_4_term;
		double sum_east_term_K0 = datum.K0 * sum_east_term;

		// Meridian arc length from the equator, using a0..a6 from Datum.Init; it is 0 at latitude
		// 0.
		double md_1_term = datum.SEMI_MAJOR_AXIS * datum.a0 * rad_lat;

		double md_2_term = -1 * (datum.SEMI_MAJOR_AXIS * datum.a2 * sin_2_lat);

		double md_3_term = datum.SEMI_MAJOR_AXIS * datum.a4 * sin_4_lat;

		double md_4_term = -1 * (datum.SEMI_MAJOR_AXIS * datum.a6 * sin_6_lat);

		double sum_md = md_1_term + md_2_term + md_3_term + md_4_term;

		double north_1_term = nu * sin_lat * diff_lon_2 * cos_lat_1 / 2.0;

		double north_2_term = nu * sin_lat * diff_lon_4 * cos_lat_3
				* (4.0 * psi_2 + psi_1 - tan_lat_2) / 24.0;

		double north_3_term = nu
				* sin_lat
				* diff_lon_6
				* cos_lat_5
				* (8.0 * psi_4 * (11.0 - 24.0 * tan_lat_2)
						- 28.0 * psi_3 * (1.0 - 6.0 * tan_lat_2)
						+ psi_2 * (1.0 - 32.0 * tan_lat_2) - psi_1
						* (2.0 * tan_lat_2) + tan_lat_4) / 720.0;

		double north_4_term = nu * sin_lat * diff_lon_8 * cos_lat_7
				* (1385.0 - 3111.0 * tan_lat_2 + 543.0 * tan_lat_4 - tan_lat_6)
				/ 40320.0;

		// On the central meridian only sum_md remains, so Northing is K0 times the meridian arc
		// plus FALSE_NORTHING.
		double sum_north_term = sum_md + north_1_term + north_2_term
				+ north_3_term + north_4_term;
		double sum_north_term_K0 = datum.K0 * sum_north_term;

		ret.Easting = sum_east_term_K0 + datum.FALSE_EASTING;
		ret.Northing = sum_north_term_K0 + datum.FALSE_NORTHING;
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Inverse series: removes the false origin and K0, finds the footpoint latitude, then corrects
	 * latitude and adds longitude terms in powers of x = mE/nu to the central meridian.
	 */
	public static GCS UTM2LL(GsDatum datumType, double currentEasting,
			double currentNorthing, int zone) {
		GCS ret = new GCS();

		Datum datum;
		try {

			datum = GsDatumBuilder.BuildDatum(datumType);

			double E = currentEasting - datum.FALSE_EASTING;
			double N = currentNorthing - datum.FALSE_NORTHING;
			double mE = E / datum.K0;
			double mN = N / datum.K0;

			// datum.g is meridian length per degree, so mN/g is an angle in degrees, converted
			// here to radians as the rectifying latitude.
			double sigma = AngleUtil.Degree2Radian(mN / datum.g);

			double sigma2 = sigma * 2;
			double sigma4 = sigma * 4;
			double sigma6 = sigma * 6;
			double sigma8 = sigma * 8;

			double term1 = sigma;
			double term2 = (3.0 * datum.n / 2.0 - 27.0 * datum.nx3 / 32.0)	* Math.sin(sigma2);
			double term3 = (21.0 * datum.nx2 / 16.0 - 55.0 * datum.nx4 / 32.0) * Math.sin(sigma4);
			double term4 = 151.0 * datum.nx3 * Math.sin(sigma6) / 96.0;
			double term5 = 1097.0 * datum.nx4 * Math.sin(sigma8) / 512.0;

			// Footpoint latitude, the latitude whose meridian arc equals mN, from the series in n.
			double dLat = term1 + term2 + term3 + term4 + term5;
			double sin_Lat = Math.sin(dLat);
			double sec_Lat = 1 / Math.cos(dLat);

			double rho = datum.SEMI_MAJOR_AXIS * (1.0 - datum.e2)	/ Math.pow((1.0 - datum.e2 * sin_Lat * sin_Lat), 1.5);
			double nu = datum.SEMI_MAJOR_AXIS / Math.pow(	(1.0 - datum.e2 * sin_Lat * sin_Lat), 0.5);

			double x_1 = mE / nu;
			double x_2 = x_1 * x_1;
			double x_3 = x_2 * x_1;
			double x_4 = x_2 * x_2;
			double x_5 = x_3 * x_2;
			double x_7 = x_4 * x_3;

			double dt_1 = Math.tan(dLat);
			double dt_2 = dt_1 * dt_1;
			double dt_3 = dt_2 * dt_1;
			double dt_4 = dt_2 * dt_2;
			double dt_6 = dt_3 * dt_3;

			double dw_1 = nu / rho;
			double dw_2 = dw_1 * dw_1;
			double dw_3 = dw_2 * dw_1;
			double dw_4 = dw_2 * dw_2;

			double foot_point_lat = dLat;

			// Latitude terms use E with K0 in the divisor, so x_1*E/(K0*rho) equals x_1*mE/rho.
			double lat_1_term = -1.0 * (dt_1 / (datum.K0 * rho) * x_1	* E / 2.0);

			double lat_2_term = dt_1 / (datum.K0 * rho) * (x_3 * E / 24.0)	* (-4.0 * dw_2 + 9.0 * dw_1 * (1.0 - dt_2) + 12 * dt_2);

			double lat_3_term = -1.0 * (dt_1 / (datum.K0 * rho)) * (x_5 * E / 720.0) * (8.0 * dw_4	* (11.0 - 24.0 * dt_2)
							- 12.0 * dw_3 * (21.0 - 71.0 * dt_2)
							+ 15.0 * dw_2 * (15.0 - 98.0 * dt_2 + 15.0 * dt_4)
							+ 180.0 * dw_1 * (5.0 * dt_2 - 3.0 * dt_4) + 360.0	* dt_4);

			double lat_4_term = dt_1 / (datum.K0 * rho) * (x_7 * E / 40320.0 ) * (1385.0 + 3633.0 * dt_2 + 4095.0 * dt_4 + 1575 * dt_6);

			double central_meridian = AngleUtil.Degree2Radian(zone	* datum.ZONE_WIDTH + datum.MERIDIAN_OF_ZONE - datum.ZONE_WIDTH);

			double lon_1_term = sec_Lat * x_1;

			double lon_2_term = -1 * (sec_Lat * (x_3 / 6.0) * (dw_1 + 2.0 * dt_2));

			double lon_3_term = sec_Lat * (x_5 / 120.0)	* (-4.0 * dw_3 * (1.0 - 6.0 * dt_2)	+ dw_2 * (9.0 - 68.0 * dt_2) + 72.0 * dw_1 * dt_2 + 24.0 * dt_4);

			double lon_4_term = -1.0 * (sec_Lat * (x_7 / 5040.0) * ( 61.0 + 662.0 * dt_2 + 1320.0 * dt_4 + 720.0 * dt_6));

			// At E = 0 all correction terms vanish, so latitude is the footpoint latitude and
			// longitude the central meridian.
			ret.Latitude = AngleUtil.Radian2Degree(foot_point_lat
					+ lat_1_term + lat_2_term + lat_3_term + lat_4_term);
			ret.Longitude = AngleUtil.Radian2Degree(central_meridian
					+ lon_1_term + lon_2_term + lon_3_term + lon_4_term);

		} catch (Exception e) {
		}

		return ret;
	}

	/**
	 * Geodetic to earth-centred XYZ with height fixed at 0, so the point lies on the ellipsoid; v
	 * is the prime-vertical radius. Example: latitude 0, longitude 0 gives X = SEMI_MAJOR_AXIS, Y
	 * = 0, Z = 0.
	 */
	public static Cartesian LL2Cartesian(GsDatum datumType, double latitude, double longitude) {
		Cartesian ret = new Cartesian();
		Datum datum = GsDatumBuilder.BuildDatum(datumType);

		double rLat = AngleUtil.Degree2Radian(latitude);
		double rLon = AngleUtil.Degree2Radian(longitude);

		/*
		 * #N(ph) = _a / W #W = sqrt(1 - _e2 * sin(ph)**2) #X = (N + h) *
		 * cos(ph)* cos(k) #Y = (N + h) * cos(ph)* sin(k) #Z = ((1 - _e2) *
		 * N + h) * sin(ph)
		 */

		double sinLat = Math.sin(rLat);
		double cosLat = Math.cos(rLat);
		double v = datum.SEMI_MAJOR_AXIS / Math.sqrt(1.0 - datum.e2 * sinLat	* sinLat);
		double h = 0;
		ret.X = ((v + h) * (cosLat * Math.cos(rLon)));
		ret.Y = ((v + h) * cosLat * Math.sin(rLon));
		ret.Z = ((1.0 - datum.e2) * v + h) * sinLat;

		return ret;
	}

	
	/**
	 * Same as LL2Cartesian but with height added along the ellipsoid normal; height 0 gives
	 * identical results.
	 */
	public static Cartesian LL2CartesianWithHeight(GsDatum datumType, double latitude, 
			double longitude, double height) {
		Cartesian ret = new Cartesian();
		Datum datum = GsDatumBuilder.BuildDatum(datumType);

		double rLat = AngleUtil.Degree2Radian(latitude);
		double rLon = AngleUtil.Degree2Radian(longitude);

		/*
		 * #N(ph) = _a / W #W = sqrt(1 - _e2 * sin(ph)**2) #X = (N + h) *
		 * cos(ph)* cos(k) #Y = (N + h) * cos(ph)* sin(k) #Z = ((1 - _e2) *
		 * N + h) * sin(ph)
		 */

		double sinLat = Math.sin(rLat);
		double cosLat = Math.cos(rLat);
		double v = datum.SEMI_MAJOR_AXIS / Math.sqrt(1.0 - datum.e2 * sinLat	* sinLat);
		ret.X = ((v + height) * (cosLat * Math.cos(rLon)));
		ret.Y = ((v + height) * cosLat * Math.sin(rLon));
		ret.Z = ((1.0 - datum.e2) * v + height) * sinLat;

		return ret;
	}
	
	
	/**
	 * Translates a point by fixed offsets; zero offsets return the same coordinates.
	 */
	public static Transform Transform(double x1, double y1, double z1,
			double diffX, double diffY, double diffZ) {

		Transform ret = new Transform();

		ret.NewX = x1 + diffX;
		ret.NewY = y1 + diffY;
		ret.NewZ = z1 + diffZ;

		return ret;
	}

	/**
	 * Same translation with the offsets read from the factor built by
	 * GsTransformationFactorBuilder.
	 */
	public static Transform Transform(double x1, double y1, double z1, GsTransformationFactor factor){
		
		Transform ret = new Transform();

		TransformationFactor trans = GsTransformationFactorBuilder.BuildTransformationFactor(factor);

		ret.NewX = x1 + trans.Diff_X;
		ret.NewY = y1 + trans.Diff_Y;
		ret.NewZ = z1 + trans.Diff_Z;
		
		return ret;
	}
	
	
	/**
	 * Earth-centred XYZ back to geodetic latitude/longitude without iteration; p is the distance
	 * from the polar axis, r from the centre. There is no try block, so any exception from
	 * BuildDatum reaches the caller, where UTM2UTM and UTM2LL catch it.
	 */
	public static GCS Cartesian2LL(GsDatum datumType, double x, double y,double z) {

				
		GCS ret = new GCS();
		Datum datum;
		datum = GsDatumBuilder.BuildDatum(datumType);
		
		double p = Math.sqrt(x * x + y * y);
		double r = Math.sqrt(p * p + z * z);
		
		// parametric latitude estimate, then a single-step latitude from it
		double u = Math.atan(z / p * (1.0 - datum.f + (datum.e2 * datum.SEMI_MAJOR_AXIS) / r));
		
		double sinU = Math.sin(u);
		double cosU = Math.cos(u);
		
		// Example: (SEMI_MAJOR_AXIS, 0, 0) gives u = 0, a top line of 0 and so latitude 0.
		double lattopLine = z*(1.0-datum.f) + datum.e2*datum.SEMI_MAJOR_AXIS * sinU * sinU * sinU;
		double latBottomLine = (1.0-datum.f) * (p - datum.e2*datum.SEMI_MAJOR_AXIS * cosU * cosU * cosU);
		
		
		// atan(y / x) lies in (-90, 90) degrees; for x < 0 it is moved by 180 toward y's side, so
		// Longitude lies in (-180, 180]. x and y both zero give NaN.
		double rLon = Math.atan((y/x));
		double rLat = Math.atan(lattopLine / latBottomLine);
		
		rLon = (x < 0) ? ((y < 0) ? rLon - Math.PI : rLon + Math.PI) : rLon;
		ret.Longitude = AngleUtil.Radian2Degree(rLon);
		ret.Latitude = AngleUtil.Radian2Degree(rLat);
		
		return ret;
	}


	/**
	 * Ellipsoidal height of an XYZ point over the datum, repeating Cartesian2LL's latitude steps;
	 * the two must stay in step for UTM2UTM's height and position to agree. Returns a boxed
	 * Double.
	 */
	public static Double CalcHeight(GsDatum datumType, double x, double y,double z) {

		Datum datum;
		datum = GsDatumBuilder.BuildDatum(datumType);
		
		double p = Math.sqrt(x * x + y * y);
		double r = Math.sqrt(p * p + z * z);
		
		// parametric latitude estimate, then a single-step latitude from it
		double u = Math.atan(z / p * (1.0 - datum.f + (datum.e2 * datum.SEMI_MAJOR_AXIS) / r));
		
		double sinU = Math.sin(u);
		double cosU = Math.cos(u);
		
		double lattopLine = z*(1.0-datum.f) + datum.e2*datum.SEMI_MAJOR_AXIS * sinU * sinU * sinU;
		double latBottomLine = (1.0-datum.f) * (p - datum.e2*datum.SEMI_MAJOR_AXIS * cosU * cosU * cosU);
		
		double rLat = Math.atan(lattopLine / latBottomLine);
				
		double sinLat = Math.sin(rLat);
		// h = p·cosφ + z·sinφ − a·sqrt(1 − e²·sin²φ). Example: (SEMI_MAJOR_AXIS, 0, 0) has
		// latitude 0, so h = a + 0 − a = 0.
		double h = (p * Math.cos(rLat)) + (z * sinLat) - datum.SEMI_MAJOR_AXIS * Math.sqrt(1.0 - datum.e2 * sinLat	* sinLat);

		
		return h;
	}
	
}
