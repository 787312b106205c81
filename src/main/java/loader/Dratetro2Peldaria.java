package loader;

import gnu.io.CommPortIdentifier;
import gnu.io.NoSuchPortException;

import dratetro.Prog;

import peldaria.BinProg;
import peldaria.Instruction;
import peldaria.Label;
import peldaria.LoProg;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;

import utils.UARTControl;

public class Dratetro2Peldaria {

	/**
	 * Parses the options, translates the dratetro source into Peldaria, then writes the text listing
	 * and the binary. A missing file only prints a message and returns normally. Any other
	 * exception prints its trace and exits with status 1.
	 */
	public static void mainbis(String[] argv) throws Exception {
		try {		 
			
			// parse options
			LoaderConfig.parseOptions(argv);

			// Parsing dratetro file
			Prog AST = Prog.parse(LoaderConfig.dratetroReader);
			LoaderConfig.dratetroReader.close();
			
			
			// Translating program to Peldaria
			LinkedHashMap<Label,Instruction> instrs = new LinkedHashMap<Label,Instruction>();
			
			// toPeldaria fills the map. LinkedHashMap keeps insertion order, so the instructions
			// stay in the order they were added.
			AST.toPeldaria(instrs);
			
			LoProg lprog = new LoProg(instrs);
			
			// Writing assembly code in text file
			lprog.textPrint(LoaderConfig.textOut,LoaderConfig.verbose);
			
			// Writing assembly code in a bin file
			lprog.rawPrint(LoaderConfig.binaryOut,LoaderConfig.verbose);
			
						
	    } catch ( FileNotFoundException e ) {			
			System.out.println("Error: " + e.getMessage());
		} catch ( Exception e) {
			e.printStackTrace(System.out);
			System.exit(1);
		}
	}



   public static void main(String[] args) throws Exception {

      // -l/--load-only only loads: the rest of the arguments go to the loader below.
      if (args.length > 0 && (args[0].equals("-l") || args[0].equals("--load-only")))
        args = Arrays.copyOfRange(args, 1, args.length);
      // An option or a .dratetro source asks for the compiler.
      else if (args.length > 0 && (args[0].startsWith("-") || args[0].endsWith(".dratetro"))) {
        mainbis(args);
        return;
      }

      System.out.println("Reading data");
      System.out.println("------------");
      
      // Default file name

      String pathToMasterPGM = "led_defil";
      
      // args[0] is a base name without extension. Both files derive from it, e.g. "demo" gives
      // "demo.hmd" (master) and "demo.shmd" (slave).
      if (args.length > 0)
        pathToMasterPGM = args[0]+".hmd";
      else {
        System.err.println("Error: no input file.");
        System.exit(1);
      }

      System.out.println("  HMD: loaded from " + pathToMasterPGM);

      BinProg masterPGM = new BinProg(new File(pathToMasterPGM));
      masterPGM.display();

      String pathToSlavePGM = args[0]+".shmd";

      System.out.println("  SHMD: loaded from " + pathToSlavePGM);

      BinProg slavePGM = new BinProg(new File(pathToSlavePGM));
      slavePGM.display();

      System.out.println();
      UARTControl.displayCommPorts();

      // The ports are probed again here. The list displayed above came from a separate probe, and
      // the set's iteration order is unspecified, so "first" is arbitrary.
      HashSet<CommPortIdentifier> comPorts = UARTControl.getAvailableSerialPorts();

      if (comPorts.size() == 0) {
        System.exit(1);
      }
      // Choose by default the first available port
      CommPortIdentifier comPort = (CommPortIdentifier) (comPorts.toArray())[0];

      // A named port is looked up directly, not in the probed set, so it may be one that was busy
      // during probing.
      if (args.length > 1) {
        try {
          comPort = CommPortIdentifier.getPortIdentifier(args[1]);
        } catch (NoSuchPortException e) {
          System.err.println("Error: port " + args[1] + " not found.");
          e.printStackTrace();
          System.exit(1);
        }
        if (comPort == null) {
          System.err.println("Error: port " + args[1] + " not found");
          System.exit(1);
        }
        System.out.println("Selecting "+comPort.getName());
      }
      else {
        System.out.println("Choosing first by default -> "+comPort.getName());
      }

      System.out.println();
      System.out.println();
      System.out.println("Sending data");
      System.out.println("------------");

      // The master buffer is always sent before the slave buffer.
      UARTControl.sendPGM(comPort, masterPGM.toByteBuffer(), slavePGM.toByteBuffer());
  
      System.out.println("  .");
  }
}
