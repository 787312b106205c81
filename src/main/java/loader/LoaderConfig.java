package loader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.io.Reader;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Holds all loader settings and streams as static state, filled by parseOptions.
 */
@SuppressWarnings("deprecation")
public class LoaderConfig {

	
	private static final LoaderConfig instance = new LoaderConfig();

	/**
	 * Files containing the input and the results.
	 */
	private static File dratetroFile, peldariaTextFile, peldariaBinaryFile;
	
	// IO streams.
	protected static Reader dratetroReader;
	protected static PrintStream textOut;
	protected static DataOutputStream binaryOut;
	protected static DataInputStream binaryIn;
	
	
	protected static boolean verbose;
	
	
	/**
	 * What should be done ?
	 */
	protected static boolean dratetro2homade = false, 
	                         peldaria2raw = false, 
						  	 raw2serial = false;

	
	/**
	 * Test if the given filename has the expected extension.
	 * 
	 * @param fileName The filename to test.
	 * @param ext the expected extension (without the '.' !).
	 */
	private static void checkExtension(String fileName, String ext) {
		// The suffix match is exact and case-sensitive. A mismatch exits with status 1.
		if (!fileName.endsWith("." + ext)) {
			System.err.println("<input> does not have ." + ext + " suffix");
			System.exit(1);
		}
	}

	
	/**
	 * Return the file name without its extension
	 * 
	 * @param f File name
	 * @return The string
	 */
	private static String getBasePrefix(File f) {
		// Cuts at the last dot, e.g. "prog.v2.dratetro" gives "prog.v2". A name without a dot would
		// throw, so callers check the extension first.
		return f.getName().substring(0, f.getName().lastIndexOf('.'));
	}

	
	/**
	 * Set the peldaria text filename (INPUT/<basename>.peldaria)
	 */
	private static void setTextFileFromInFile() {
		// For a bare file name getParentFile is null, and the output lands in the working
		// directory, e.g. "demo.dratetro" gives "demo.peldaria".
		peldariaTextFile = new File( dratetroFile.getParentFile(), getBasePrefix( dratetroFile ) + ".peldaria" );
	}

	/**
	 * Set the peldaria binary filename (INPUT/<basename>.hmd)
	 */
	private static void setBinaryFileFromInFile() {
		peldariaBinaryFile = new File( dratetroFile.getParentFile(), getBasePrefix( dratetroFile ) + ".hmd" );
	}

	/**
	 * Take the files arguments and sets filenames from it.
	 * 
	 * @param fileName Name of the input file (.dratetro) 
	 */
	public static void setFiles(String fileName) throws FileNotFoundException {
		
		// dratetroFile must be assigned before the two setters below, which derive their names from
		// it.
		checkExtension(fileName, "dratetro");
		dratetroFile = new File(fileName);
		// Opening the reader here makes a missing input fail before any output file is created.
		dratetroReader = new FileReader(dratetroFile);
		
		setBinaryFileFromInFile(); 
		setTextFileFromInFile();

	}
	
	
	/**
	 * Reading a command line
	 * 
	 * @param args command line strings
	 * @throws FileNotFoundException 
	 */
	public static void parseOptions( String[] args ) throws FileNotFoundException {

		// Creating parser and help options.
	    CommandLineParser parser = new BasicParser();
	    Options options = new LoaderOptions();
	    HelpFormatter help = new HelpFormatter();

	
	    try {
			// Manage the command line
			CommandLine line = parser.parse( options, args );		
			
			// In case of asking help
			if ( line.hasOption("help") ) { 
				  help.printHelp("command [options] <input>", options);
				  System.exit(0);
			}
			
			String[] nonOptArgs = line.getArgs();
			
			// Exactly one positional argument, the .dratetro file, is accepted.
			if (nonOptArgs.length != 1) {
				System.err.println("Invalid command line");
				help.printHelp("command [options] <input>", options);
				System.exit(1);
			}
			
			String input = nonOptArgs[0];
			setFiles(input);
			// Creating these streams creates or truncates both output files at once.
			textOut = new PrintStream( peldariaTextFile );
			binaryOut = new DataOutputStream(new FileOutputStream(peldariaBinaryFile));

			// Verbose option
			verbose = line.hasOption("verbose");
			

		} catch( ParseException exp ) {
	        // A parse failure stops here, as an invalid command line does.
	        System.err.println( "Options parsing failed: " + exp.getMessage() );
	        System.exit(1);
	    }
	}
}
