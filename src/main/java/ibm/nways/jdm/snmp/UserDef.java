/*
 * Holds one users.def record as plain strings filled by setters; nothing is validated, and a field
 * with no matching line stays null.
 */
package ibm.nways.jdm.snmp;

// One user record of users.def.
public class UserDef {

	String name;
	String password;
	String key;
	String authProtocol;
	String privProtocol;

	public void setName( String name ) { this.name = name; }
	public void setPassword( String password ) { this.password = password; }
	public void setKey( String key ) { this.key = key; }
	public void setAuthProtocol( String authProtocol ) { this.authProtocol = authProtocol; }
	public void setPrivProtocol( String privProtocol ) { this.privProtocol = privProtocol; }
}
