package NorriRia;

/**
 * The checked exception named in the throws clauses of DynamicsCrmScriptCatalog.getDynamicsCrm
 * and getCatalog. Nothing throws it yet.
 */
public class CatalogException extends Exception {
}
