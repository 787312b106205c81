/*
 * Compiles small dratetro sources through Run, which starts the compiler in a JVM of its own with
 * this test's temporary folder as its working directory. The tests then check the .peldaria
 * listing, the .hmd word file, the verbose binary dump, the help text, and the messages and exit
 * statuses for bad input. Because of that working directory, the helpers source, read and words
 * can name files in the folder by bare name. One test instead builds a LoProg by hand and writes
 * its words directly.
 */
package loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import peldaria.BA;
import peldaria.BNZ;
import peldaria.BZ;
import peldaria.Halt;
import peldaria.Instruction;
import peldaria.Label;
import peldaria.LoProg;

public class CompileTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Writes the text under the given name, replacing any earlier file of that name.
	 */
	private File source(String name, String text) throws Exception {
		File f = new File(dir.getRoot(), name);
		Files.writeString(f.toPath(), text);
		return f;
	}

	private String read(String name) throws Exception {
		return Files.readString(new File(dir.getRoot(), name).toPath());
	}

	/** The .hmd words after its word count, which must match their number. */
	private short[] words(String name) throws Exception {
		// The file starts with a big-endian int giving the number of 16-bit words, followed by the
		// words themselves. One more read must then give -1, so a file with bytes after the
		// counted words fails.
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(dir.getRoot(), name)))) {
			short[] w = new short[in.readInt()];
			for (int i = 0; i < w.length; i++) w[i] = in.readShort();
			assertEquals(-1, in.read());
			return w;
		}
	}

	@Test
	public void compilesEveryRuleIntoListingAndBinary() throws Exception {
		source("all.dratetro",
				"ip add(2,1) = 12 [1] (2,1)\n"
				+ "ipgroup led = 16 [4] (1,0) { on(1,0), off(0,0) }\n"
				+ ": double 2 add ;\n"
				+ "program\n"
				+ "  3 double\n"
				+ "  if led.on else hnop endif\n"
				+ "  if led.off(1,1) endif\n"
				+ "  repeat 1 add(1,1) 0 while\n"
				+ "  repeat hnop again\n"
				+ "  @led clearip\n"
				+ "  : double 2 add 2 add ;\n"
				+ "  : triple 3 add ;\n"
				+ "  5 double triple\n"
				+ "endprogram\n");
		// Run starts a new JVM, so Label's static counter starts again at 0 and the numbered
		// labels below, L.0 to L.35, come out the same on every run.
		Run r = Run.main(dir.getRoot(), "all.dratetro");
		assertEquals(r.output, 0, r.status);
		// Each label is padded to 15 characters before ': ', and a longer one such as
		// double_retbody.24 runs straight into the colon. The members of the led group number up
		// from 16, so on gives 16 and off gives 17. A pair written at the use, as in led.off(1,1),
		// replaces the declared one. The second double, defined inside program, gets numbered
		// labels such as double_body.23, unlike the first. triple keeps plain labels, and both are
		// jumped over by a BRA to their _end label.
		assertEquals(String.join("\n",
				"entryL         : BRA startP",
				"double         : CALL double_body",
				"double_ret     : RET",
				"double_body    : NOP",
				"L.0            : LIT 2",
				"L.1            : IP 2 1 short 12 //add",
				"double_retbody : RET",
				"startP         : NOP",
				"L.2            : LIT 3",
				"L.3            : CALL double",
				"startIf.4      : BZ startElse.6",
				"L.8            : IP 1 0 short 16 //led.on",
				"endThen.5      : BRA endElse.7",
				"startElse.6    : NOP",
				"L.9            : NOP",
				"endElse.7      : NOP",
				"startIf.10     : BZ endIf.11",
				"L.12           : IP 1 1 short 17 //led.off",
				"endIf.11       : NOP",
				"startWhile.13  : NOP",
				"L.15           : LIT 1",
				"L.16           : IP 1 1 short 12 //add",
				"L.17           : LIT 0",
				"endWhile.14    : BNZ startWhile.13",
				"startAgain.18  : NOP",
				"L.20           : NOP",
				"endAgain.19    : BRA startAgain.18",
				"L.21           : WIM double CALL double_body.23",
				"L.22           : BRA double_end.25",
				"double_body.23 : NOP",
				"L.26           : LIT 2",
				"L.27           : IP 2 1 short 12 //add",
				"L.28           : LIT 2",
				"L.29           : IP 2 1 short 12 //add",
				"double_retbody.24: RET",
				"double_end.25  : NOP",
				"L.30           : BRA triple_end",
				"triple         : CALL triple_body",
				"triple_ret     : RET",
				"triple_body    : NOP",
				"L.31           : LIT 3",
				"L.32           : IP 2 1 short 12 //add",
				"triple_retbody : RET",
				"triple_end     : NOP",
				"L.33           : LIT 5",
				"L.34           : CALL double",
				"L.35           : CALL triple",
				"end            : HALT",
				""), read("all.peldaria"));
		// The count read first is 84, and the last word is 0x1C00, the HALT that ends the listing.
		short[] w = words("all.hmd");
		assertEquals(84, w.length);
		assertEquals(0x1C00, w[83]);
	}

	@Test
	public void writesTheWordsOfEachInstruction() throws Exception {
		source("p.dratetro", "ip add(2,1) = 12 [1] (2,1)\n: f 4 ;\n"
				+ "program 1 if 2 endif repeat add f 0 while endprogram\n");
		assertEquals(0, Run.main(dir.getRoot(), "p.dratetro").status);
		assertArrayEquals(new short[] {
				0x0C00, 0x0000, 0x000B, -1, // BRA startP, then the gap before the aligned CALL
				0x1000, 0x0000, 0x0008, 0x1400, // f: CALL f_body, RET
				(short) 0x8000, 0x2004, 0x1400, (short) 0x8000, // NOP, LIT 4, RET, startP: NOP
				0x2001, 0x0402, 0x2002, (short) 0x8000, // BZ +2 to the NOP of endIf
				(short) 0x8000, (short) 0xC80C, -1, -1, // startWhile: NOP, IP add
				0x1000, 0x0000, 0x0004, 0x2000, // CALL f, LIT 0
				0x0BF8, 0x1C00, -1, -1 }, // BNZ -8 back to startWhile, HALT
				words("p.hmd"));
	}

	@Test
	public void jumpsBuiltFromANumberKeepIt() throws Exception {
		LinkedHashMap<Label, Instruction> instrs = new LinkedHashMap<>();
		// BZ, BNZ and BA get their offsets as numbers rather than target labels. The test expects
		// the words to carry 2, -1 and 2 as given.
		instrs.put(new Label(), new BZ(2, instrs));
		instrs.put(new Label(), new BNZ(-1, instrs));
		instrs.put(new Label(), new Halt());
		instrs.put(new Label(), new BA(2, instrs));
		new LoProg(instrs).rawPrint(new DataOutputStream(new FileOutputStream(new File(dir.getRoot(), "n.hmd"))), false);
		assertArrayEquals(new short[] { 0x0402, 0x0BFF, 0x1C00, -1, 0x0C00, 0x0000, 0x0002, -1 }, words("n.hmd"));
	}

	@Test
	public void verboseShowsEveryWordIn16BinaryDigits() throws Exception {
		source("v.dratetro", "program 1 if 2 endif endprogram\n");
		Run r = Run.main(dir.getRoot(), "-v", "v.dratetro");
		assertEquals(0, r.status);
		// Takes the text between the Binary Output header with its underline and the next blank
		// line. Each line is an offset and a colon followed by words that must each be exactly 16
		// binary digits. 0001110000000000 is 0x1C00 written out.
		String binary = r.output.split("Binary Output:\n--------------\n")[1].split("\n\n")[0];
		assertTrue(binary, binary.contains("8: 0001110000000000\n"));
		for (String line : binary.split("\n")) {
			for (String w : line.replaceFirst("^\\d+:", "").trim().split(" ")) assertTrue(line, w.matches("[01]{16}"));
		}
	}

	@Test
	public void helpPrintsTheOptions() throws Exception {
		Run r = Run.main(dir.getRoot(), "-h");
		assertEquals(0, r.status);
		assertTrue(r.output, r.output.contains("-v,--verbose"));
	}

	/**
	 * The run's output goes into both assertion messages, so a failure shows what the compiler
	 * printed.
	 */
	private void assertStops(int status, String message, String... args) throws Exception {
		Run r = Run.main(dir.getRoot(), args);
		assertEquals(r.output, status, r.status);
		assertTrue(r.output, r.output.contains(message));
	}

	@Test
	public void syntaxErrorsStopWithTheirPlace() throws Exception {
		source("bad.dratetro", "program\n  1 if 2 endiff\nendprogram\n");
		assertStops(1, "Syntax error at line 3, column 1\n", "bad.dratetro");
		source("stray.dratetro", "program\n  1 # 2\nendprogram\n");
		// Columns count from 1: two spaces, then 1, then a space put # at column 5.
		assertStops(1, "Illegal character '#' at line 2, column 5", "stray.dratetro");
	}

	@Test
	public void badInputsAreRefused() throws Exception {
		source("ip.dratetro", "program nosuchip endprogram\n");
		assertStops(1, "IP nosuchip not found", "ip.dratetro");
		assertStops(1, "<input> does not have .dratetro suffix", "-v", "prog.txt");
		// A missing source ends with status 0 despite the error message, and no .hmd is written.
		assertStops(0, "Error: missing.dratetro", "missing.dratetro");
		assertFalse(new File(dir.getRoot(), "missing.hmd").exists());
	}
}
