/*
 * Holds a fixed set of XML script texts and descriptive rows in memory, built once when the class
 * loads and filed under an upper-cased catalog name. The static initializer fills one table that
 * maps upper-case script file names to script text, and initRowTable fills a row list under the
 * same catalog key. getCatalog and getDynamicsCrm hand out a fresh instance that points at those
 * shared structures. The instance methods then look scripts up without regard to case, test for
 * them, list their names or return the rows. Every instance for one catalog shares the same table
 * and list, so a change made through getRows is seen by all of them.
 */
package NorriRia;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Instances come only from getCatalog or getDynamicsCrm, because the constructor is private. Each
 * instance is a thin view over the static registries for one catalog name.
 */
public class DynamicsCrmScriptCatalog {

	/**
	 * Starts as an empty table of its own. getCatalog swaps it for the shared catalog table when
	 * the name is known. Keys are upper-case file names that keep their extension, such as
	 * "SYS_TABLES.RSD" or "ASSIGN.RSB", and values are the script text.
	 */
	private Hashtable<String, String> scripts = new Hashtable<String, String>();
	/**
	 * Starts empty and is replaced by the shared row list for a known catalog. Each array begins
	 * with a kind tag, followed by alternating attribute names and values, as built in addInfoRow.
	 */
	private List<String[]> rows = new ArrayList<String[]>();

	/**
	 * Registry of script tables keyed by upper-cased catalog name. It is filled only in the static
	 * initializer, with the single key "DYNAMICSCRM", so hasCatalog is true only for names that
	 * upper-case to that.
	 */
	private static Hashtable<String, Hashtable<String, String>> catalogScripts = new Hashtable<String, Hashtable<String, String>>();
	/**
	 * Parallel registry of row lists under the same keys as catalogScripts. getCatalog reads both
	 * with one key, so a catalog must be registered in both; otherwise its rows would come back
	 * null.
	 */
	private static Hashtable<String, List<String[]>> catalogRows = new Hashtable<String, List<String[]>>();

	/**
	 * Private so that callers cannot build an instance that skips the catalog lookup in
	 * getCatalog.
	 */
	private DynamicsCrmScriptCatalog() {
	}

	/**
	 * Returns the script text, or null for a null, empty or unknown name. The match ignores case,
	 * but the name must include the file extension, because the keys were stored that way.
	 */
	public String getScript(String name) {
		String script = null;
		if (name != null && name.length() > 0) {
			// Upper-casing mirrors how the keys were stored. For example, "Sys_Tables.rsd" becomes
			// "SYS_TABLES.RSD" and is found, while "sys_tables" without ".rsd" is not.
			String key = name.toUpperCase();
			if (scripts.containsKey(key)) {
				script = scripts.get(key);
			}
		}
		// Stays null when the guard or the key check fails, so callers must handle a null result
		// instead of an exception.
		return script;
	}

	/**
	 * Returns the live list, not a copy. For a known catalog this is the shared static list, so
	 * adding or removing entries changes what every other instance and every later getCatalog call
	 * sees.
	 */
	public List<String[]> getRows() {
		return rows;
	}

	/**
	 * Hashtable never holds null values, so this is true exactly when the upper-cased, non-empty
	 * name is a stored key.
	 */
	public boolean containsScript(String name) {
		return getScript(name) != null;
	}

	/**
	 * Returns the stored upper-case names, extensions included. The order is the table's
	 * enumeration order, which is neither insertion order nor alphabetical. For the catalog built
	 * below this yields 22 names; an unknown catalog yields a zero-length array.
	 */
	public String[] getScriptNames() {
		Enumeration<String> en = scripts.keys();
		// The array is sized from the table's current count, so the loop fills each slot exactly
		// once.
		String[] names = new String[scripts.size()];
		int i = 0;
		while (en.hasMoreElements()) {
			names[i++] = en.nextElement();
		}
		return names;
	}

	static {
		// Rows are registered in the same class initialization as the scripts. As a result,
		// whenever catalogScripts has a key, catalogRows has a non-null list for it, which
		// getCatalog relies on.
		initRowTable();
		// The table is put into the registry before it is filled. Because the registry holds the
		// same reference, every later put below is visible through catalogScripts.
		Hashtable<String, String> hashScripts = new Hashtable<String, String>();
		catalogScripts.put("DynamicsCRM".toUpperCase(), hashScripts);
		// The builder is used only for the first, longest script and is cleared right after. The
		// remaining scripts are stored straight from literals.
		StringBuilder scriptBuilder = new StringBuilder();
    // This table-style script declares the columns it exposes and copies each input attribute that
    // is present, mapping TableName onto Table. It then sends GET, POST, Merge and DELETE requests
    // each to its own operation, passing _input and pushing the results.
    scriptBuilder.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"OptionSetInfo\" description=\"Gets basic information about the OptionSet values available for a given table and displays the mapping of OptionSet string values to OptionSet int values.\"><attr name=\"TableName\" xs:type=\"string\" readonly=\"false\" key=\"true\" isNullable=\"false\" description=\"The table to retrieve information about. This must be specified as an input.\" /><attr name=\"ColumnName\" xs:type=\"string\" readonly=\"false\" key=\"true\" isNullable=\"false\" description=\"The internal name of the column.\" /><attr name=\"DisplayName\" xs:type=\"string\" readonly=\"false\" key=\"false\" isNullable=\"false\" description=\"The column name.\" /><attr name=\"OptionSetString\" xs:type=\"string\" readonly=\"false\" key=\"false\" isNullable=\"false\" description=\"A string value for the OptionSet column.\" /><attr name=\"OptionSetInt\" xs:type=\"integer\" readonly=\"false\" key=\"true\" isNullable=\"false\" description=\"A int value for the OptionSet column.\" /><attr name=\"DataType\" xs:type=\"string\" readonly=\"true\" required=\"false\" description=\"The system data type for the column.\" /><attr name=\"DataSourceDataType\" xs:type=\"string\" readonly=\"true\" required=\"false\" description=\"The Dynamics CRM data type for the column before conversion to the system data type.\" /><attr name=\"Description\" xs:type=\"string\" readonly=\"true\" required=\"false\" description=\"A description for the column if available.\" /><attr name=\"IsReadOnly\" xs:type=\"boolean\" readonly=\"true\" required=\"false\" description=\"Boolean determining if the column is read-only or not.\" /><output name=\"*\" desc=\"\" /></rsb:info><rsb:check attr=\"_input.TableName\"><rsb:set attr=\"_input.Table\" value=\"[_input.TableName]\" /></rsb:check><rsb:check attr=\"_input.DisplayName\"><rsb:set attr=\"_input.DisplayName\" value=\"[_input.DisplayName]\" /></rsb:check><rsb:check attr=\"_input.OptionSetString\"><rsb:set attr=\"_input.OptionSetString\" value=\"[_input.OptionSetString]\" /></rsb:check><rsb:check attr=\"_input.OptionSetInt\"><rsb:set attr=\"_input.OptionSetInt\" value=\"[_input.OptionSetInt]\" /></rsb:check><rsb:check attr=\"_input.ColumnName\"><rsb:set attr=\"_input.ColumnName\" value=\"[_input.ColumnName]\" /></rsb:check><rsb:check attr=\"_input.DataType\"><rsb:set attr=\"_input.DataType\" value=\"[_input.DataType]\" /></rsb:check><rsb:check attr=\"_input.DataSourceDataType\"><rsb:set attr=\"_input.DataSourceDataType\" value=\"[_input.DataSourceDataType]\" /></rsb:check><rsb:check attr=\"_input.Description\"><rsb:set attr=\"_input.Description\" value=\"[_input.Description]\" /></rsb:check><rsb:script method=\"GET\"><rsb:call op=\"dynamicscrmadoGetPicklistMapping\" in=\"_input\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"POST\"><rsb:call op=\"dynamicscrmadoExecutePostOptionSet\" in=\"_input\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"Merge\"><rsb:call op=\"dynamicscrmadoExecuteMergeOptionSet\" in=\"_input\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"DELETE\"><rsb:call op=\"dynamicscrmadoExecuteDeleteOptionSet\" in=\"_input\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
    // Table-style scripts are stored with ".RSD" and procedure scripts with ".RSB", and lookups
    // must use the same extension.
    hashScripts.put("OPTIONSETINFO.RSD", scriptBuilder.toString());
    // Resets the builder to zero length, so its content is not held by the builder after the put.
    scriptBuilder.setLength(0);
    // Minimal table script with no columns that only calls the connect operation and pushes its
    // result, so reading it tests a connection.
    hashScripts.put("SYS_CONNECT.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\"></rsb:info><rsb:call op=\"dynamicscrmadoExecuteConnect\"><rsb:push /></rsb:call></rsb:script>");
    // Copies the required Table input into global.table, then selects one operation per method:
    // GET, MERGE, POST, DELETE and GETDELETED. Each receives both global and _input.
    hashScripts.put("SYS_DATA.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_data\" description=\"This is a system table that provides data from the specified MSCRM. Normally you do not use this table directly. It is used when you access data from custom lists.\"><attr name=\"Id\" desc=\"Name of the item being passed in.\" key=\"true\" /><input name=\"*\" desc=\"Input varies depending on the table.\" /><input name=\"Table\" desc=\"The name of the table.\" required=\"true\" /><input name=\"query\" desc=\"The SQL query.\" /></rsb:info><rsb:set attr=\"global.table\" value=\"[_input.Table]\" /><rsb:script method=\"GET\"><rsb:call op=\"dynamicscrmadoExecuteSelect\" in=\"global,_input\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"MERGE\"><rsb:call op=\"dynamicscrmadoExecuteMerge\" in=\"global,_input\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"POST\"><rsb:call op=\"dynamicscrmadoExecutePost\" in=\"global,_input\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"DELETE\"><rsb:call op=\"dynamicscrmadoExecuteDelete\" in=\"global,_input\"><rsb:push /></rsb:call></rsb:script><rsb:script method=\"GETDELETED\"><rsb:call op=\"dynamicscrmadoExecuteGetDeleted\" in=\"global,_input\"><rsb:push /></rsb:call></rsb:script></rsb:script>");
    // Declares the index columns and pushes a shared core operation directly, without any
    // attribute setup.
    hashScripts.put("SYS_INDEXES.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Sys_Indexes\" description=\"This is a system table that lists the indexes of the table.\"><attr name=\"IndexName\" desc=\"The name of the index.\" /><attr name=\"ColumnName\" desc=\"The name of the column.\" /><attr name=\"CatalogName\" desc=\"The name of the catalog.\" /><attr name=\"SchemaName\" desc=\"The name of the schema.\" /><attr name=\"TableName\" desc=\"The name of the table.\" /><attr name=\"IsUnique\" xs:type=\"boolean\" desc=\"Indicates whether the index value is unique.\" /><attr name=\"IsPrimary\" xs:type=\"boolean\" desc=\"Indicates whether the column is primary key.\" /><attr name=\"Type\" desc=\"The type of the column.\" /><attr name=\"SortOrder\" desc=\"The order used in the collation of the index.\" /><input name=\"TableName\" desc=\"The name of the table to list indexes for.\" /></rsb:info><rsb:push op=\"coreListIndexes\" /></rsb:script>");
    // Sets global.table from TableName and fixes global.crmversion to a literal before listing
    // columns, so the connection's own version setting is not consulted here.
    hashScripts.put("SYS_TABLECOLUMNS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_tablecolumns\" description=\"This scripts lists the table columns.\"><attr name=\"ColumnName\" desc=\"The name of the column.\" /><attr name=\"ColumnSize\" desc=\"The size of the column.\" /><attr name=\"IsKey\" desc=\"Whether or not the column is a key.\" xs:type=\"boolean\" /><attr name=\"SystemDataType\" desc=\"The data type of the column.\" /><attr name=\"IsReadOnly\" desc=\"Whether or not the column is read-only.\" xs:type=\"boolean\" /><attr name=\"IsOwnedByDB\" desc=\"Whether or not the column is marked as primary for Entity Framework.\" xs:type=\"boolean\" /><attr name=\"IsDbGenerated\" desc=\"Whether or not the column is marked as a database generated field for Entity Framework.\" xs:type=\"boolean\" /><attr name=\"Description\" desc=\"The description of the column.\" /><input name=\"TableName\" desc=\"The name of the table to describe.\" /></rsb:info><rsb:set attr=\"global.table\" value=\"[_input.TableName]\" /><rsb:set attr=\"global.crmversion\" value=\"CRM2011\" /><rsb:call op=\"dynamicscrmadoListColumns\" in=\"global\" out=column><rsb:push item=column /></rsb:call></rsb:script>");
    // Like sys_tablecolumns, it fixes global.crmversion to the same literal before listing tables.
    // It passes both _input and global to the operation.
    hashScripts.put("SYS_TABLES.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_tables\" description=\"Lists the available tables.\"><attr name=\"Id\" /><attr name=\"SchemaName\" /><attr name=\"CatalogName\" /><attr name=\"TableType#\" /><attr name=\"TableName\" desc=\"The name of the table.\" /></rsb:info><rsb:set attr=\"global.crmversion\" value=\"CRM2011\" /><rsb:call op=\"dynamicscrmadoListTables\" in=\"_input,global\" output=\"table\"><rsb:push item=\"table\" /></rsb:call></rsb:script>");
    // Procedure scripts carry other:storedproceduretype. This one copies its four required inputs
    // into global. It overrides global.crmversion with the lower-cased connection value only when
    // _connection.crmversion is set, then pushes the assign operation with global.
    hashScripts.put("ASSIGN.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"Assign\" description=\"Assigns a record to a specified user or team. The Table parameter specifies the entity type, and the AssigneeType parameter accepts either 'User' or 'Team'.\" other:storedproceduretype=\"Action\"><input name=\"Table\" description=\"The table that has the item being assigned.\" required='true' /><input name=\"Id\" description=\"The GUID of the item that is being assigned.\" required='true' /><input name=\"AssigneeType\" description=\"The type of the assignee.  Accepted types are User or Team.\" values='User, Team' required='true' /><input name=\"AssigneeID\" description=\"The GUID of the assignee.\" required='true' /><output name=\"Success\" desc=\"This field is true if the object was assigned to the new assignee, false otherwise.\" /></rsb:info><rsb:set attr=\"global.table\" value=\"[_input.Table]\" /><rsb:set attr=\"global.id\" value=\"[_input.Id]\" /><rsb:set attr=\"global.assigneetype\" value=\"[_input.AssigneeType]\" /><rsb:set attr=\"global.assigneeid\" value=\"[_input.AssigneeID]\" /><rsb:check attr=\"_connection.crmversion\"><rsb:set attr=\"global.crmversion\" value=\"[_connection.crmversion | tolower()]\" /></rsb:check><rsb:push op=\"dynamicscrmadoAssign\" in=\"global\" /></rsb:script>");
    // RelatedEntityId# and RelatedEntityLogicalName# end in "#", as the inputs are declared. All
    // inputs pass straight through _input to the operation.
    hashScripts.put("ASSOCIATEREQUEST.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"AssociateRequest\" description=\"Associates two entities via a named relationship. The RelationshipName must be a valid relationship name defined in Dynamics CRM.\" other:storedproceduretype=\"Action\"><input name=\"RelationshipName\" desc=\"Name of the relationship to be used for the association.\" required=\"true\" /><input name=\"TargetId\" desc=\"Id of the target to add associations to.\" required=\"true\" /><input name=\"TargetLogicalName\" desc=\"The logical name of the target to add associations to.\" required=\"true\" /><input name=\"RelatedEntityId#\" desc=\"Id of an entity to relate to the target.\" required=\"true\" /><input name=\"RelatedEntityLogicalName#\" desc=\"Logical name of the entity to relate to the target.\" required=\"true\" /></rsb:info><rsb:push op=\"dynamicscrmadoAssociateRequest\" in=\"_input\" /></rsb:script>");
    // The call receives no in list. Its declared outputs cover success, the schema file, and
    // Base64 file data for when no output folder or stream is set.
    hashScripts.put("CREATESCHEMA.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"CreateSchema\" description=\"Creates a custom schema file based on the CRM View name, FetchXML expression, or SQL query. If Query is not specified, the TableName should be set to an existing CRM View name.\" other:storedproceduretype=\"CreateSchema\"><input name=\"TableName\" desc=\"The name for the new table. If Query is not specified, this should be set to an existing CRM View name.\" required='true' /><input name=\"Query\" desc=\"The SQL query or FetchXML expression for table.\" /><input name=\"Description\" desc=\"An optional description for the table.\" /><input name=\"WriteToFile\" desc=\"Wheather to write the contents of this stored procedure to a file or not (Default = true) needs to be set to false to output FileStream of FileData\" /><input name=\"FileStream\" desc=\"An instance of an output stream where file data is written to. Only used if OutputFolder is not set.\" streamoutput=\"true\" /><output name=\"Success\" desc='Whether or not the schema was created successfully.' /><output name='SchemaFile' desc='The generated schema file.' /><output name=\"FileData\" desc=\"File data that will be outputted encoded in Base64 if the OutputFolder and FileStream inputs are not set.\" /></rsb:info><rsb:call op=\"dynamicscrmadoCreateSchema\"><rsb:push /></rsb:call></rsb:script>");
    hashScripts.put("DISASSOCIATEREQUEST.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"DisassociateRequest\" description=\"Removes an association between two entities via a named relationship. The RelationshipName must be a valid relationship name defined in Dynamics CRM.\" other:storedproceduretype=\"Action\"><input name=\"RelationshipName\" desc=\"Name of the relationship to be used for the disassociation.\" required=\"true\" /><input name=\"TargetId\" desc=\"Id of the target to remove associations from.\" required=\"true\" /><input name=\"TargetLogicalName\" desc=\"The logical name of the target to remove associations from.\" required=\"true\" /><input name=\"RelatedEntityId#\" desc=\"Id of an entity to disassociate from the target.\" required=\"true\" /><input name=\"RelatedEntityLogicalName#\" desc=\"Logical name of the entity to disassociate from the target.\" required=\"true\" /></rsb:info><rsb:push op=\"dynamicscrmadoDisassociateRequest\" in=\"_input\" output=\"outquery\" /></rsb:script>");
    hashScripts.put("EXECUTEWORKFLOW.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"ExecuteWorkflow\" description=\"Executes a workflow on a specified entity. The WorkflowId must be the GUID of an activated workflow in Dynamics CRM. The procedure returns the Id of the resulting AsyncOperation.\" other:storedproceduretype=\"Action\"><input name=\"EntityId\" desc=\"Id of the entity to be executed for the workflow.\" required=\"true\" /><input name=\"WorkflowId\" desc=\"Id of the workflow to be executed.\" required=\"true\" /><output name=\"Id\" desc=\"Id of the AsyncOperation. \" /></rsb:info><rsb:push op=\"dynamicscrmadoExecuteWorkflow\" in=\"_input\" /></rsb:script>");
    // Declares two required inputs and pushes its operation with no in list.
    hashScripts.put("GENERATEDEVICECREDENTIAL.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GenerateDeviceCredential\" description=\"Generates the device name and password, which are used for Dynamics CRM Online authentication. This is currently deprecated\" other:storedproceduretype=\"Action\"><input name='DeviceCredentialLocation' desc='The file path to store the device name and device password. This attribute is used in only Windows Live Id authentication in Dynamic CRM Online.' required=\"true\" /><input name='DeviceCredentialPassword' desc='The password to encrypt the device password. If the password is empty, the device password will not be encrypted. This attribute is used in only Windows Live Id authentication in Dynamic CRM Online.' required=\"true\" /><output name=\"DeviceName\" desc=\"The user-defined Windows Live Services device Id. \" /><output name=\"DevicePassword\" desc=\"The user-defined Windows Live Services device password.\" /><output name=\"Success\" desc=\"Indicates whether the stored procedure was successful.\" /></rsb:info><rsb:push op=\"dynamicscrmadoGenerateDeviceCredential\" /></rsb:script>");
    // Sets operationName and pushes a generic operation shared with the next OAuth script and the
    // refresh script, so that attribute decides which OAuth step runs.
    hashScripts.put("GETOAUTHACCESSTOKEN.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetOAuthAccessToken\" desc=\"If using a Windows application, set Authmode to App. If using a Web app, set Authmode to Web and specify the Verifier obtained by GetOAuthAuthorizationUrl.\" other:storedproceduretype=\"OAuth\"><input name=\"Authmode\" desc=\"The type of authentication mode to use. Select App for getting authentication tokens via a desktop app. Select Web for getting authentication tokens via a Web app.\" values=\"APP,WEB\" default=\"APP\" /><input name=\"Verifier\" desc=\"The verifier token returned by Dynamics CRM after using the URL obtained with GetOAuthAuthorizationUrl.\" /><input name=\"CallbackUrl\" desc=\"The page to return the user to after authorization is complete.\" /><input name=\"Prompt\" description=\"Defaults to 'select_account' which prompts the user to select account while authenticating. Set to 'None', for no prompt, 'login' to force user to enter their credentials or 'consent' to trigger the OAuth consent dialog after the user signs in, asking the user to grant permissions to the app.\" /><input name=\"*\" /><output name=\"Scope\" desc=\"The scope of permissions for the app.\" /><output name=\"OAuthRefreshToken\" desc='A token that may be used to obtain a new access token.' /><output name=\"OAuthAccessToken\" desc=\"The OAuth access token.\" /><output name=\"ExpiresIn\" desc='The remaining lifetime on the access token. A -1 denotes that it will not expire.' /><output name=\"_persist_serverversion\" desc=\"The server version for Dynamics CRM Server.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" /><rsb:push op=\"dynamicscrmadoExecuteOperation\" output=\"out\" /></rsb:script>");
    hashScripts.put("GETOAUTHAUTHORIZATIONURL.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetOAuthAuthorizationUrl\" desc=\"Gets the authorization URL that must be opened separately by the user to grant access to your application.\" other:storedproceduretype=\"OAuth\"><input name=\"OAuthServerUrl\" desc=\"The url which located the ADFS server.\" /><input name=\"CallbackUrl\" desc=\"The page to return the user after authorization is complete.\" /><input name=\"Grant_Type\" desc=\"The type of authorization to be granted for your app. If this is set to code, the stored procedure will return an authorization URL containing the verifier code in a query string parameter, which you will need to submit back with the GetOAuthAccessToken stored procedure. Implicit will cause the OAuth access token to be returned directly in the URL.\" values=\"Implicit,Code\" /><input name=\"State\" desc=\"Any value that you wish to be sent with the callback.\" /><input name=\"Prompt\" description=\"Defaults to 'select_account' which prompts the user to select account while authenticating. Set to 'None', for no prompt, 'login' to force user to enter their credentials or 'consent' to trigger the OAuth consent dialog after the user signs in, asking the user to grant permissions to the app.\" /><input name=\"*\" /><output name=\"Url\" desc=\"The authorization url.\" /></rsb:info><rsb:set attr=\"operationName\" value=\"GetOAuthAuthorizationUrl\" /><rsb:push op=\"dynamicscrmadoExecuteOperation\" output=\"out\" /></rsb:script>");
    // Takes the lower-cased crmversion when the connection sets it. It calls the operation with
    // _connection and _input and returns only the stsurl value, copied into a new toout item.
    hashScripts.put("GETSTSURL.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"GetSTSUrl\" description=\"Gets the address for the security token service.\" other:storedproceduretype=\"Action\"><input name=\"user\" desc=\"The username for the security token service. Only Dynamics CRM Online requires this parameter.\" /><output name=\"STSUrl\" desc=\"The address for the security token service.\" /></rsb:info><rsb:check attr=\"_connection.crmversion\"><rsb:set attr=\"global.crmversion\" value=\"[_connection.crmversion | tolower()]\" /></rsb:check><rsb:call op=\"dynamicscrmadoGetSTSUrl\" in=\"_connection, _input\" output=\"outquery\"><rsb:set attr='toout.stsurl' value='[outquery.stsurl]' /><rsb:push item=toout /></rsb:call></rsb:script>");
    // Forces authMode to WEB and _input.GrantType to REFRESH before setting operationName. This is
    // how the shared generic operation tells a refresh apart from the two scripts above.
    hashScripts.put("REFRESHOAUTHACCESSTOKEN.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"RefreshOAuthAccessToken\" description=\"Refreshes the OAuth access token used for authentication with AzureDataCatalog.\" other:storedproceduretype=\"OAuth\"><input name=\"OAuthRefreshToken\" desc=\"Set this to the token value that expired.\" required=\"true\" /><input name=\"OAuthServerUrl\" desc=\"The url which located the ADFS server.\" /><input name=\"*\" /><output name=\"OAuthAccessToken\" desc='The authentication token returned from AzureDataCatalog. This can be used in subsequent calls to other operations for this particular service.' /><output name=\"OAuthRefreshToken\" desc='This is the same as the access token.' /><output name=\"ExpiresIn\" desc='The remaining lifetime on the access token.' /></rsb:info><rsb:set attr=\"authMode\" value=\"WEB\" /><rsb:set attr=\"_input.GrantType\" value=\"REFRESH\" /><rsb:set attr=\"operationName\" value=\"RefreshOAuthAccessToken\" /><rsb:push op=\"dynamicscrmadoExecuteOperation\" output=\"out\" /></rsb:script>");
    // Uses the same optional crmversion copy as Assign, but passes global and _input together.
    hashScripts.put("SETSTATE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SetState\" description=\"Sets the state and status of a record. The StateCode and StatusCode values can be either names (e.g., 'Won') or numeric codes (e.g., '1'), depending on the UseNameForPicklistValue connection property.\" other:storedproceduretype=\"Action\"><input name=\"Table\" desc=\"The name of the table.\" required=\"true\" /><input name=\"Id\" desc=\"The Id of the item to change the state for.\" required=\"true\" /><input name=\"StateCode\" desc=\"The new state code for the item. Value must be a valid state code for the object in Dynamics CRM.\" required=\"true\" /><input name=\"StatusCode\" desc=\"The new status code for the item. Value must be a valid status code for the object in Dynamics CRM.\" required=\"true\" /><output name=\"Success\" desc=\"This field is true if the object's state code and status code were updated, false otherwise.\" /></rsb:info><rsb:check attr=\"_connection.crmversion\"><rsb:set attr=\"global.crmversion\" value=\"[_connection.crmversion | tolower()]\" /></rsb:check><rsb:push op=\"dynamicscrmadoSetState\" in=\"global,_input\" /></rsb:script>");
    // Follows the same crmversion pattern as SetState. The attributes arrive as one JSON input, as
    // its description states.
    hashScripts.put("UPDATEREQUEST.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"UpdateRequest\" description=\"Updates a record using JSON-formatted attributes. This is useful for complex updates that involve multiple attribute types, including OptionSetValue and EntityReference.\" other:storedproceduretype=\"Action\"><input name=\"Entityset\" description=\"The entity name that has the item being updated.\" required='true' /><input name=\"Id\" description=\"The GUID of the item that is being updated.\" required='true' /><input name=\"UpdateRequestAttributes\" description=\"The accributes of the update. Accept type is JSON.\" required='true' /><output name=\"Success\" desc=\"This field is true if the object was updated, false otherwise.\" /></rsb:info><rsb:check attr=\"_connection.crmversion\"><rsb:set attr=\"global.crmversion\" value=\"[_connection.crmversion | tolower()]\" /></rsb:check><rsb:push op=\"dynamicscrmadoUpdateRequest\" in=\"global,_input\" /></rsb:script>");
    // Marked other:ishidden. This script and SYS_INSTALLTRIALLICENSE push the same core install
    // operation and differ only in their declared inputs.
    hashScripts.put("SYS_ACTIVATELICENSE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"ProductKey\" required=\"true\" desc=\"The product key to be activated.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
    // Hidden procedure whose CacheType input lists the accepted cache kinds. It pushes a core
    // operation with no extra setup.
    hashScripts.put("SYS_CLEARMETADATACACHE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\"><input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" /><input name=\"Name\" desc=\"The table or procedure name.\" /></rsb:info><rsb:push op=\"coreClearMetadataCache\" /></rsb:script>");
    hashScripts.put("SYS_INSTALLTRIALLICENSE.RSB", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\"><input name=\"Name\" required=\"true\" desc=\"The user name.\" /><input name=\"Email\" required=\"true\" desc=\"The user email address.\" /><input name=\"FileLocation\" required=\"true\" desc=\"The location to store the license file.\" /></rsb:info><rsb:push op=\"coreInstallLicense\" /></rsb:script>");
    // Marked other:isinternal. It declares one extension column and calls no operation, so it
    // carries metadata only.
    hashScripts.put("SYS_EXTENSIONCOLUMNS.RSD", "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\"><rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\"><attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" /></rsb:info></rsb:script>");
	}

	/**
	 * Shortcut for the one catalog registered above. "DynamicsCRM" upper-cases to the same key
	 * used in the static initializer.
	 */
	public static DynamicsCrmScriptCatalog getDynamicsCrm() throws CatalogException {
		return getCatalog("DynamicsCRM");
	}

	/**
	 * Checks only the script registry. The name must be non-null, since toUpperCase is called on
	 * it directly.
	 */
	public static boolean hasCatalog(String catalog) {
		return catalogScripts.containsKey(catalog.toUpperCase());
	}

	/**
	 * Builds a new instance on every call; nothing is cached. An unknown name returns an instance
	 * with empty scripts and rows rather than failing, so getScript gives null and getScriptNames
	 * gives an empty array.
	 */
	public static DynamicsCrmScriptCatalog getCatalog(String catalog) throws CatalogException {
		// Upper-casing makes "dynamicscrm", "DynamicsCRM" and "DYNAMICSCRM" all match the one key.
		// A null name fails here before any lookup.
		String cat = catalog.toUpperCase();
		DynamicsCrmScriptCatalog scriptCatalog = new DynamicsCrmScriptCatalog();
		if (catalogScripts.containsKey(cat)) {
			// Assigns the shared table by reference, replacing the empty table created by the
			// field initializer.
			scriptCatalog.scripts = catalogScripts.get(cat);
			// Taken with the same key. It is non-null because the static initializer registers
			// rows and scripts together.
			scriptCatalog.rows = catalogRows.get(cat);
		}
		return scriptCatalog;
	}

	/**
	 * Must run before anything reads catalogRows. The static initializer calls it first, and the
	 * static fields above are initialized before the static block runs.
	 */
	private static void initRowTable() {
		List<String[]> rows = new ArrayList<String[]>();
		// The list is registered before rows are added, so addInfoRow fills the same list the
		// registry holds.
		catalogRows.put("DynamicsCRM".toUpperCase(), rows);
    addInfoRow(rows);
	}

	/**
	 * Adds one row that repeats the OptionSetInfo script's title and description. The row has the
	 * kind tag "TABLE" at index 0, then name and value pairs: "title" at 1, its value at 2,
	 * "description" at 3, and its value at 4.
	 */
	private static void addInfoRow(List<String[]> rows) {
		// OptionSetInfo.rsd
		rows.add(new String[] { "TABLE", "title", "OptionSetInfo", "description", "Gets basic information about the OptionSet values available for a given table and displays the mapping of OptionSet string values to OptionSet int values." });
	}

}
