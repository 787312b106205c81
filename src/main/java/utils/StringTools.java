/*
 * Pads and reformats strings of binary and hex digits to fixed widths, for listing machine words.
 */
package utils;

public class StringTools {

    /**
     * Left-pads with zeros, e.g. "101" with n=5 gives "00101"; longer input fails the assert when
     * assertions are on.
     */
    public static String toN(String s,int n) {
	assert((s.length())<=n);

	while (s.length()<n) {
	    s = "0"+s;
	}
	return s.substring(s.length()-n,s.length());
    }

    /**
     * Repeats the first character to keep a two's-complement sign, e.g. "10" with n=4 gives
     * "1110".
     */
    public static String toNwithMSBExpansion(String s,int n) {
	assert((s.length())<=n);

	while (s.length()<n) {
	    s = s.charAt(0)+s;
	}
	return s.substring(s.length()-n,s.length());
    }

    /**
     * The four upper-case hex digits of a 16-bit binary word, e.g. "0000010000000110" gives "0406".
     */
    public static String binaryToHex(String s) {
	return toN(toUpperCase(Integer.toHexString(Integer.parseInt(s, 2))), 4);
    }

    public static String split(String s) {
	assert(s.length()==32);

	return s.substring(0,16)+" "+s.substring(16,32);
    }

    public static char toUpperCase(char c) {
	if('a'<=c && c<= 'z')
	    return (char)(c-'a'+'A');
	else
	    return c;
    }

    public static String toUpperCase(String s) {
	String r = new String();
	for(int i=0;i<s.length();i++) r += toUpperCase(s.charAt(i));
	return r;
    }
    
    public static String nSpaces(int n) {
    	String s = new String();
	for (int i=0; i<n; i++) {
		s += " ";
	}
	return s;
    }
}
