package unnamed;

public class DebugConfig
{
	//Turns on the debug log of the app's classes
	public static boolean enabled = false;
}
