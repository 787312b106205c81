/*
 * Holds a program as an array of 16-bit words, taken from a built-in default, a given array or a
 * file. The file form is a big-endian int count followed by that many big-endian shorts, the same
 * layout that toByteBuffer produces. display prints the words as hex, four per line. On a read
 * error the loader prints the stack trace and ends the process.
 */
package peldaria;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinProg {
	protected short[] pgm;
	
	public BinProg() {
		pgm = defaultSlavePGM();
	}
	
	public BinProg(short[] _pgm) {
		pgm = _pgm;
	}
	
	public BinProg(File f) {
		pgm = loadBinaryPGM(f);
	}
	
	
	private static short[] defaultSlavePGM() {
		
		short pgm[] = { 0x001C,
				0 };
		
		return pgm;
	}
	
	private static short[] loadBinaryPGM(File f) {
		try {
			DataInputStream dIn = new DataInputStream( new FileInputStream( f ) );
			
			int l = dIn.readInt();
			short pgm[] = new short[l];
			
			for(int k=0;k<l;k++) pgm[k]=dIn.readShort();
			dIn.close();
			return pgm;
		} catch (IOException e ) {
			System.err.println("IO error");
			e.printStackTrace();
			System.exit(1);
			return null;
		}
	}
	
	
	/**
	 * A negative word such as -1 gives "ffffffff" from Integer.toHexString, so only the last four
	 * digits are kept. Short values are zero-padded, so 0x1C prints as "001c".
	 */
	public void display() {
		for(int i=0 ; i!=pgm.length ; i++) {
			String ins = Integer.toHexString(pgm[i]);
			if(ins.length()>4) ins=ins.substring(ins.length()-4, ins.length());
			while(ins.length()<4) ins="0"+ins;
			System.out.print("  "+ins);
			if(i%4 == 3) System.out.println();
		}
	}
	
	
	public ByteBuffer toByteBuffer() {
		// The 4 bytes hold the count, and each word takes 2 bytes, so 3 words need 10 bytes.
		ByteBuffer bb = ByteBuffer.allocate( 2*pgm.length + 4 );
		
		bb.order( ByteOrder.BIG_ENDIAN );		
		bb.putInt(pgm.length);
		for(int i=0 ; i!=pgm.length ; i++) bb.putShort(pgm[i]);
		
		return bb;
	} 

}
