package dratetro;

public class sym {
	/* terminals */
	public static final int DOT = 27;
	public static final int LPAR = 22;
	public static final int WHILE = 15;
	public static final int RSQBRACKET = 21;
	public static final int ENDPROGRAM = 5;
	public static final int XTIMES = 29;
	public static final int ELSE = 11;
	public static final int AGAIN = 14;
	public static final int ENDIF = 12;
	public static final int AT = 28;
	public static final int HNOP = 9;
	public static final int IP = 7;
	public static final int LSQBRACKET = 20;
	public static final int IPGROUP = 6;
	public static final int EQ = 17;
	public static final int EOF = 0;
	public static final int INT = 2;
	public static final int CLEARIP = 8;
	public static final int RPAR = 23;
	public static final int GEOMETRY = 16;
	public static final int REPEAT = 13;
	public static final int IF = 10;
	public static final int PROGRAM = 4;
	public static final int error = 1;
	public static final int COMMA = 24;
	public static final int RBRACKET = 19;
	public static final int LBRACKET = 18;
	public static final int ID = 3;
	public static final int COLON = 25;
	public static final int SEMICOLON = 26;
}
