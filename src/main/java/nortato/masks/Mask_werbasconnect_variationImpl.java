package nortato.masks;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerListRow;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.Session;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalCarSuggestionCallbackInterface;
import AppServer.interface_logic.InternalCarSuggestionInterface;

import java.util.Hashtable;

import searchable_components.Suggestion;

import nortato.application.WerbasConnectCommunicationInterfaceApplication;

import wow.basic.dialog.Button;
import wow.basic.dialog.InputResult;

import wuerth_auto.application.WuerthAutoApplication;

import wuerth_auto_comp.serverside.ReloadControl;
import wuerth_auto_comp.serverside.ReloadControlInfo;

/**
 * Variation mask for an order from the WERBAS interface: it looks up vehicle suggestions for the
 * order's car and passes the chosen one, with order and client data, to the host application.
 */
public class Mask_werbasconnect_variationImpl extends Mask_werbasconnect_variationStub
		implements InternalCarSuggestionInterface {

	private InternalCarSuggestionCallbackInterface suggestionCallBack;
	private WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO wcOrderInfo;

	private WerbasConnectCommunicationInterfaceApplication myApp;
	private ReloadControl reloader;

	public Mask_werbasconnect_variationImpl(Session session, String instance) throws PDAppServerException {
		super(session, instance);
		reloader = new ReloadControl(new ReloadControlInfo(this, "reloader", session.realSessionID));
	}

	/**
	 * This method is called when the mask should be shown The XML-Container xmlc
	 * is filled with the XML-Code for the mask - elements on mask will be created
	 * The mask is identified by the unique value 'instance' The client identifies
	 * a mask by the string 'instance'
	 *
	 * @param session
	 *            the instance of the session-class
	 * @param params
	 *            Hashtable with parameters
	 * @param xmlc
	 *            Container, containing the XML-Code for the client
	 */
	public void show(Session session, Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		myApp = (WerbasConnectCommunicationInterfaceApplication) application
				.getRegisteredModuleApplication("nortato");
		xmlc.insertValue(reloader.reload());
		xmlc.insertMask(getMaskLayout());
	}

	public void reloadDialog(Session session, Hashtable params, XMLDisplayPluginContainer xmlc)
			throws PDAppServerException {
		StringBuffer buffer = new StringBuffer();

		buffer.append("<html>");
		buffer.append(((WuerthAutoApplication) application).getDefaultHTMLStyleSheet());
		buffer.append("<body>");
		buffer.append("<br>");
		buffer.append("<br>");

		buffer.append("<H2 align=center>");
		buffer.append("Neues Fahrzeug aus der WERBAS-Schnittstelle ausw\u00e4hlen?");
		buffer.append("</H2>");

		buffer.append("</body></html>");

		application.showMaskDialog(getInstance(), true, false, buffer.toString(), null, null,
				null, new Button(application.getLabel("#no#")), new Button(application.getLabel("#yes#")),
				getInstance() + ".selectNewCar", session, params, xmlc);
	}

	/**
	 * Callback des Fahrzeug-Bestaetigungsdialogs : Will der Benutzer ein neues
	 * Fahrzeug waehlen?
	 */
	public void selectNewCar(Session session, Hashtable params, XMLDisplayPluginContainer xmlc)
			throws PDAppServerException {
		InputResult input = application.getDialogInputResult();

		application.hideDialogInstance(getInstance(), "", session, params, xmlc);

		// Only input value 4 starts a new search. Any other dialog result closes the variation
		// mask.
		if (input.input == 4) {
			// neues Fahrzeug
			myApp.notifyCommunicationInterfaceReceiveFunction(8, session, params, xmlc);
			// Needs setWC_ORDER_INFO to have run first, because searchSuggestion reads
			// wcOrderInfo.CAR without a null check. Also needs show to have run so that myApp is
			// set.
			searchSuggestion(session, params, xmlc);
		} else {
			myApp.closeWerbasVariationMask(session, params, xmlc);
		}

	}

	public void setWC_ORDER_INFO(WerbasConnectCommunicationInterfaceApplication.WC_ORDER_INFO wcOrderInfo,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		this.wcOrderInfo = wcOrderInfo;
	}

	/**
	 * Searches in a fixed order: HSN/TSN, then chassis number, then engine code, then model. Each
	 * later step runs only while every earlier one found nothing. A single hit is sent at once and
	 * closes the mask.
	 */
	private void searchSuggestion(Session session, Hashtable params, XMLDisplayPluginContainer xmlc)
			throws PDAppServerException {
		// Variante suchen

		WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO carInfo = wcOrderInfo.CAR;

		// Without a car or a suggestion callback nothing is searched, and the mask is closed.
		if (carInfo != null && suggestionCallBack != null) {

			// HSN/TSN
			Suggestion[] suggestions = getSuggestionsForHSNTSN(carInfo, session, params, xmlc);
			if (suggestions.length > 0) {
				showSuggestionList(suggestions, session, params, xmlc);
			}

			// Chassis-Nr
			if (suggestions.length == 0 && carInfo.CHASSIS_NR != null && !"".equals(carInfo.CHASSIS_NR)) {
				suggestions = suggestionCallBack.searchPattern(carInfo.CHASSIS_NR, session, params, xmlc);

				if (suggestions.length > 0) {
					showSuggestionList(suggestions, session, params, xmlc);
				}
			}

			// Motorcode
			if (suggestions.length == 0 && carInfo.ENGINE_CODE != null && !"".equals(carInfo.ENGINE_CODE)) {
				// The engine code is reduced to letters and digits before searching, so "AB-12 C"
				// is searched as "AB12C".
				suggestions = suggestionCallBack.searchPattern(createNormalizedEngineCode(carInfo.ENGINE_CODE),
						session, params, xmlc);

				if (suggestions.length > 0) {
					showSuggestionList(suggestions, session, params, xmlc);
				}
			}

			// Modell
			if (suggestions.length == 0) {
				suggestions = getSuggestionsForModell(carInfo, session, params, xmlc);

				if (suggestions.length > 0) {
					showSuggestionList(suggestions, session, params, xmlc);
				}
			}

			// keine Variante gefunden -> Fehlermeldung anzeigen und Varianten-Maske
			// schliessen
			if (suggestions.length == 0) {
				StringBuffer buffer = new StringBuffer();

				buffer.append("<html>");
				buffer.append(((WuerthAutoApplication) application).getDefaultHTMLStyleSheet());
				buffer.append("<body>");
				buffer.append("<br>");
				buffer.append("<br>");

				buffer.append("<H2>");
				buffer.append(application.getLabel("#FAULT_DESC#"));
				buffer.append("</H2>");
				buffer.append("<br>");
				buffer.append("Leider kann der von Ihnen gew\u00e4hlte Auftrag nicht geladen werden.<br><br>");
				buffer.append("Das Fahrzeug ist in der Fahrzeugdatenbank nicht hinterlegt.");
				buffer.append("</body></html>");

				// The order selection is cleared before the error dialog, so an order that cannot
				// be loaded stays unselected. The dialog's OK button calls close.
				WerbasConnectCommunicationInterfaceApplication.setOrderInfo(null);
				myApp.selectedWC_ORDER_INFO = null;

				application.showMaskDialog(getInstance(), true, false, buffer.toString(), null, null, null, null,
						new Button(application.getLabel("#ok#")), getInstance() + ".close", session, params, xmlc);
			}

		} else {
			log(session.realSessionID, this.getClass().getSimpleName(), "onSelect", 2,
					"ERROR : no car available for order-nr=" + wcOrderInfo.ID);
			myApp.closeWerbasVariationMask(session, params, xmlc);
		}

	}

	public void close(Session session, Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		application.hideDialogInstance(getInstance(), "", session, params, xmlc);
		myApp.closeWerbasVariationMask(session, params, xmlc);
	}

	/**
	 * Fuellt die gefundenen 'Suggestion' in die Liste, wenn mehr als eine gefunden
	 * wurde -> Benutzer muss Variante manuell auswaehlen Wenn nur eine gefunden
	 * wurde -> Benutzer muss Variante nicht manuell bestaettigen, da Variante
	 * 'sicher' ist
	 */
	private void showSuggestionList(Suggestion[] suggestions, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		if (suggestions != null) {
			// With several suggestions the list is rebuilt with row IDs 1..n, plus a cancel row
			// n+1 that carries no object. For example, 3 suggestions give rows 1 to 3 and cancel
			// as row 4.
			if (suggestions.length != 1) {
				((PDAppServerRAMList) WOW_WerbasConnectVariationRAMList).clearListRows();
				for (int i = 0; i < suggestions.length; i++) {
					((PDAppServerRAMList) WOW_WerbasConnectVariationRAMList).insertListRow(new PDAppServerListRow((i + 1),
							new String[] { suggestions[i].show }, new String[] { "DESC" }, suggestions[i]));
				}

				((PDAppServerRAMList) WOW_WerbasConnectVariationRAMList)
						.insertListRow(
								new PDAppServerListRow((suggestions.length + 1),
										new String[] { application.getLabel("#cancel#") }, new String[] { "DESC" }));
			} else {
				// wenn nur ein Vorschlag kommt, dann ganz normal aktualisieren
				// + kein 2ter Mausklick noetig
				sendSelectedSuggestion(suggestions[0], session, params, xmlc);
			}
		} else {
			log(session.realSessionID, this.getClass().getSimpleName(), "showSuggestionList", 2,
					"ERROR : array of suggestions is null");
		}
		// Runs on every path, so the grid selection is reset to "0" and the list is sent to the
		// client even after a single suggestion was sent directly.
		list_variationGrid.setValue("0");
		xmlc.insertValue(WOW_WerbasConnectVariationRAMList.show(params));
	}

	@Override
	public void onSelectVariation(Session session, Hashtable params, XMLDisplayPluginContainer xmlc)
			throws PDAppServerException {
		PDAppServerListRow row = WOW_WerbasConnectVariationRAMList.getSavedRow(getInt(list_variationGrid.getValue()));

		// Only the cancel row has a null object, so null here means the user cancelled.
		Suggestion suggestion = (Suggestion) row.object;

		if (suggestion != null) {
			sendSelectedSuggestion(suggestion, session, params, xmlc);
		} else {
			// abbrechen -> Mask schliessen
			myApp.closeWerbasVariationMask(session, params, xmlc);
		}

	}

	/**
	 * Setzt den Callback, ueber diese Interface kann der Suggestion-List-Host
	 * anfragen : 1) durchsuche deine Liste (suggestionlist) nach dem uebergebenen
	 * String 2) aktualisiere deine Anzeige und selektiere die uebergebene Suggestion
	 *
	 * @param callBack
	 *            der Callback des Suggestion-List-Hosts
	 * @param session
	 *            die Session
	 * @param params
	 *            die Client-Parameter
	 * @param xmlc
	 *            der dazu passende XML-Container
	 * @throws PDAppServerException
	 */
	public void setInternalCarSuggestionCallbackInterface(InternalCarSuggestionCallbackInterface callBack,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		suggestionCallBack = callBack;
	}

	/**
	 * Uebergibt die ausgewaehlte Variante an den Callback und wandelt die
	 * Orderdaten aus dem WerbasOrderInfo in die lokalen Datentypen ORDER_INFO und
	 * CLIENT_INFO um. Danach wird die Varianten-Maske geschlossen.
	 *
	 * @param suggestion
	 *            die ausgewaehlte Variante
	 * @param session
	 *            die Session
	 * @param params
	 *            die Client-Parameter
	 * @param xmlc
	 *            der dazu passende XML-Container
	 * @throws PDAppServerException
	 */
	private void sendSelectedSuggestion(Suggestion suggestion, Session session, Hashtable params,
			XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		// The chosen order is stored before the callback is told about the suggestion. The mask is
		// closed only after all order and client data has been handed over.
		myApp.selectedWC_ORDER_INFO = wcOrderInfo;
		if (suggestionCallBack != null)
			suggestionCallBack.setSelectedSuggestion(suggestion, "", session, params, xmlc);

		CommunicationInterfaceApplication.ORDER_INFO order = new CommunicationInterfaceApplication.ORDER_INFO();
		CommunicationInterfaceApplication.CLIENT_INFO client = new CommunicationInterfaceApplication.CLIENT_INFO();
		// Requires wcOrderInfo.CLIENT to be non-null, because every client field is copied from
		// it.
		WerbasConnectCommunicationInterfaceApplication.WC_CLIENT_INFO wc_client = wcOrderInfo.CLIENT;

		order.DATE = wcOrderInfo.DATE;
		order.ID = wcOrderInfo.ID;
		order.NR = wcOrderInfo.NR;
		order.POS = wcOrderInfo.POS;
		order.TYPE = wcOrderInfo.TYPE;

		client.CITY = wc_client.CITY;
		client.CITYCODE = wc_client.CITYCODE;
		client.EMAIL1 = wc_client.EMAIL1;
		client.EMAIL2 = wc_client.EMAIL2;
		client.FAX1 = wc_client.FAX1;
		client.FAX2 = wc_client.FAX2;
		client.ID = wc_client.ID;
		client.NAME1 = wc_client.NAME1;
		client.NAME2 = wc_client.NAME2;
		client.NAME3 = wc_client.NAME3;
		client.NAME4 = wc_client.NAME4;
		client.NR = wc_client.NR;
		client.STREET = wc_client.STREET;
		client.TEL1 = wc_client.TEL1;
		client.TEL2 = wc_client.TEL2;
		client.TEL3 = wc_client.TEL3;
		client.TEL4 = wc_client.TEL4;
		client.TITLE = wc_client.TITLE;
		client.WEB1 = wc_client.WEB1;
		client.WEB2 = wc_client.WEB2;

		// The static order and client info are set before setOrderData and setClientInformation
		// run.
		WerbasConnectCommunicationInterfaceApplication.setOrderInfo(order);
		WerbasConnectCommunicationInterfaceApplication.setClientInfo(client);

		myApp.setOrderData(order.ID, client.ID);

		myApp.received_request = true;

		application.setClientInformation(client, session, params, xmlc);

		myApp.closeWerbasVariationMask(session, params, xmlc);

	}

	/**
	 * Sucht ueber HSN+TSN nach Fahrzeugen
	 */
	private Suggestion[] getSuggestionsForHSNTSN(WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO carInfo,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		// KBA_ZU2 "0603" and KBA_ZU3 "ABC" give "0603 ABC". With only KBA_ZU3, the pattern keeps
		// its leading space, " ABC". The trim only decides whether there is anything to search.
		String hsn_tsn = "";
		if (carInfo.KBA_ZU2 != null && !"".equals(carInfo.KBA_ZU2)) {
			hsn_tsn += carInfo.KBA_ZU2;
		}

		if (carInfo.KBA_ZU3 != null && !"".equals(carInfo.KBA_ZU3)) {
			hsn_tsn += " " + carInfo.KBA_ZU3;
		}

		if (suggestionCallBack != null && !"".equals(hsn_tsn.trim())) {
			return suggestionCallBack.searchPattern(hsn_tsn, session, params, xmlc);
		} else {
			// An empty array, never null, so callers can test length directly.
			return new Suggestion[0];
		}
	}

	/**
	 * Sucht ueber den Modellbegriff nach Fahrzeugen
	 */
	private Suggestion[] getSuggestionsForModell(WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO carInfo,
			Session session, Hashtable params, XMLDisplayPluginContainer xmlc) throws PDAppServerException {
		String modell = "";

		if (carInfo.MODELL != null && !"".equals(carInfo.MODELL)) {
			modell += carInfo.MODELL;
		}

		// A model that is blank after trimming is not searched, and the method returns an empty
		// array.
		if (suggestionCallBack != null && !"".equals(modell.trim())) {
			return suggestionCallBack.searchPattern(modell, session, params, xmlc);
		} else {
			return new Suggestion[0];
		}
	}

	/**
	 * Keeps only characters for which Character.isLetterOrDigit is true, which includes non-Latin
	 * letters. Order is kept, and an input with none of them gives an empty string.
	 */
	private String createNormalizedEngineCode(String engineCode) {
		StringBuffer newEngineCode = new StringBuffer();
		char[] c = engineCode.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (Character.isLetterOrDigit(c[i])) {
				newEngineCode.append(c[i]);
			}
		}
		return newEngineCode.toString();
	}

}
