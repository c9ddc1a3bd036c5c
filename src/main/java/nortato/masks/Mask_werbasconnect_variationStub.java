/*
 * Base class for the variation-selection mask. The constructor looks up a list data source by name
 * and wraps it in an XML list grid that shows its "DESC" column and is keyed by "ID". The grid's
 * three output hooks forward to protected methods that return their input unchanged, so a subclass
 * can override them to change what the grid produces. show, onSelectVariation and reloadDialog are
 * left for the subclass to implement.
 */
package nortato.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerXMLList;
import AppServer.basic.PDAppServerXMLListInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

public abstract class Mask_werbasconnect_variationStub extends PDMaskEquivalent{
	protected PDAppServerList WOW_WerbasConnectVariationRAMList;
	
	protected PDAppServerXMLList list_variationGrid;

	public Mask_werbasconnect_variationStub(Session session, String instance) throws PDAppServerException{
		// The FileManager is cast from the session parameter "fileManager".
		super(instance,(FileManager)session.getParam("fileManager"));
	
		// This must be assigned before the grid below is built, because the grid wraps this data
		// source.
		WOW_WerbasConnectVariationRAMList = getListDatasource(session,"WOW_WerbasConnectVariationRAMList");
		list_variationGrid = new PDAppServerXMLList(new PDAppServerXMLListInfo(this, WOW_WerbasConnectVariationRAMList,"variationGrid","ID",
			new String[]{"DESC"},
			40,
			session.realSessionID)){
		
			public String processOutput(String inString){
				return variationGrid_processOutput( inString);
			}
			
			public String[] convertVirtualFieldnames(String[] fieldnames){
				return variationGrid_convertVirtualFieldnames(fieldnames);
			}
		
			public PDAppServerListRow convertVirtualListRow(PDAppServerListRow listRow){
				return variationGrid_convertVirtualListRow(listRow);
			}	
		};
	
	}

	public abstract void show(Session session, java.util.Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException;
	public String getMaskName() {
		return "werbasconnect_variation";
	}
	public void valueupdate(Session session, java.util.Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException{
		// Only the container's draw mode is switched here; the mask layout itself is not
		// re-inserted.
		xmlc.setDrawMode("valueupdate");
	}
	public abstract void onSelectVariation(Session session, java.util.Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException;
	public abstract void reloadDialog(Session session, java.util.Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException;

	// processOutput and convertVirtualFieldnames and convertVirtualListRow

protected String variationGrid_processOutput(String inString){
	// By default the grid output passes through unchanged.
	return inString;
}

protected String[] variationGrid_convertVirtualFieldnames(String[] fieldnames){
	return fieldnames;
}

protected PDAppServerListRow variationGrid_convertVirtualListRow(PDAppServerListRow listRow){
	return listRow;
}
}
