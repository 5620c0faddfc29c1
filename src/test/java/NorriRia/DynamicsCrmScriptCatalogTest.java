/*
 * Checks the bundled DynamicsCRM catalog through the static openers and the instance lookups of
 * DynamicsCrmScriptCatalog. Each test opens its own catalog, so the tests share no state and can
 * run in any order. The tests pin the script and row counts, case-insensitive names, null results
 * for names that match no script, and how a metadata row lines up with its script's info tag.
 */
package NorriRia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class DynamicsCrmScriptCatalogTest {

	@Test
	public void opensTheDynamicsCrmCatalog() throws CatalogException {
		assertTrue(DynamicsCrmScriptCatalog.hasCatalog("DynamicsCRM"));
		assertTrue(DynamicsCrmScriptCatalog.getDynamicsCrm().containsScript("SYS_TABLES.RSD"));
	}

	@Test
	public void looksUpAScriptByItsFileName() throws CatalogException {
		DynamicsCrmScriptCatalog catalog = DynamicsCrmScriptCatalog.getDynamicsCrm();
		assertTrue(catalog.containsScript("Assign.rsb"));
		assertTrue(catalog.getScript("Assign.rsb").contains("<rsb:info title=\"Assign\""));
	}

	@Test
	public void listsTheScriptNames() throws CatalogException {
		List<String> names = List.of(DynamicsCrmScriptCatalog.getDynamicsCrm().getScriptNames());
		// The count is exact, so adding or removing a bundled script also breaks the test that
		// opens the catalog by its upper-case name.
		assertEquals(22, names.size());
		assertTrue(names.contains("OPTIONSETINFO.RSD"));
		assertTrue(names.contains("UPDATEREQUEST.RSB"));
	}

	@Test
	public void readsTheMetadataRows() throws CatalogException {
		List<String[]> rows = DynamicsCrmScriptCatalog.getDynamicsCrm().getRows();
		assertEquals(1, rows.size());
		assertEquals("TABLE", rows.get(0)[0]);
		assertEquals("OptionSetInfo", rows.get(0)[2]);
	}

	@Test
	public void catalogAndScriptNamesIgnoreCase() throws CatalogException {
		assertTrue(DynamicsCrmScriptCatalog.hasCatalog("dynamicscrm"));
		DynamicsCrmScriptCatalog catalog = DynamicsCrmScriptCatalog.getCatalog("DYNAMICSCRM");
		assertEquals(22, catalog.getScriptNames().length);
		// The two names differ in case only in the base name, so the equal results show that case
		// is ignored there.
		assertEquals(catalog.getScript("OPTIONSETINFO.RSD"), catalog.getScript("optionsetinfo.RSD"));
		assertTrue(catalog.containsScript("OptionSetInfo.rsd"));
	}

	@Test
	public void namesWithoutExtensionEmptyOrNullFindNothing() throws CatalogException {
		DynamicsCrmScriptCatalog catalog = DynamicsCrmScriptCatalog.getDynamicsCrm();
		// The extension is part of the key: OptionSetInfo.rsd exists, yet its bare base name finds
		// nothing.
		assertNull(catalog.getScript("OptionSetInfo"));
		assertFalse(catalog.containsScript("OptionSetInfo"));
		assertNull(catalog.getScript(""));
		assertFalse(catalog.containsScript(""));
		assertNull(catalog.getScript(null));
		assertFalse(catalog.containsScript(null));
	}

	@Test
	public void unknownCatalogHasNoScriptsAndNoRows() throws CatalogException {
		assertFalse(DynamicsCrmScriptCatalog.hasCatalog("NoSuchCatalog"));
		// An unknown name yields an empty catalog rather than an exception, so only hasCatalog
		// tells the two apart.
		DynamicsCrmScriptCatalog catalog = DynamicsCrmScriptCatalog.getCatalog("NoSuchCatalog");
		assertEquals(0, catalog.getScriptNames().length);
		assertTrue(catalog.getRows().isEmpty());
		assertNull(catalog.getScript("OptionSetInfo.rsd"));
	}

	@Test
	public void optionSetInfoRowMatchesItsScriptInfo() throws CatalogException {
		DynamicsCrmScriptCatalog catalog = DynamicsCrmScriptCatalog.getDynamicsCrm();
		Matcher info = Pattern.compile("<rsb:info title=\"([^\"]*)\" description=\"([^\"]*)\"")
				.matcher(catalog.getScript("OptionSetInfo.rsd"));
		assertTrue(info.find());
		// The row holds the kind, then name and value pairs: TABLE, title, the tag's title,
		// description, the tag's description.
		assertArrayEquals(new String[] { "TABLE", "title", info.group(1), "description", info.group(2) },
				catalog.getRows().get(0));
	}
}
