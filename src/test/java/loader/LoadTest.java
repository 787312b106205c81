/*
 * Starts stubs/board.sh, which creates a serial link at PORT and saves what it receives in
 * received.bin. It then compiles two programs and renames the second one's .hmd to demo.shmd. Each
 * test runs the loader with the RXTX port list limited to PORT. It checks the loader's output and
 * that demo.hmd's bytes arrived directly followed by demo.shmd's. The tests are skipped without
 * socat or a writable /dev.
 */
package loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads onto the board stand-in stubs/board.sh, which needs socat and root for its port link.
 */
public class LoadTest {

	private static final String PORT = "/dev/ttyUSB9";
	/** Only the stand-in is listed, so that it is the first port. */
	private static final List<String> ONLY_THE_STAND_IN = Arrays.asList("-Dgnu.io.rxtx.SerialPorts=" + PORT);

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private Process board;
	private File received;

	@Before
	public void startBoard() throws Exception {
		assumeTrue(new File("/usr/bin/socat").exists() && new File("/dev").canWrite());
		// A link left from an earlier run would let the wait below pass before the new board is
		// ready.
		Files.deleteIfExists(Paths.get(PORT));
		received = new File(dir.getRoot(), "received.bin");
		board = new ProcessBuilder("bash", "stubs/board.sh", PORT, received.getPath()).inheritIO().start();
		// Waits at most 100 times 50 ms, or 5 seconds, for the script to create the link.
		for (int i = 0; i < 100 && !Files.exists(Paths.get(PORT)); i++) Thread.sleep(50);
		assertTrue(Files.exists(Paths.get(PORT)));

		Files.writeString(dir.getRoot().toPath().resolve("demo.dratetro"), "program 1 if 2 endif endprogram\n");
		Files.writeString(dir.getRoot().toPath().resolve("slave.dratetro"), "program 3 endprogram\n");
		assertEquals(0, Run.main(dir.getRoot(), "demo.dratetro").status);
		assertEquals(0, Run.main(dir.getRoot(), "slave.dratetro").status);
		// The loader is given only the name demo and sends demo.shmd after demo.hmd, so the second
		// program must sit under that name.
		Files.move(dir.getRoot().toPath().resolve("slave.hmd"), dir.getRoot().toPath().resolve("demo.shmd"));
	}

	@After
	public void stopBoard() throws Exception {
		// socat removes its link as it exits: wait, so that it cannot remove the next test's.
		if (board != null) {
			board.destroy();
			board.waitFor();
		}
	}

	/** Waits until the stand-in holds demo.hmd's bytes followed by demo.shmd's. */
	private void assertBothProgramsReceived() throws Exception {
		ByteArrayOutputStream both = new ByteArrayOutputStream();
		both.write(Files.readAllBytes(dir.getRoot().toPath().resolve("demo.hmd")));
		both.write(Files.readAllBytes(dir.getRoot().toPath().resolve("demo.shmd")));
		// Polls for up to 5 seconds until the file is as long as both programs together, then
		// compares every byte.
		for (int i = 0; i < 100 && received.length() < both.size(); i++) Thread.sleep(50);
		assertArrayEquals(both.toByteArray(), Files.readAllBytes(received.toPath()));
	}

	@Test
	public void sendsMasterThenSlaveToTheNamedPort() throws Exception {
		Run r = Run.main(dir.getRoot(), ONLY_THE_STAND_IN, "-l", "demo", PORT);
		assertEquals(r.output, 0, r.status);
		// The loader prints words as four-digit lowercase hex, four to a line after two spaces.
		assertTrue(r.output, r.output.contains("  0c00  0000  0003  8000\n"));
		assertTrue(r.output, r.output.contains("List of available serial ports:\n  " + PORT + "\n"));
		assertTrue(r.output, r.output.contains("Selecting " + PORT));
		assertBothProgramsReceived();
	}

	@Test
	public void takesTheFirstPortWithoutAName() throws Exception {
		Run r = Run.main(dir.getRoot(), ONLY_THE_STAND_IN, "demo");
		assertEquals(r.output, 0, r.status);
		assertTrue(r.output, r.output.contains("Choosing first by default -> " + PORT));
		assertBothProgramsReceived();
	}

	@Test
	public void stopsOnAnUnknownPortOrAMissingSlave() throws Exception {
		Run r = Run.main(dir.getRoot(), ONLY_THE_STAND_IN, "demo", "/dev/ttyNOPE");
		assertEquals(1, r.status);
		assertTrue(r.output, r.output.contains("Error: port /dev/ttyNOPE not found."));

		Files.delete(dir.getRoot().toPath().resolve("demo.shmd"));
		assertEquals(1, Run.main(dir.getRoot(), ONLY_THE_STAND_IN, "demo", PORT).status);
		// With demo.shmd gone, nothing is sent, not even the master. File.length gives 0 even if
		// the file was never created.
		assertEquals(0, received.length());
	}
}
