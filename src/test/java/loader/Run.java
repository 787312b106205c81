package loader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs Dratetro2Peldaria.main in a JVM of its own, as java -jar does, so that its output and exit
 * status can be read.
 */
class Run {

	final int status;
	final String output;

	private Run(int status, String output) {
		this.status = status;
		this.output = output;
	}

	static Run main(File dir, String... args) throws Exception {
		return main(dir, new ArrayList<String>(), args);
	}

	static Run main(File dir, List<String> jvmOptions, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(System.getProperty("java.home") + "/bin/java");
		cmd.addAll(jvmOptions);
		cmd.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"), "loader.Dratetro2Peldaria"));
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Run(p.waitFor(), out);
	}
}
