/*
 * Declares the three flags the command-line parser accepts (help, verbose, load-only), none taking
 * an argument.
 */
package loader;

import org.apache.commons.cli.Options;

@SuppressWarnings("serial")
public class LoaderOptions extends Options {

	public LoaderOptions() {
		// Options on peldaria_loader
		addOption( "h", "help", false, "print this message" );
		addOption( "v", "verbose", false, "be extra verbose" );
		addOption( "l", "load-only", false, "only load FPGA" );
	}

	
}
