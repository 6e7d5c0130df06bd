package unnamed;

import android.content.Context;

import dalvik.system.DexClassLoader;

public class DexLoader
{
	//Loads a jar of dex classes; they resolve against the owner's classes
	public static ClassLoader load(Context context, Object owner, String jarPath) {
		String outDir = context.getDir("outdex", Context.MODE_PRIVATE).getAbsolutePath();
		return new DexClassLoader(jarPath, outDir, null, owner.getClass().getClassLoader());
	}
}
