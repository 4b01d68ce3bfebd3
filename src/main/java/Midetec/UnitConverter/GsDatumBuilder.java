package Midetec.UnitConverter;

import java.util.Hashtable;

import Midetec.UnitConverter.GsUCEnum.GsDatum;

class GsDatumBuilder
{
	/**
	 * Caches one Datum per type, so every caller asking for the same type shares the same
	 * instance.
	 */
	private static Hashtable<GsDatum, Datum> _datums = new Hashtable<GsDatum, Datum>();
	
	/**
	 * Returns null for a type with no case, and nothing is cached for it. A null type throws
	 * NullPointerException, because Hashtable rejects null keys.
	 */
	static Datum BuildDatum(GsDatum datumType)
	{
		Datum ret = null;
		if (_datums.containsKey(datumType))
		{
			ret = _datums.get(datumType);
		}
		else
		{
			Datum datum = null;
			switch(datumType)
			{
				case WGS84:	datum = BuildWGS84();
										_datums.put(datumType, datum);
										ret = datum;
										break;
				case Indian1975: datum = BuildIndian1975();
										_datums.put(datumType, datum);
										ret = datum;
										break;
				default:break;
					
			}
		}
		
		return ret;
	}
	
	private static Datum BuildWGS84()
	{
		Datum datum = new Datum();
		//Семи большая ось эллипсоида
		datum.SEMI_MAJOR_AXIS = 6378137;
		//Обратное сплюснутость эллипсоида
		datum.INVERSE_FLATTENING = 298.257223563;
		//Условное смещение оси Х
		datum.FALSE_EASTING = 500000.0;
		//Условное смешение оси Y
		datum.FALSE_NORTHING = 0.0;
		//Коэффициент масштабирования по осевому мериднау
		datum.K0 = 0.9996;
		//Ширина проекционной зоны
		datum.ZONE_WIDTH = 6.0;
		//Осевой меридиан первой проекционной зоны
		datum.MERIDIAN_OF_ZONE = -177.0;
		
		// Init is called last, after every parameter is assigned.
		datum.Init();
		return datum;
	}
	
	private static Datum BuildIndian1975()
	{
		Datum datum = new Datum();
		//Семи большая ось эллипсоида
		datum.SEMI_MAJOR_AXIS = 6377276.345;
		//Обратное сплюснутость эллипсоида
		datum.INVERSE_FLATTENING = 300.8017;
		//Условное смещение оси Х
		datum.FALSE_EASTING = 500000.0;
		//Условное смешение оси Y
		datum.FALSE_NORTHING = 0.0;
		//Коэффициент масштабирования по осевому мериднау
		datum.K0 = 0.9996;
		//Ширина проекционной зоны
		datum.ZONE_WIDTH = 6.0;
		//Осевой меридиан первой проекционной зоны
		datum.MERIDIAN_OF_ZONE = -177.0;
		
		datum.Init();
		return datum;
	}
}
