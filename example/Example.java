/*
 * Runs one WGS84 point at 13.7563 N, 100.5018 E through the converter and prints each step. The
 * zone comes from the longitude and is reused for every UTM call. The UTM grid is converted back
 * to latitude and longitude, and also shifted to Indian 1975 with the OPP_L7018 factor. Finally
 * the point goes to Web Mercator and back.
 */
import Midetec.UnitAdapter.GCS;
import Midetec.UnitAdapter.UTM;
import Midetec.UnitAdapter.WebMercator;
import Midetec.UnitConverter.CoordinateConverter;
import Midetec.UnitConverter.GsUCEnum.GsDatum;
import Midetec.UnitConverter.GsUCEnum.GsLongtitudeDirection;
import Midetec.UnitConverter.GsUCEnum.GsTransformationFactor;

public class Example {

	public static void main(String[] args) {
		double lat = 13.7563;
		double lon = 100.5018;
		// East picks the branch for longitudes east of Greenwich; 100.5018 lies in the 96 to 102
		// degree band, zone 47.
		int zone = CoordinateConverter.Zone(GsLongtitudeDirection.East, lon);
		System.out.printf("WGS84 %.4f, %.4f is in zone %d%n", lat, lon, zone);

		UTM utm = CoordinateConverter.LL2UTM(GsDatum.WGS84, lat, lon, zone);
		System.out.printf("WGS84 UTM: E %.3f, N %.3f%n", utm.Easting, utm.Northing);

		GCS back = CoordinateConverter.UTM2LL(GsDatum.WGS84, utm.Easting, utm.Northing, zone);
		System.out.printf("Back to WGS84: %.8f, %.8f%n", back.Latitude, back.Longitude);

		// The 0 is the input height, and the result carries a new height in indian.Height.
		UTM indian = CoordinateConverter.UTM2UTM(GsDatum.WGS84, utm.Easting, utm.Northing, zone, 0,
				GsDatum.Indian1975, zone, GsTransformationFactor.OPP_L7018);
		System.out.printf("Indian 1975 UTM: E %.3f, N %.3f, height %.3f%n", indian.Easting, indian.Northing, indian.Height);

		WebMercator mercator = CoordinateConverter.LLT2WebMercator(lat, lon);
		System.out.printf("Web Mercator: X %.3f, Y %.3f%n", mercator.X, mercator.Y);

		GCS fromMercator = CoordinateConverter.WebMercator2LL(mercator.X, mercator.Y);
		System.out.printf("Back from Web Mercator: %.8f, %.8f%n", fromMercator.Latitude, fromMercator.Longitude);
	}
}
