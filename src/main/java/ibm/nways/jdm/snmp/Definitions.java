package ibm.nways.jdm.snmp;

import java.util.Vector;

// Keeps the definitions read from one file, in the order they were read.
public class Definitions {

	/**
	 * Holds UserDef or SystemDef records; callers cast each element back.
	 */
	final Vector<Object> entries = new Vector<Object>();

	public void addEntry( Object entry ) {
		entries.addElement( entry );
	}
}
