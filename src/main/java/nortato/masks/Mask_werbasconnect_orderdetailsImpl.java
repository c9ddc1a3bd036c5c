/*
 * Shows one werbasconnect order as a read-only form and offers a menu entry that finishes it. The
 * order is handed in through setWCOrderInfo and is copied into the edit widgets only when show
 * runs, so it must be set before show to appear. The mask also takes part in navigation.
 * intializeMenu adds a finish entry while the module application has a selected order,
 * menuItemPressed clears that selection and notifies the module, and back removes the entry once
 * no order is selected.
 */
package nortato.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalBackFunctionCallbackInterface;
import AppServer.interface_logic.InternalBackFunctionInterface2;
import AppServer.interface_logic.InternalGUIComponentInterface;
import AppServer.interface_logic.InternalNavigationMenuCallbackInterface;
import AppServer.interface_logic.InternalNavigationMenuInterface;

import java.util.Hashtable;

import navigationmenu.MenuPunkt;

import nortato.application.WerbasConnectCommunicationInterfaceApplication;

public class Mask_werbasconnect_orderdetailsImpl extends Mask_werbasconnect_orderdetailsStub implements InternalBackFunctionInterface2, InternalNavigationMenuInterface{
	
	private WerbasConnectCommunicationInterfaceApplication myApp;
	private InternalBackFunctionCallbackInterface callback;
	private InternalNavigationMenuCallbackInterface contentMenuInterfaceCallback;
	private MenuPunkt menu_orderDone;
	
	/**
	 * Stays null until setWCOrderInfo is called; while it is null, show renders the disabled
	 * widgets without setting any values.
	 */
	private WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO order_info = null;
	
	public Mask_werbasconnect_orderdetailsImpl(Session session, String instance) throws PDAppServerException
	  {
	    super(session, instance);
	  }

	  public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	  {

	    myApp = (WerbasConnectCommunicationInterfaceApplication)application.getRegisteredModuleApplication("nortato");
	    // Every edit is disabled, so the form can only display the order.
	    edit_body.setVisibleStateDisabled();
	    edit_city.setVisibleStateDisabled();
	    edit_fax.setVisibleStateDisabled();
	    edit_kba2.setVisibleStateDisabled();
	    edit_kba3.setVisibleStateDisabled();
	    edit_man.setVisibleStateDisabled();
	    edit_milage.setVisibleStateDisabled();
	    edit_name.setVisibleStateDisabled();
	    edit_plate.setVisibleStateDisabled();
	    edit_street.setVisibleStateDisabled();
	    edit_telefon.setVisibleStateDisabled();
	    edit_ordernr.setVisibleStateDisabled();
	    edit_order_date.setVisibleStateDisabled();
	    
	    
	    if ( order_info != null){
	    	
	    	// CLIENT and CAR are dereferenced without checks, so any order passed in must carry
	    	// both.
	    	WerbasConnectCommunicationInterfaceApplication.WC_CLIENT_INFO client_info = order_info.CLIENT;
	    	WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO car_info = order_info.CAR;
	    	
	    	// ID is used as is, DATE falls back to "---", and every other missing string falls
	    	// back to an empty one.
	    	edit_ordernr.setValue(order_info.ID);
	    	edit_order_date.setValue((order_info.DATE != null) ? order_info.DATE : "---" );
	    	String name1 = (client_info.NAME1 != null) ? client_info.NAME1 : "";
	    	String name2 = (client_info.NAME2 != null) ? client_info.NAME2 : "";
	    	String zip = (client_info.CITYCODE != null) ? client_info.CITYCODE : "";
	    	String city = (client_info.CITY != null) ? client_info.CITY : "";
	    	// Parts are joined with a space even when one is missing. NAME1 "A" with NAME2 null
	    	// gives "A ", and both null give a single space; zip and city behave the same way.
	    	edit_name.setValue( name1 + " " + name2 );
	    	edit_street.setValue( (client_info.STREET != null) ? client_info.STREET : "" );
	    	edit_city.setValue( zip + " " + city );
	    	edit_telefon.setValue( (client_info.TEL1 != null) ? client_info.TEL1 : "" );
	    	edit_fax.setValue( (client_info.FAX1 != null) ? client_info.FAX1 : "" );
	    	edit_plate.setValue( (car_info.PLATE != null) ? car_info.PLATE : "" );
	    	edit_man.setValue( (car_info.MANUFACTURER != null) ? car_info.MANUFACTURER : "" );
	    	edit_body.setValue( (car_info.MODELL != null) ? car_info.MODELL : "" );
	    	edit_milage.setValue( (car_info.MILAGE != null) ? car_info.MILAGE : "" );
	    	edit_kba2.setValue( (car_info.KBA_ZU2 != null) ? car_info.KBA_ZU2 : "" );
	    	edit_kba3.setValue( (car_info.KBA_ZU3 != null) ? car_info.KBA_ZU3 : "" );
	    }
	    
	    xmlContainer.insertValue(edit_body.show(params));
	    xmlContainer.insertValue(edit_city.show(params));
	    xmlContainer.insertValue(edit_fax.show(params));
	    xmlContainer.insertValue(edit_kba2.show(params));
	    xmlContainer.insertValue(edit_kba3.show(params));
	    xmlContainer.insertValue(edit_man.show(params));
	    xmlContainer.insertValue(edit_milage.show(params));
	    xmlContainer.insertValue(edit_name.show(params));
	    xmlContainer.insertValue(edit_plate.show(params));
	    xmlContainer.insertValue(edit_street.show(params));
	    xmlContainer.insertValue(edit_telefon.show(params));
	    xmlContainer.insertValue(edit_ordernr.show(params));
	    xmlContainer.insertValue(edit_order_date.show(params));
	    
	    xmlContainer.insertMask(getMaskLayout());
	    
	  }
	  
	  public void setWCOrderInfo(WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO wc_order_info, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	  {
		  // Only keeps the reference; the widgets are filled on the next show, and the other
		  // parameters are not used.
		  order_info = wc_order_info;
	  }
	  
	  public void onClose(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	  {
	  }

	  public boolean back(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	  {
		  // The entry is removed only once no order is selected; while an order is still selected,
		  // it stays. This reads myApp, so show or intializeMenu must have set it.
		  if (this.contentMenuInterfaceCallback != null && myApp.selectedWC_ORDER_INFO == null ) {
			  this.contentMenuInterfaceCallback.removeMenuItem(this.menu_orderDone, session, params, xmlContainer);
		  }
	    // Leaving the mask is always allowed.
	    return true;
	  }

	  public void setBackButtonInterface(InternalGUIComponentInterface guiComponentInterface, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
	    throws PDAppServerException
	  {
	  }

	  public void setInternalBackFunctionCallbackInterface(InternalBackFunctionCallbackInterface callback, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
	    throws PDAppServerException
	  {
	    this.callback = callback;
	  }

	  public void intializeMenu(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		  if ( this.contentMenuInterfaceCallback != null){
			  // If show has not set myApp yet, it is fetched here so that the selection check
			  // below can run.
			  if ( myApp == null ) {
				  myApp = (WerbasConnectCommunicationInterfaceApplication)application.getRegisteredModuleApplication("nortato");
			  }
			  // The finish entry is created and appended at the end of the menu only while the
			  // module has a selected order.
			  if ( myApp.selectedWC_ORDER_INFO != null){
				  this.menu_orderDone = new MenuPunkt("Auftrag beenden", 0, 25507);
				  this.menu_orderDone.setStatus(2);
				  this.contentMenuInterfaceCallback.addMenuItem_end(null, this.menu_orderDone, session, params, xmlContainer);
			  }
		  }
	  }

	  /**
	   * A press is compared against menu_orderDone, which exists only if intializeMenu added it;
	   * without it every press is ignored.
	   */
	  public void menuItemPressed(MenuPunkt menuItem, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		  if (this.contentMenuInterfaceCallback != null && this.menu_orderDone != null) {
			  // Entries are matched by id, not by object identity.
			  if (menuItem.getId() == this.menu_orderDone.getId()) {
				  // The client information, the instance selection and the static order info are
				  // all cleared before the module is notified with code 8, so the notified
				  // function runs with no order selected.
				  application.setClientInformation(null, session, params, xmlContainer);
				  myApp.selectedWC_ORDER_INFO = null;
				  WerbasConnectCommunicationInterfaceApplication.setOrderInfo(null);
				  myApp.notifyCommunicationInterfaceReceiveFunction(8, session, params, xmlContainer);
			  }
		  }  
	  }

	  public void setInternalNavigationMenuCallbackInterface(InternalNavigationMenuCallbackInterface callback, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException {
		  // Without this callback, intializeMenu and menuItemPressed do nothing, and back only
		  // returns true.
		  this.contentMenuInterfaceCallback = callback;
	  }	  
}
