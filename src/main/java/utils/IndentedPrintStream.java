/*
 * Prefixes each line written through println(String) with two spaces per indent level, which
 * callers raise and lower around nested output. Other print calls get no prefix unless printIndent
 * is called first.
 */
package utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

public class IndentedPrintStream extends PrintStream {
	
	protected int indentLevel;
	private static String indent = "  ";
	
	public IndentedPrintStream(File file) throws FileNotFoundException {
		super(file);
		indentLevel = 0;
	}

	public IndentedPrintStream(File file, String csn)
			throws FileNotFoundException, UnsupportedEncodingException {
		super(file, csn);
		indentLevel = 0;
	}

	public IndentedPrintStream(OutputStream out) {
		super(out);
		indentLevel = 0;
	}

	public IndentedPrintStream(OutputStream out, boolean autoFlush) {
		super(out, autoFlush);
		indentLevel = 0;
	}

	public IndentedPrintStream(OutputStream out, boolean autoFlush,
			String encoding) throws UnsupportedEncodingException {
		super(out, autoFlush, encoding);
		indentLevel = 0;
	}

	public IndentedPrintStream(String fileName) throws FileNotFoundException {
		super(fileName);
		indentLevel = 0;
	}

	public IndentedPrintStream(String fileName, String csn)
			throws FileNotFoundException, UnsupportedEncodingException {
		super(fileName, csn);
	}
	
	/**
	 * Repeats the indent string indentLevel times, so level 3 gives six spaces and a zero or
	 * negative level gives an empty string.
	 */
	private String getIndentString() {
		String s = new String();
		for( int i = 0; i<indentLevel; i++ )
			s = s.concat(indent);
		return s;
	}

	public void incrIndent() {
		indentLevel++;
	}

	/**
	 * No lower bound is kept, so an unmatched decrement leaves the prefix empty until enough
	 * increments follow.
	 */
	public void decrIndent() {
		indentLevel--;
	}

    public void printIndent() {
    	print(this.getIndentString());
	}

    /**
     * Only this String overload of println is overridden here.
     */
    @Override
    public void println(String line) { 
    	super.println(getIndentString()+line);
    }
}
