/*
 * Returns one shared TransformationFactor per GsTransformationFactor value, holding X, Y and Z
 * shift values. Each factor is built on its first request and kept in a static map, so later calls
 * return that same instance.
 */
package Midetec.UnitConverter;

import java.util.HashMap;

import Midetec.UnitConverter.GsUCEnum.GsTransformationFactor;

class GsTransformationFactorBuilder
{
	private static HashMap<GsTransformationFactor, TransformationFactor> _transFactor = new HashMap<GsTransformationFactor, TransformationFactor>();
	
	static TransformationFactor BuildTransformationFactor(GsTransformationFactor factor)
	{
		TransformationFactor tr = null;
		if (_transFactor.containsKey(factor))
		{
			tr = _transFactor.get(factor);
		}
		else
		{
			tr = new TransformationFactor();
			switch(factor)
			{
				case L7017: tr.Diff_X = 206.0;
										tr.Diff_Y = 837.0;
										tr.Diff_Z = 295.0;break;
				case L7018: tr.Diff_X = 204.5;
										tr.Diff_Y = 837.9;
										tr.Diff_Z = 294.8;break;
				// The OPP_ cases hold the L7017 and L7018 shifts negated, e.g. 206.0 becomes
				// -206.0.
				case OPP_L7017: tr.Diff_X = -206.0;
												tr.Diff_Y = -837.0;
												tr.Diff_Z = -295.0;break;
				case OPP_L7018: tr.Diff_X = -204.5;
												tr.Diff_Y = -837.9;
												tr.Diff_Z = -294.8;break;
				default:break;
			}
			// Values reaching default are cached too, with fields left as constructed.
			_transFactor.put(factor, tr);
		}
		return tr;
	}
}
