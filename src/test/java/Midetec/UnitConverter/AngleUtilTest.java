/*
 * Checks AngleUtil's conversions between degrees and radians, and its azimuth in each direction
 * branch, including two identical points.
 */
package Midetec.UnitConverter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AngleUtilTest {

	@Test
	public void degreesAndRadians() {
		assertEquals(Math.PI, AngleUtil.Degree2Radian(180), 1e-12);
		assertEquals(90, AngleUtil.Radian2Degree(Math.PI / 2), 1e-12);
	}

	@Test
	public void azimuthOfEachBranch() {
		// The azimuth runs clockwise from north, so (1,1) from the origin gives 45 and (-1,1)
		// gives 315.
		assertEquals(45, AngleUtil.Azimuth(0, 0, 1, 1), 1e-9);
		assertEquals(315, AngleUtil.Azimuth(0, 0, -1, 1), 1e-9);
		assertEquals(0, AngleUtil.Azimuth(5, 5, 5, 8), 1e-9);
		assertEquals(180, AngleUtil.Azimuth(5, 5, 5, 2), 1e-9);
		// The same point: the -999 marker, turned to degrees like every other result.
		assertEquals(-999 * 180 / Math.PI, AngleUtil.Azimuth(5, 5, 5, 5), 1e-9);
	}
}
