package peldaria;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import utils.StringTools;

/**
 * Classe gérant l'inssemble du code de PELDARIA en version logicielle.
 * 
 */
public class LoProg {
	
	/**
	 * Column width for the label before ": " in textPrint.
	 */
	static final int TAB_SIZE=15;
	
	//Valeurs liées à un code vierge :
	
	public final String BINARY_VOID_INSTRUCTION="1111111111111111";
	public final String HEXA_VOID_INSTRUCTION="FFFF";
	/**
	 * 0xFFFF as a short, the same word as the two strings above. It fills gaps left by alignment.
	 */
	public final short VOID_INSTRUCTION=-1;
	
	protected LinkedHashMap<Label,Instruction> instructions; // Liste des instructions présentes dans l'architecture
	protected int baseAddress; // Adresse de départ du programme
	
	/**
	 * Constructeur du Code logiciel pour une architecture PELDARIA.
	 * <p>
	 * La construction se fait avec la liste des l'instructions de l'architecture
	 * 
	 * @param instructions		Liste des instructions à rattacher au Code logiciel.
	 */
	public LoProg(LinkedHashMap<Label,Instruction> instructions) {
		this.instructions=instructions;
		this.baseAddress = 0;
	}
	  
	/**
	 * Permet d'afficher texte brut le code, sous la forme <code>label : instruction </code>.
	 * 
	 * @param instructions	Liste des instructions de l'architecture.
	 * @param out 			Localisation pour l'affichage.
	 */
	public static void textPrint(LinkedHashMap<Label,Instruction> instructions, PrintStream out) {
		for (Map.Entry<Label,Instruction> labeledInstr : instructions.entrySet()) {
			out.println(labeledInstr.getKey()  + StringTools.nSpaces(TAB_SIZE - labeledInstr.getKey().toString().length()) + ": " + labeledInstr.getValue());
		}
	}

	/**
	 * Permet d'afficher le code généré, sous la forme <code>label : instruction </code>.
	 * <p>
	 * Lance la fonction <a href="peldaria/LoProg.html#textPrint--" title="class in peldaria"><code>textPrint</code></a>
	 * 
	 * @param out 		Localisation pour l'affichage.
	 * @param verbose	Affiche aussi le code sur la sortie standard.
	 */
	public void textPrint(PrintStream out, boolean verbose) {
		if (verbose) {
			System.out.println("Literal Output:");
			System.out.println("-------------------");
			System.out.println();
			textPrint(instructions, System.out);
			System.out.println();
		}
		textPrint(instructions, out);
	}
	
	/**
	 * Permet de préparer l'affichage du code.
	 * <p>
	 * Détermine les adresses et les étiquettes des instructions puis les traduis 
	 * 
	 * @param out		Localisation pour l'affichage.
	 * @param verbose	Affiche les étapes intermédiaires sur la sortie standard.
	 * @throws IOException Erreur lors de l'écriture
	 */
	public void rawPrint(DataOutputStream out, boolean verbose) throws IOException {
		if (verbose) {
			System.out.println("Computing Addresses:");
			System.out.println("-------------------");
		}
		// Addresses come first, because resolveLabels reads the addresses set here.
		computeAddresses();
		resolveLabels();
		if (verbose) {
			System.out.println("Literal Output with labels and addresses:");
			System.out.println("-------------------");
			System.out.println();
			textPrint(instructions, System.out);
			System.out.println();
			
			System.out.println("Binary Output:");
			System.out.println("--------------");
			System.out.println(toBinaryString());
			System.out.println();
		}
		String fullHexString = toHexString();
		
		if (verbose) {
			System.out.println("Hexadecimal Output:");
			System.out.println("-------------------");
			System.out.println(fullHexString);
			System.out.println();
		}

		// One token per 16-bit word, whether it is followed by a space or a line break.
		String[] hexString = fullHexString.split("[ \n]");
		// The word count is rounded up to a multiple of 4: 10 words gives 12, and 12 stays 12.
		int alignedLength = hexString.length % 4 == 0 ? hexString.length : hexString.length +4 -hexString.length % 4;
		// The same layout BinProg reads back: an int count, then big-endian shorts, padded with
		// FFFF.
		out.writeInt(alignedLength);
		for(int i=0; i<hexString.length; i++) {
			out.writeShort(Integer.parseInt(hexString[i], 16));
		}
		for(int i=hexString.length; i<alignedLength; i++) {
			out.writeShort(VOID_INSTRUCTION);
		}
		// Closes the stream passed in by the caller.
		out.close();
	}
	
	/**
	 * Permet à partir du code généré de créer un programme binaire.
	 * <p>
	 * Génère un BinProg contenant la traduction de tout le code en binaire.
	 * 
	 * @return Le programme contenant la traduction de tout le code en binaire
	 */
	public BinProg toBinary() {
		return new BinProg(toArray());
	}
	
	protected short[] toArray()  {
		// compute program table size
		Instruction last = instructions.get(new Label("end",false));
  	// Needs an "end" label in the map and addresses already computed. The total is rounded up to a
  	// multiple of 4, so 13 words gives 16.
  	int pgmSize = last.address+last.length;
	  pgmSize += pgmSize % 4 == 0 ? 0 : (4-(pgmSize % 4));
  	
	  // fill the gaps of the program table with void
  	short[] pgmTab = new short[pgmSize]; 
  	int i =0;
  	
  	for (Map.Entry<Label,Instruction> labeledInstr : instructions.entrySet()) {
  		Instruction hmInst = labeledInstr.getValue();
  		
  		// Fills the hole that alignment left before this instruction. This relies on map order
  		// matching increasing addresses.
  		for(;i<hmInst.address;i++)pgmTab[i]=VOID_INSTRUCTION;
  		// opCodes must return at least length words.
  		short[] opCode = hmInst.opCodes();
  		for(int k=0; k<hmInst.length; k++) {
  			pgmTab[i+k]=opCode[k];
  		}
  		i+=hmInst.length;
  	}
  	for(;i<pgmSize;i++)pgmTab[i]=VOID_INSTRUCTION;
    return pgmTab;
  }
	
	/**
	 * Converti les instructions en hexadécimal.
	 * 
	 * @return Code sous la forme d'une chaine de caractères hexadécimale.
	 */
	public String toHexString() {
	  String s= new String();
	  int i=0;
	  for (Map.Entry<Label,Instruction> labeledInstr : instructions.entrySet()) {
  		Instruction hmInst = labeledInstr.getValue();
  		// An aligned instruction that would start mid-line pads the line with FFFF and begins a
  		// new one, mirroring computeAddresses.
  		if(hmInst.isAligned() && i%4 != 0) {		  		
	  		s+=HEXA_VOID_INSTRUCTION;
	  		for (i++;i%4 != 0;i++) s+=" "+HEXA_VOID_INSTRUCTION;
	  		s+="\n";
  		}
  		String inst=hmInst.toHexString();
  		s+=inst;
  		// Words are counted from the string length. n four-digit words joined by single spaces
  		// take 5n-1 characters, so length%4 + 1 gives n for 1 to 4 words (4→1, 9→2, 14→3, 19→4).
  		i+=inst.length()%4;
  		i++;
  		if(i%4==0){
  			s+="\n";
  		} 
  		else {
  			s+=" ";
  		}
	  }
	  return s;
	}
	
	/**
	 * Converti les instructions en binaire.
	 * 
	 * @return Code sous la forme d'une chaine de caractères binaire.
	 */
	public String toBinaryString() {
	    String s= new String();
	    int i=0;
	    for (Map.Entry<Label,Instruction> labeledInstr : instructions.entrySet()) {
    		Instruction hmInst = labeledInstr.getValue();
    		if(hmInst.isAligned() && i%4 != 0) {		  		
  	  		for (;i%4 != 0;i++) s+=" "+BINARY_VOID_INSTRUCTION;
  	  		s+="\n";
    		}
    		String inst=hmInst.toBinaryString();
	  		// Also prints each instruction with its word index to standard output.
	  		System.out.println(i+": "+inst);
    		s+=" "+inst;
    		// Same counting with 16-bit groups: n words take 17n-1 characters, so lengths 16, 33
    		// and 50 give 1, 2 and 3 words.
    		i+=inst.length()%16;
    		i++;
    		if(i%4==0) s+="\n";
	    }
	    return s;
	  }
	
	/**
	 * Permet de calculer les adresses des instructions pour les instructions de saut.
	 */
	public void computeAddresses() {
		int add=baseAddress;
		for (Map.Entry<Label,Instruction> labeledInstr : instructions.entrySet()) {
			Instruction hmInst = labeledInstr.getValue();
			if(hmInst.isAligned()) {
				// Aligned instructions start on a multiple of 4: address 5 becomes 8, and 8 stays
				// 8.
				for (;add%4!=0;add++); //On aligne si nécessaire
			}
			hmInst.setAddress(add);
			// Length must equal the number of words the instruction encodes, or later addresses
			// shift.
			add += hmInst.getLength();
		}
	}
	
	/**
	 * Permet de traduire les étiquettes des instructions de saut en adresses.
	 */
	public void resolveLabels() {
		// Run this after computeAddresses. Each jump and WIM looks up its label's address.
		for (Map.Entry<Label,Instruction> labeledInstr : instructions.entrySet()) {
			Instruction hmInst = labeledInstr.getValue();
			hmInst.resolveLabel();
		}
	}
	
	
}
