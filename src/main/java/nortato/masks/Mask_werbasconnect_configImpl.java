/*
 * Backs the configuration mask for the werbasconnect interface. show loads the stored interface
 * parameters into the inherited widgets, and onSave writes the widget values back.
 * changeInterfaceStatus reacts to the status checkbox: it hides or reveals the connection fields,
 * persists the status and starts or stops the interface drivers. Every read and write goes through
 * CommunicationInterfaceApplication's static get and set of named configuration parameters, so the
 * parameter keys used here are shared with the rest of the interface. show caches the module
 * application in myApp, which changeInterfaceStatus dereferences later, so show must run first.
 */
package nortato.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import nortato.application.WerbasConnectCommunicationInterfaceApplication;

public class Mask_werbasconnect_configImpl extends Mask_werbasconnect_configStub
{
	private int[] werbas_ids = new int[4];
	/**
	 * Assigned in show from the module registry entry "nortato"; changeInterfaceStatus uses it
	 * without a null check.
	 */
	private WerbasConnectCommunicationInterfaceApplication myApp;

	public Mask_werbasconnect_configImpl(Session session, String instance) throws PDAppServerException
	{
		super(session, instance);
	}

	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		myApp = (WerbasConnectCommunicationInterfaceApplication)application.getRegisteredModuleApplication("nortato");

		// The status default here is "enabled", so an interface with no stored status shows as
		// active. dispose uses "disabled" as its default, so the same unset state only stops
		// drivers there.
		String status = CommunicationInterfaceApplication.getInterfaceConfigurationParameter(session, "werbasconnect_interface_status", "enabled");
		String server_ip = CommunicationInterfaceApplication.getInterfaceConfigurationParameter(session, "werbasconnect_server_ip", "127.0.0.1");
		String receive_port = CommunicationInterfaceApplication.getInterfaceConfigurationParameter(session, "werbasconnect_receive_port", "610");
		String request_port = CommunicationInterfaceApplication.getInterfaceConfigurationParameter(session, "werbasconnect_request_port", "510");
		String awToHours = CommunicationInterfaceApplication.getInterfaceConfigurationParameter(session, "werbasconnect_convertAWToHours", "0");
		
		edit_server_ip.setValue(server_ip);
		edit_receive_port.setValue(receive_port);
		edit_request_port.setValue(request_port);
		// The stored convert flag goes straight into the checkbox, with "0" when nothing is
		// stored, so the saved form is whatever the checkbox returns in onSave.
		checkbox_convertAW.setValue(awToHours);

		// Only the exact string "enabled" ticks the box. Any other stored value, such as
		// "disabled" or "Enabled", unticks it and hides the connection fields.
		if("enabled".equals(status)){
			checkbox_interface_status.setValue("1");
			label_ip.setVisibleState( "enabled" );

			label_port1.setVisibleState( "enabled" );
			label_port2.setVisibleState( "enabled" );
			edit_server_ip.setVisibleState( "enabled" );
			edit_receive_port.setVisibleState( "enabled" );
			edit_request_port.setVisibleState( "enabled" );

			checkbox_convertAW.setVisibleState( "enabled" );
		}else{
			checkbox_interface_status.setValue("0");
			label_ip.setVisibleState( "hidden" );
			label_port1.setVisibleState( "hidden" );
			label_port2.setVisibleState( "hidden" );
			edit_server_ip.setVisibleState( "hidden" );
			edit_receive_port.setVisibleState( "hidden" );
			edit_request_port.setVisibleState( "hidden" );
	
			checkbox_convertAW.setVisibleState( "hidden" );
		}
		
		// The status checkbox is emitted in both branches and is never hidden here, so the user
		// can always switch the interface back on.
		xmlContainer.insertValue(label_ip.show(params));
		xmlContainer.insertValue(label_port1.show(params));
		xmlContainer.insertValue(label_port2.show(params));
		xmlContainer.insertValue(edit_server_ip.show(params));
		xmlContainer.insertValue(edit_receive_port.show(params));
		xmlContainer.insertValue(edit_request_port.show(params));
		xmlContainer.insertValue(checkbox_interface_status.show(params));
		xmlContainer.insertValue(checkbox_convertAW.show(params));
		xmlContainer.insertMask(getMaskLayout());
	}

	private boolean isNullOrEmpty(String str){
		if ( str == null ) return true;
		if ( str.equals("") ) return true;
		return false;
	}
	
	public void onSave(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		// The field values are stored as entered, without validation, even while the status
		// checkbox is off.
		String server_ip = edit_server_ip.getValue();
		String receive_port = edit_receive_port.getValue();
		String request_port = edit_request_port.getValue();
		String awToHours = checkbox_convertAW.getValue();
		
		CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_server_ip", server_ip);
		CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_receive_port", receive_port);
		CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_request_port", request_port);
		CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_convertAWToHours", awToHours);

		// Only "1" counts as enabled when saving, while changeInterfaceStatus treats everything
		// except "0" as enabled. An empty checkbox value is therefore saved as "disabled" but
		// would start the drivers there.
		if("1".equals(checkbox_interface_status.getValue())){
			CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_interface_status", "enabled");
		}else{
			CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_interface_status", "disabled");
		}
		
		// Saving only persists parameters and does not restart drivers; the container is redrawn
		// in valueupdate mode rather than with a new layout.
		xmlContainer.setDrawMode("valueupdate");
	}

	public void dispose( Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
	{
		// A stored "enabled" status turns this into a restart, stopping the drivers and then
		// starting them again. Any other or missing status only stops them.
		String sts = CommunicationInterfaceApplication.getInterfaceConfigurationParameter(session, "werbasconnect_interface_status", "disabled");
		if ( "enabled".equals(sts) ) {
			((CommunicationInterfaceApplication)this.application.getRegisteredModuleApplication("nortato"))
			.stopCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
			((CommunicationInterfaceApplication)this.application.getRegisteredModuleApplication("nortato"))
			.startCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
		}else{
			((CommunicationInterfaceApplication)this.application.getRegisteredModuleApplication("nortato"))
			.stopCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
		}
	}
	
	public void changeInterfaceStatus(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
	{
		String checkbox_sts = checkbox_interface_status.getValue();
		// Only "0" disables; any other value, including null or empty, takes the enable branch.
		if ( "0".equals(checkbox_sts)) {
			label_ip.setVisibleState( "hidden" );
			label_port1.setVisibleState( "hidden" );
			label_port2.setVisibleState( "hidden" );
			edit_server_ip.setVisibleState( "hidden" );
			edit_receive_port.setVisibleState( "hidden" );
			edit_request_port.setVisibleState( "hidden" );
			checkbox_convertAW.setVisibleState( "hidden" );
			// The new status is persisted at once, without waiting for onSave. The drivers are
			// then stopped through the registry lookup and again through myApp.
			CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_interface_status", "disabled");
			((CommunicationInterfaceApplication)this.application.getRegisteredModuleApplication("nortato"))
				.stopCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
			myApp.stopCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
		}else{
			label_ip.setVisibleState( "enabled" );
			label_port1.setVisibleState( "enabled" );
			label_port2.setVisibleState( "enabled" );
			edit_server_ip.setVisibleState( "enabled" );
			edit_receive_port.setVisibleState( "enabled" );
			edit_request_port.setVisibleState( "enabled" );
			checkbox_convertAW.setVisibleState( "enabled" );
			CommunicationInterfaceApplication.setInterfaceConfigurationParameter(session, "werbasconnect_interface_status", "enabled");
			((CommunicationInterfaceApplication)this.application.getRegisteredModuleApplication("nortato"))
				.startCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
			myApp.startCommunicationInterfaceApplicationDrivers(session, params, xmlContainer);
		}
		// Only the connection widgets are re-sent in valueupdate mode; the status checkbox and the
		// mask layout are not inserted again.
		xmlContainer.insertValue(label_ip.show(params));
		xmlContainer.insertValue(label_port1.show(params));
		xmlContainer.insertValue(label_port2.show(params));
		xmlContainer.insertValue(edit_server_ip.show(params));
		xmlContainer.insertValue(edit_receive_port.show(params));
		xmlContainer.insertValue(edit_request_port.show(params));
		xmlContainer.insertValue(checkbox_convertAW.show(params));
		xmlContainer.setDrawMode("valueupdate");
	}
	
}
