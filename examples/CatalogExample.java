import java.util.Arrays;

import NorriRia.DynamicsCrmScriptCatalog;

/**
 * Opens the catalog named by the first argument and prints whether it exists, its script names
 * sorted, its metadata rows, and the text of each script named by the other arguments.
 */
public class CatalogExample {

	public static void main(String[] args) throws Exception {
		// With no arguments, args[0] throws before anything prints.
		DynamicsCrmScriptCatalog catalog = DynamicsCrmScriptCatalog.getCatalog(args[0]);
		System.out.println("Catalog " + args[0] + " exists: " + DynamicsCrmScriptCatalog.hasCatalog(args[0]));
		String[] names = catalog.getScriptNames();
		Arrays.sort(names);
		System.out.println("Scripts (" + names.length + "): " + String.join(", ", names));
		for (String[] row : catalog.getRows()) {
			System.out.println("Row: " + Arrays.toString(row));
		}
		// Starts at 1 because args[0] names the catalog, not a script.
		for (int i = 1; i < args.length; i++) {
			String script = catalog.getScript(args[i]);
			// getScript returns null for names it cannot find.
			System.out.println(args[i] + ": " + (script != null ? script : "not in the catalog"));
		}
	}
}
