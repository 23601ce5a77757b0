/*
 * Checks how InitialConfig turns users.def and systems.def into UserDef and SystemDef entries.
 * Each test writes files into a fresh temporary folder, passes that folder's path to the
 * constructor, then checks the entry counts and field values. The cases cover record splitting, a
 * flag that skips loading, a folder with no files, and line matching.
 */
package ibm.nways.jdm.snmp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InitialConfigTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String write( String name, String text ) throws IOException {
		Files.writeString( new File( folder.getRoot(), name ).toPath(), text );
		// The path ends in a separator because the constructor is given a directory prefix;
		// repeated calls return the same path, so the files share it.
		return( folder.getRoot().getPath() + File.separator );
	}

	private String fields( UserDef u ) {
		// Joins all five fields with spaces so one assertion checks them together; an unset field
		// prints as null.
		return( u.name + " " + u.password + " " + u.key + " " + u.authProtocol + " " + u.privProtocol );
	}

	@Test
	public void mainLoadsTheShippedFiles() {
		InitialConfig c = new InitialConfig( "" );
		assertEquals( 2, c.users.entries.size() );
		assertEquals( 2, c.systems.entries.size() );
	}

	@Test
	public void loadsUsers() throws IOException {
		String dir = write( "users.def", "User=a\nPassword=p1\nKey=k1\n"
			+ "authenticationProtocol=MD5\nprivacyProtocol=DES\n"
			+ "User=b\nPassword=p2\nKey=k2\nauthenticationProtocol=SHA\nprivacyProtocol=AES\n" );
		InitialConfig c = new InitialConfig( dir );
		assertEquals( 2, c.users.entries.size() );
		UserDef a = (UserDef) c.users.entries.get( 0 );
		UserDef b = (UserDef) c.users.entries.get( 1 );
		assertEquals( "a p1 k1 MD5 DES", fields( a ) );
		assertEquals( "b p2 k2 SHA AES", fields( b ) );
	}

	@Test
	public void loadsSystems() throws IOException {
		String dir = write( "systems.def", "address=127.0.0.1\nUser=a\nPassword=p1\n"
			+ "LocalKey=l1\nEngineId=e1\nauthenticationProtocol=MD5\nprivacyProtocol=DES\n"
			+ "protocol=udp\nport=161\naddress=127.0.0.2\nUser=b\nport=162\n" );
		InitialConfig c = new InitialConfig( dir );
		assertEquals( 2, c.systems.entries.size() );
		SystemDef a = (SystemDef) c.systems.entries.get( 0 );
		SystemDef b = (SystemDef) c.systems.entries.get( 1 );
		assertEquals( "127.0.0.1 a p1 l1 e1 MD5 DES udp 161", a.address + " " + a.name + " "
			+ a.password + " " + a.localKey + " " + a.engineId + " " + a.authProtocol + " "
			+ a.privProtocol + " " + a.protocol + " " + a.port );
		// A second address line is expected to start a new record, so b holds its own address,
		// name and port.
		assertEquals( "127.0.0.2 b 162", b.address + " " + b.name + " " + b.port );
	}

	@Test
	public void leavesDefinitionsEmptyWithoutLoadingOrFiles() throws IOException {
		write( "users.def", "User=a\n" );
		String dir = write( "systems.def", "address=127.0.0.1\n" );
		// The false argument is expected to skip loading even though both files exist.
		InitialConfig c = new InitialConfig( dir, false );
		assertEquals( 0, c.users.entries.size() );
		assertEquals( 0, c.systems.entries.size() );
		c = new InitialConfig( folder.newFolder().getPath() + File.separator );
		assertEquals( 0, c.users.entries.size() );
		assertEquals( 0, c.systems.entries.size() );
	}

	@Test
	public void lineRules() throws IOException {
		// Expected: USER and key match case-insensitively, "Password==p" gives p, and lines with
		// an empty or unknown key such as a or Colour are ignored. Only one entry results, so the
		// User=b after the blank line adds no record.
		String dir = write( "users.def", "USER=a\n=x\nPassword==p\na=b=c\nkey=k\n"
			+ "Colour=red\n\nUser=b\n" );
		InitialConfig c = new InitialConfig( dir );
		assertEquals( 1, c.users.entries.size() );
		UserDef a = (UserDef) c.users.entries.get( 0 );
		assertEquals( "a p k null null", fields( a ) );
	}
}
