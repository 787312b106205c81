/*
 * An instruction whose word is always the fixed opcode 0x1C00.
 */
package peldaria;

public class Halt extends SInstruction {

	public Halt() {
		super();
		this.lit="HALT";
	}
	
	@Override
	public short opCode() {
		return 0x1C00;
	}
	
}
