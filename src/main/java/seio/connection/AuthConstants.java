/*
 * Shared constants: two authentication type names and a single numeric code.
 */
package seio.connection;

import java.util.Arrays;
import java.util.List;

abstract public class AuthConstants
{
	public static final List /* String */ authTypes = Arrays.asList(
		"NFC_AUTH"
	,	"TELCO_AUTH" );
	
	public static final int[] codes =
	{
		0x763
	};
}
