package dratetro;

import java_cup.runtime.Symbol;

%%

%class Lexer
%cup
%line
%column

%{
    /** Each symbol carries its 1-based line as left and its 1-based column as right. */
    private Symbol symbol(int type, Object value) {
        return new Symbol(type, yyline + 1, yycolumn + 1, value);
    }

    private Symbol symbol(int type) {
        return symbol(type, null);
    }
%}

%%

"program"     { return symbol(sym.PROGRAM); }
"endprogram"  { return symbol(sym.ENDPROGRAM); }
"ipgroup"     { return symbol(sym.IPGROUP); }
"ip"          { return symbol(sym.IP); }
"clearip"     { return symbol(sym.CLEARIP); }
"hnop"        { return symbol(sym.HNOP); }
"if"          { return symbol(sym.IF); }
"else"        { return symbol(sym.ELSE); }
"endif"       { return symbol(sym.ENDIF); }
"repeat"      { return symbol(sym.REPEAT); }
"again"       { return symbol(sym.AGAIN); }
"while"       { return symbol(sym.WHILE); }
"="           { return symbol(sym.EQ); }
"{"           { return symbol(sym.LBRACKET); }
"}"           { return symbol(sym.RBRACKET); }
"["           { return symbol(sym.LSQBRACKET); }
"]"           { return symbol(sym.RSQBRACKET); }
"("           { return symbol(sym.LPAR); }
")"           { return symbol(sym.RPAR); }
","           { return symbol(sym.COMMA); }
":"           { return symbol(sym.COLON); }
";"           { return symbol(sym.SEMICOLON); }
"."           { return symbol(sym.DOT); }
"@"           { return symbol(sym.AT); }
[0-9]+        { return symbol(sym.INT, Integer.valueOf(yytext())); }
[A-Za-z_][A-Za-z0-9_]* { return symbol(sym.ID, yytext()); }
[ \t\r\n\f]+  { }
[^]           { throw new Error("Illegal character '" + yytext() + "' at line " + (yyline + 1)
                                + ", column " + (yycolumn + 1)); }
