package utils;

import gnu.io.CommPort;
import gnu.io.CommPortIdentifier;
import gnu.io.PortInUseException;
import gnu.io.SerialPort;
import gnu.io.UnsupportedCommOperationException;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Enumeration;
import java.util.HashSet;

public class UARTControl {

  /**
   * This method returns the serial ports infos available on the system.
   *
   * @return commPorts HashSet of CommPortIdentifier
   */
	@SuppressWarnings("unchecked")
  public static HashSet<CommPortIdentifier> getAvailableSerialPorts() {

    // Returns only serial ports that can be opened within 50 ms. Busy ports are reported and left
    // out. Other port types are skipped silently.
    HashSet<CommPortIdentifier> h = new HashSet<CommPortIdentifier>();
    Enumeration<CommPortIdentifier> thePorts = CommPortIdentifier.getPortIdentifiers();

    while (thePorts.hasMoreElements()) {
      CommPortIdentifier com = thePorts.nextElement();
      switch (com.getPortType()) {
      case CommPortIdentifier.PORT_SERIAL:
        try {
          // Opening and closing at once only tests availability, and no port stays held.
          CommPort thePort = com.open("CommUtil", 50);
          thePort.close();
          h.add(com);
        } catch (PortInUseException e) {
          System.out.println("Port, "+  com.getName() + ", is in use.");
        } catch (Exception e) {
          System.err.println("Failed to open port " +  com.getName());
          e.printStackTrace();
        }
      }
    }

    return h;
  }

  /**
   * This method displays the serial ports available on the system.
   * 
   * @param message
   *          Displayed before the first port
   */
  public static void displayCommPorts(String message) {
    System.out.println(message);

    HashSet<CommPortIdentifier> commPorts = getAvailableSerialPorts();
    {
      if (commPorts.size() == 0) {
        System.err.println("No serial port detected");
      }
      for (CommPortIdentifier p : commPorts) {
        System.out.println("  " + p.getName());
      }
    }
  }

  /**
   * This method displays the serial ports available on the system.
   */
  public static void displayCommPorts() {
    displayCommPorts("List of available serial ports:");
  }

  /**
   * Prints the low byte of each program word in hex, eight per line.
   * 
   * @param pgm
   *          buffer
   */
  public static void displayBytes(ByteBuffer pgm) {

    // Reads a 4-byte count n, then n 16-bit words, advancing the buffer's position. Only the low
    // byte is printed, e.g. 0x1A2B prints "2b".
    int n = pgm.getInt();

    for (int i = 0; i != n; i++) {
      String ins = Integer.toHexString(pgm.getShort());

      if (ins.length() > 2) {
        ins = ins.substring(ins.length() - 2, ins.length());
      }

      while (ins.length() < 2) {
        ins = "0" + ins;
      }

      System.out.print(" " + ins);

      // Breaks the line after every eighth value. No newline follows if n is not a multiple of 8.
      if ((i % 8) == 7) {
        System.out.println();
      }
    }
  }

  /**
   * This function sends the masterPGM and slavePGM ByteBuffers on the given
   * serial port.
   * 
   * @param commPortIdentifier
   *          The port to send on
   * @param masterPGM
   *          The master program byte buffer
   * @param slavePGM
   *          The slave program byte buffer
   */
  public static void sendPGM(CommPortIdentifier commPortIdentifier,
      ByteBuffer masterPGM, ByteBuffer slavePGM) {
    try {
      // open specified port
      CommPort commPort = commPortIdentifier.open("UARTControl", 2000);
      SerialPort serialPort = (SerialPort) commPort;

      // 9600 baud, 8 data bits, 1 stop bit, no parity. The receiver must use the same settings.
      serialPort.setSerialPortParams(9600, SerialPort.DATABITS_8,
          SerialPort.STOPBITS_1, SerialPort.PARITY_NONE);

      OutputStream out = serialPort.getOutputStream();

      // array() sends the whole backing array, regardless of position or limit. Both programs go
      // out on one stream, master first.
      out.write(masterPGM.array()); // master
      out.write(slavePGM.array());

      out.close();

      // close
      serialPort.close();
    } catch (ClassCastException e) {
      System.err.println("Error: Only serial ports are handled.");
      System.exit(1);
    } catch (PortInUseException e) {
      e.printStackTrace();
      System.err.println("Error: port is currently in use");
      System.exit(1);
    } catch (UnsupportedCommOperationException e1) {
      System.err.println("Error: wrong parameter settings for port "
          + commPortIdentifier.getName());
      e1.printStackTrace();
      System.exit(1);
    } catch (IOException e2) {
      System.err.println("Error: I/O communication error.");
      e2.printStackTrace();
      System.exit(1);
    }
  }

  /**
   * This function returns the CommPortIdentifier designated by name in comPorts
   * when it exists.
   * 
   * @param comPorts
   *          The array of ports id
   * @param name
   *          The name of the port to select
   * @return the CommPortIdentifier
   */
  private static CommPortIdentifier getPortByName(
      HashSet<CommPortIdentifier> comPorts, String name) {
    // Exact, case-sensitive name match. Returns null when nothing matches.
    for (CommPortIdentifier i : comPorts) {
      if (i.getName().equals(name))
        return i;
    }
    return null;
  }

}
