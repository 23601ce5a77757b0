/*
 * Loads SNMP user and system definitions from two text files in one directory into two Definitions
 * collections. Construction calls init, which creates both collections empty and, when asked,
 * reads users.def and then systems.def. Each line is a label=value pair: parseLine splits it,
 * resolveType maps the label to a type code, and the matching process method starts a new record
 * on its key line (User or address) and fills that record from the lines after it. A record is
 * added when the next key line arrives or when reading ends. A missing file leaves its collection
 * empty.
 */
package ibm.nways.jdm.snmp;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class InitialConfig {

        /**
         * File kinds that init loops over in order up to LAST_CONFIG; adding a kind needs a new
         * constant, a raised LAST_CONFIG and a case in loadConfigFile.
         */
        private final static int USERS       = 1;
        private final static int SYSTEMS     = 2;
        private final static int LAST_CONFIG = SYSTEMS;
	
	/**
	 * Type codes set by resolveType; UNKNOWN lines match no case in either switch and are ignored.
	 */
	public final static int USER_NAME    = 1;
 	public final static int PASSWORD     = 2;
	public final static int KEY          = 3;
	public final static int LOCAL_KEY    = 4;
	public final static int ENGINE_ID    = 5;
	public final static int AUTH_PROTOCOL = 6;
	public final static int PRIV_PROTOCOL = 7;
 	public final static int ADDRESS      = 8;
	public final static int PROTOCOL     = 9;
	public final static int PORT         = 10;
	public final static int UNKNOWN      = 100;

	/**
	 * Filled by processUsers and processSystems respectively; protected so subclasses can read
	 * them.
	 */
	protected Definitions users;
	protected Definitions systems;

	private final void init( String configDirectory, boolean loadFiles ) {

		users    = new Definitions();
		systems  = new Definitions();
		
		if( loadFiles )
			for( int i = USERS; i <= LAST_CONFIG; i++ ) 
				loadConfigFile( i, configDirectory );
	}

	private final void loadConfigFile(int type, String configDirectory) {

	     try {
		switch( type ) {
			case USERS:
				// The directory is joined by plain concatenation, so it needs a trailing
				// separator: "conf/" gives "conf/users.def", but "conf" gives "confusers.def".
				processUsers( configDirectory + "users.def" );
				break;
			case SYSTEMS:
				processSystems( configDirectory + "systems.def" );
				break;
		}
	     } catch( FileNotFoundException e ) {
		System.out.println("Snmp:InitialConfig: Definitions not loaded:" +
			e.toString() + "\n  Defaults will be used.");
	     }
	}

	// Splits a "label=value" line; returns null if the line is not of that form.
	private final Line parseLine( String input ) {

		// With "=" as the only delimiter, "Port = 161" gives "Port" and "161" after trimming; a
		// value with another "=" gives three tokens and is rejected, while "a==b" still gives two
		// because empty tokens are skipped.
		StringTokenizer t = new StringTokenizer( input, "=", false );
		Line l = null;

		if( t.countTokens() == 2 ) {	
			l = new Line();
			l.label = t.nextToken().trim();
			l.value = t.nextToken().trim();
		}
		else {
			System.out.println("Snmp:InitialConfig: Bad input line - " + input);
		}

		return( l );
	}

	void resolveType( Line l ) {

		// Matching ignores case, so "USER" and "user" both map to USER_NAME.
		if( "User".equalsIgnoreCase( l.label ) )
			l.type = USER_NAME;
		else if( "Password".equalsIgnoreCase( l.label ) )
			l.type = PASSWORD;
		else if( "Key".equalsIgnoreCase( l.label ) )
			l.type = KEY;
		else if( "LocalKey".equalsIgnoreCase( l.label ) )
			l.type = LOCAL_KEY;
		else if( "EngineId".equalsIgnoreCase( l.label ) )
			l.type = ENGINE_ID;
		else if( "authenticationProtocol".equalsIgnoreCase( l.label ) )
			l.type = AUTH_PROTOCOL;
		else if( "privacyProtocol".equalsIgnoreCase( l.label ) )
			l.type = PRIV_PROTOCOL;
		else if( "address".equalsIgnoreCase( l.label ) )
			l.type = ADDRESS;
		else if( "protocol".equalsIgnoreCase( l.label ) )
			l.type = PROTOCOL;
		else if( "port".equalsIgnoreCase( l.label ) )
			l.type = PORT;
		else
			l.type = UNKNOWN;
	}

	private final void processUsers( String filename )
			throws FileNotFoundException {

	   	   // Record in progress; it is stored only when the next User line arrives or the loop
	   	   // ends.
	   	   UserDef u=null;

		   BufferedReader dataBR
			= new BufferedReader( new FileReader( filename ) );

		   String inputLine = "";
		   Line line;

		   try {
			// Reading stops at end of file or at the first empty line.
			while( (inputLine=dataBR.readLine()) != null &&
				inputLine.length() > 0 ) {

				line = parseLine( inputLine );
				if( line == null )
					continue;
				resolveType( line );
				// Lines before the first User line belong to no record and are skipped.
				if( u == null && line.type != USER_NAME )
					continue;

				switch( line.type ) {

					case USER_NAME:
						// For User=a, Password=x, User=b, a's record is added here and b's after
						// the loop.
						if( u != null )
							users.addEntry( u );
						u = new UserDef();
						u.setName( line.value );
						break;
					case PASSWORD:
						u.setPassword( line.value );
						break;
					case KEY:
						u.setKey( line.value );
						break;
					case AUTH_PROTOCOL:
						u.setAuthProtocol( line.value );
						break;
					case PRIV_PROTOCOL:
						u.setPrivProtocol( line.value );
						break;
				}
			}
			if( u != null )
				users.addEntry( u );
 
		   } catch( IOException e ) {

			// A read error ends the file; records already added stay, but the one in progress is
			// lost.
			System.out.println("Parse error, last line " +
				"processed : " + inputLine );
			e.printStackTrace();

		   } catch( Exception e ) {
			System.out.println("Snmp:InitialConfig:" + e.toString());
			e.printStackTrace();
		   } finally {
			// Runs on every outcome; a failing close is ignored.
			try { dataBR.close(); } catch( IOException e ) {}
		   }
	}

	private final void processSystems( String filename )
			throws FileNotFoundException {

	   	   SystemDef sys = null;

		   BufferedReader dataBR
			= new BufferedReader(new FileReader(filename));

		   String inputLine = "";
		   Line line;

		   try {
			// Reading stops at end of file or at the first empty line.
			while( (inputLine=dataBR.readLine()) != null &&
				inputLine.length() > 0 ) {

				line = parseLine( inputLine );
				if( line == null )
					continue;
				resolveType( line );
				// Lines before the first address line belong to no system and are skipped.
				if( sys == null && line.type != ADDRESS )
					continue;

				// Unlike user records, a system record also takes a user name; Key lines are
				// ignored here and only LocalKey applies.
				switch( line.type ) {
					case USER_NAME:
						sys.setName( line.value );
						break;
					case PASSWORD:
						sys.setPassword( line.value );
						break;
					case LOCAL_KEY:
						sys.setLKey( line.value );
						break;
					case ENGINE_ID:
						sys.setEngineId( line.value );
						break;
					case AUTH_PROTOCOL:
						sys.setAuthProtocol( line.value );
						break;
					case PRIV_PROTOCOL:
						sys.setPrivProtocol( line.value );
						break;
					case ADDRESS:
						if( sys != null )
							systems.addEntry( sys );
						sys = new SystemDef();
						sys.setAddress( line.value );
						break;
					case PROTOCOL:
						sys.setProtocol( line.value );
						break;
					case PORT:
						sys.setPort( line.value );
						break;
				}
			}
			if( sys != null )
				systems.addEntry( sys );
 
		   } catch( IOException e ) {

			System.out.println("Parse error, last line " +
				"processed : " + inputLine );
			e.printStackTrace();

		   } catch( Exception e ) {
			System.out.println("Snmp:InitialConfig:" + e.toString());
			e.printStackTrace();
		   } finally {
			try { dataBR.close(); } catch( IOException e ) {}
		   }
	}

	public static void main( String args[] ) {
		// Reads both files from the working directory and discards the result; only printed
		// messages show what happened.
		new InitialConfig("");
	}

	class Line {
		String label;
		String value;
		/**
		 * Stays 0 until resolveType sets it.
		 */
		int type;

		protected Line() {}
	}

	public InitialConfig( String configDirectory ) {
		init( configDirectory, true );
	}

	/**
	 * With loadFiles false, both collections stay empty.
	 */
	public InitialConfig( String configDirectory, boolean loadFiles ) {
		init( configDirectory, loadFiles );
	}
}
