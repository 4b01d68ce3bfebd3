package Midetec.UnitConverter;

public class GsUCEnum {

	public enum GsDatum {
		WGS84, Indian1975
	}

	/**
	 * None has no case in GsTransformationFactorBuilder, so it shifts by zero.
	 */
	public enum GsTransformationFactor {
		None, L7017, L7018, OPP_L7017, OPP_L7018
	}

	public enum GsLongtitudeDirection {
		East, West
	}
}
