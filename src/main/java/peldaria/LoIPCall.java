/*
 * Builds the one-word encoding of an IP instruction from its input count, output count and base
 * number. baseNumber below 1024 marks it short; ipName only appears in toString.
 */
package peldaria;

import utils.StringTools;

public class LoIPCall extends SInstruction {
	protected String ipName;
	protected int baseNumber;
	protected boolean shortIP;
	protected int nbIn;
	protected int nbOut;
	
	public LoIPCall(String _ipName, int _baseNumber, int _nbIn, int _nbOut) {
		assert(_nbIn>=0 && _nbIn<=3);
		assert(_nbOut>=0 && _nbOut<=3);
		assert(_baseNumber>=0 && _baseNumber<2047);
		
		ipName = _ipName;
		baseNumber = _baseNumber;
		nbIn = _nbIn;
		nbOut = _nbOut;
		lit="IP";
		shortIP = baseNumber < 1024;
	}
	
	public String toString() {
		return super.toString()+" "+nbIn+" "+nbOut+" "+(shortIP?"short":"long")+" "+
		  baseNumber+" //"+ipName;
	}
	
	/**
	 * Builds the bits in this order: a 1, then nbIn and nbOut in two bits each, then 1 for long or
	 * 0 for short, then baseNumber through toN with 10. For example, nbIn 1, nbOut 2 and
	 * baseNumber 5 give 1 01 10 0 0000000101.
	 */
	public String toBinaryString() {
		String s = "1";
		
		s+= StringTools.toN( Integer.toBinaryString(nbIn), 2);
		s+= StringTools.toN( Integer.toBinaryString(nbOut), 2);
		s+= ( shortIP?"0":"1" );
		s+= StringTools.toN( Integer.toBinaryString(baseNumber), 10);
		
		return(s);
	}
}
