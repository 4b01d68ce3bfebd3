/*
 * Pins CoordinateConverter results to reference values, with one millimetre tolerance for metric
 * outputs and 1e-8 degrees for angles. Most cases start from one WGS84 point in zone 47 and its
 * known grid. They send it through a conversion, and often back again, and compare each result.
 * Cross-datum cases reach Indian 1975 with the OPP_L7018 shift. Other tests cover the offset
 * Transform overloads, geocentric round trips in other quadrants, and what happens when the datum
 * is null.
 */
package Midetec.UnitConverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import Midetec.UnitAdapter.Cartesian;
import Midetec.UnitAdapter.GCS;
import Midetec.UnitAdapter.Transform;
import Midetec.UnitAdapter.UTM;
import Midetec.UnitAdapter.WebMercator;
import Midetec.UnitConverter.GsUCEnum.GsDatum;
import Midetec.UnitConverter.GsUCEnum.GsLongtitudeDirection;
import Midetec.UnitConverter.GsUCEnum.GsTransformationFactor;

/**
 * Expected values were computed outside this library: Krueger series for the projection and
 * exact geodetic/geocentric formulas.
 */
public class CoordinateConverterTest {

	/**
	 * Tolerance for outputs in metres: one millimetre.
	 */
	private static final double MM = 0.001;
	/**
	 * 1e-8 degrees of latitude is about 1.1 mm on the ground, given about 111 km per degree.
	 */
	private static final double DEG = 1e-8;

	// WGS84 point in zone 47 and its UTM grid.
	private static final double LAT = 13.7563;
	private static final double LON = 100.5018;
	/**
	 * E and N are the expected zone-47 grid for LAT/LON, and later tests use them as input.
	 */
	private static final double E = 662366.598;
	private static final double N = 1521280.655;

	@Test
	public void zoneFromLongitude() {
		assertEquals(47, CoordinateConverter.Zone(GsLongtitudeDirection.East, LON));
		// West selects the other branch; a longitude of -74.006 is expected to fall in zone 18.
		assertEquals(18, CoordinateConverter.Zone(GsLongtitudeDirection.West, -74.006));
	}

	@Test
	public void ll2utm() {
		UTM utm = CoordinateConverter.LL2UTM(GsDatum.WGS84, LAT, LON, 47);
		assertEquals(E, utm.Easting, MM);
		assertEquals(N, utm.Northing, MM);

		// On Indian 1975, 98.9853 E lies just west of zone 47's 99-degree central meridian, so the
		// easting lands just below 500000.
		utm = CoordinateConverter.LL2UTM(GsDatum.Indian1975, 18.7883, 98.9853, 47);
		assertEquals(498451.094, utm.Easting, MM);
		assertEquals(2077235.358, utm.Northing, MM);

		// On the equator at the central meridian the result is exactly the false easting of 500000
		// and a northing of 0.
		utm = CoordinateConverter.LL2UTM(GsDatum.WGS84, 0, 99, 47);
		assertEquals(500000, utm.Easting, MM);
		assertEquals(0, utm.Northing, MM);
	}

	@Test
	public void utm2llOnSameDatum() {
		GCS gcs = CoordinateConverter.UTM2LL(GsDatum.WGS84, E, N, 47);
		assertEquals(LAT, gcs.Latitude, DEG);
		assertEquals(LON, gcs.Longitude, DEG);
	}

	@Test
	public void utm2utmAcrossDatums() {
		// This overload takes no height; the OPP_L7018 shift moves the grid several hundred metres
		// in each axis.
		UTM utm = CoordinateConverter.UTM2UTM(GsDatum.WGS84, E, N, 47, GsDatum.Indian1975, 47, GsTransformationFactor.OPP_L7018);
		assertEquals(662699.336, utm.Easting, MM);
		assertEquals(1520977.757, utm.Northing, MM);

		// With the same datum and zone and no factor, the input grid must come back unchanged.
		utm = CoordinateConverter.UTM2UTM(GsDatum.WGS84, E, N, 47, GsDatum.WGS84, 47);
		assertEquals(E, utm.Easting, MM);
		assertEquals(N, utm.Northing, MM);
	}

	@Test
	public void utm2utmCarriesHeight() {
		// The extra 0 is the input height, and the shifted height comes out as 16.180.
		UTM utm = CoordinateConverter.UTM2UTM(GsDatum.WGS84, E, N, 47, 0, GsDatum.Indian1975, 47, GsTransformationFactor.OPP_L7018);
		assertEquals(662699.336, utm.Easting, MM);
		assertEquals(1520977.757, utm.Northing, MM);
		assertEquals(16.180, utm.Height, MM);
	}

	@Test
	public void utm2llOnAnotherDatum() {
		// The shifted point is returned as latitude and longitude on the target datum rather than
		// as a grid.
		GCS gcs = CoordinateConverter.UTM2LL(GsDatum.WGS84, E, N, 47, GsDatum.Indian1975, 47, GsTransformationFactor.OPP_L7018);
		assertEquals(13.75463736, gcs.Latitude, DEG);
		assertEquals(100.50507185, gcs.Longitude, DEG);

		gcs = CoordinateConverter.UTM2LL(GsDatum.WGS84, E, N, 47, GsDatum.WGS84, 47);
		assertEquals(LAT, gcs.Latitude, DEG);
		assertEquals(LON, gcs.Longitude, DEG);
	}

	@Test
	public void webMercatorBothWays() {
		// 11187809.200 equals 6378137 times 100.5018 degrees in radians, which is the spherical
		// Web Mercator X.
		WebMercator wm = CoordinateConverter.LLT2WebMercator(LAT, LON);
		assertEquals(11187809.200, wm.X, MM);
		assertEquals(1546272.215, wm.Y, MM);

		GCS gcs = CoordinateConverter.WebMercator2LL(11187809.200, 1546272.215);
		assertEquals(LAT, gcs.Latitude, DEG);
		assertEquals(LON, gcs.Longitude, DEG);
	}

	@Test
	public void geocentricBothWays() {
		Cartesian c = CoordinateConverter.LL2Cartesian(GsDatum.WGS84, LAT, LON);
		// X is negative because the longitude lies past 90 E, where its cosine is below zero.
		assertEquals(-1129388.133, c.X, MM);
		assertEquals(6092564.868, c.Y, MM);
		assertEquals(1506806.412, c.Z, MM);

		GCS gcs = CoordinateConverter.Cartesian2LL(GsDatum.WGS84, c.X, c.Y, c.Z);
		assertEquals(LAT, gcs.Latitude, DEG);
		assertEquals(LON, gcs.Longitude, DEG);
		// The point was built with no height, so the height recovered from X, Y, Z is expected to
		// be zero.
		assertEquals(0, CoordinateConverter.CalcHeight(GsDatum.WGS84, c.X, c.Y, c.Z), MM);

		// Southern latitude, and a longitude whose atan needs no shift by 180.
		c = CoordinateConverter.LL2CartesianWithHeight(GsDatum.Indian1975, -33.9, 18.4, 250);
		gcs = CoordinateConverter.Cartesian2LL(GsDatum.Indian1975, c.X, c.Y, c.Z);
		assertEquals(-33.9, gcs.Latitude, DEG);
		assertEquals(18.4, gcs.Longitude, DEG);
		// A height of 250 put in through LL2CartesianWithHeight must be recovered within a
		// millimetre.
		assertEquals(250, CoordinateConverter.CalcHeight(GsDatum.Indian1975, c.X, c.Y, c.Z), MM);

		// West of Greenwich, and west of 90 degrees West.
		c = CoordinateConverter.LL2Cartesian(GsDatum.WGS84, 40, -10);
		assertEquals(-10, CoordinateConverter.Cartesian2LL(GsDatum.WGS84, c.X, c.Y, c.Z).Longitude, DEG);
		c = CoordinateConverter.LL2Cartesian(GsDatum.WGS84, 40, -170);
		assertEquals(-170, CoordinateConverter.Cartesian2LL(GsDatum.WGS84, c.X, c.Y, c.Z).Longitude, DEG);
	}

	@Test
	public void transformByOffsetsAndFactors() {
		// The six-argument overload adds each offset to its coordinate, so 1+10, 2+20 and 3+30
		// give 11, 22 and 33.
		Transform t = CoordinateConverter.Transform(1, 2, 3, 10, 20, 30);
		assertXYZ(11, 22, 33, t);

		// At the origin each factor yields its own shift, and each OPP_ factor gives the exact
		// negative of its partner.
		assertXYZ(206.0, 837.0, 295.0, CoordinateConverter.Transform(0, 0, 0, GsTransformationFactor.L7017));
		assertXYZ(204.5, 837.9, 294.8, CoordinateConverter.Transform(0, 0, 0, GsTransformationFactor.L7018));
		assertXYZ(-206.0, -837.0, -295.0, CoordinateConverter.Transform(0, 0, 0, GsTransformationFactor.OPP_L7017));
		assertXYZ(-204.5, -837.9, -294.8, CoordinateConverter.Transform(0, 0, 0, GsTransformationFactor.OPP_L7018));
		assertXYZ(1, 2, 3, CoordinateConverter.Transform(1, 2, 3, GsTransformationFactor.None));
	}

	@Test
	public void nullDatumGivesDefaultResultOrThrows() {
		// A null datum makes LL2UTM and UTM2LL return results that are all zero rather than
		// throwing.
		UTM utm = CoordinateConverter.LL2UTM(null, LAT, LON, 47);
		assertEquals(0, utm.Easting, 0);
		assertEquals(0, utm.Northing, 0);

		GCS gcs = CoordinateConverter.UTM2LL(null, E, N, 47);
		assertEquals(0, gcs.Latitude, 0);
		assertEquals(0, gcs.Longitude, 0);

		// A null target datum in UTM2UTM also gives a zero easting and a zero height.
		utm = CoordinateConverter.UTM2UTM(GsDatum.WGS84, E, N, 47, 0, null, 47, GsTransformationFactor.None);
		assertEquals(0, utm.Easting, 0);
		assertEquals(0, utm.Height, 0);

		// LL2Cartesian, unlike these, lets a NullPointerException through, so the empty catch is
		// the passing path.
		try {
			CoordinateConverter.LL2Cartesian(null, LAT, LON);
			fail("LL2Cartesian should let the failure reach the caller");
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Compares all three Transform fields with the expected values, each within 1e-9.
	 */
	private static void assertXYZ(double x, double y, double z, Transform t) {
		assertEquals(x, t.NewX, 1e-9);
		assertEquals(y, t.NewY, 1e-9);
		assertEquals(z, t.NewZ, 1e-9);
	}
}
