/*
 * Holds one systems.def record as plain strings, each filled by its own setter and read directly
 * by same-package code such as the tests. Nothing is parsed or checked, so the port stays text and
 * any field without a line stays null.
 */
package ibm.nways.jdm.snmp;

// One system record of systems.def, begun by its address line.
public class SystemDef {

	String address;
	String name;
	String password;
	String localKey;
	String engineId;
	String authProtocol;
	String privProtocol;
	String protocol;
	String port;

	public void setAddress( String address ) { this.address = address; }
	public void setName( String name ) { this.name = name; }
	public void setPassword( String password ) { this.password = password; }
	/**
	 * The tests expect the LocalKey line of systems.def to end up in localKey through this setter.
	 */
	public void setLKey( String localKey ) { this.localKey = localKey; }
	public void setEngineId( String engineId ) { this.engineId = engineId; }
	public void setAuthProtocol( String authProtocol ) { this.authProtocol = authProtocol; }
	public void setPrivProtocol( String privProtocol ) { this.privProtocol = privProtocol; }
	public void setProtocol( String protocol ) { this.protocol = protocol; }
	public void setPort( String port ) { this.port = port; }
}
