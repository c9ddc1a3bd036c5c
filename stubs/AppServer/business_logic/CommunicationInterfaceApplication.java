// Stand-in for the host application server (stubs/): the base of a communication interface
// (a module application). The host registers each interface by name, keeps the configuration
// parameters in the session, hands each interface the request functions that masks call and
// the emission tests (AU_INFO) that it finishes, and keeps its current order and client.
package AppServer.business_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wuerth_auto.application.WuerthAutoApplication;

public abstract class CommunicationInterfaceApplication
{
  public static final Hashtable<String, CommunicationInterfaceApplication> registered = new Hashtable<String, CommunicationInterfaceApplication>();
  private static ORDER_INFO orderInfo;
  private static CLIENT_INFO clientInfo;

  /** The host that registered this interface. */
  public WuerthAutoApplication application;

  public static class ORDER_INFO
  {
    public String ID, DATE, NR, POS, TYPE;
  }

  public static class CLIENT_INFO
  {
    public String ID, NR, TITLE, NAME1, NAME2, NAME3, NAME4, STREET, CITYCODE, CITY, TEL1, TEL2, TEL3, TEL4,
        FAX1, FAX2, EMAIL1, EMAIL2, WEB1, WEB2;
  }

  /** A finished emission test as the host's test device reports it. */
  public static class AU_INFO
  {
    public int au_type, obd_fault_codes_count, gas_stroke_time, gas_stroke_mode,
        gas_stroke_probe_type, vehicle_km, au_fuel_type, close_angle_unit, probes_type,
        probes_broad_type, au_defects5, probes_count, lambda_wave_count;
    public boolean lambda_func_manual, probes_realised, obd_mil_visual, obd_mil_control,
        obd_mil_status, obd_fault_codes_ok, idle_rpm_ok, full_power_rpm_ok, gas_stroke_1_ok,
        gas_stroke_idle1_ok, gas_stroke_fullpower1_ok, oil_temp_ok, gas_stroke_2_ok,
        gas_stroke_idle2_ok, gas_stroke_fullpower2_ok, gas_stroke_3_ok, gas_stroke_idle3_ok,
        gas_stroke_fullpower3_ok, gas_stroke_opacity_average_ok, gas_stroke_opacity_bandwidth_ok,
        gas_stroke_ok, vehicle_over_3_5_t, visual_test_ok, oil_temp_manual, oil_temp_alt,
        ignition_point_ok, close_angle_ok, raised_rpm_ok, raised_lambda_ok, idle_co_ok,
        lambda_func_on_ok, lambda_func_off_ok, lambda_ok, au_test_passed, au_badge_assigned,
        au_hu_n_obd, au_hu_obd, probes_probe1_ok, probes_rpm1_ok, probes_probe2_ok, probes_rpm2_ok,
        probes_probe3_ok, probes_rpm3_ok, probes_probe4_ok, probes_rpm4_ok, au_repeated,
        conditioning_realised, ignition_point_realised, close_angle_realised, idle_ok,
        raised_realised, raised_co_ok, raised_ok, lambda_func_realised, probes_ok,
        obd_readiness_tested_ok;
    public String lambda_func_type = "", conditioning_time_min = "", conditioning_time_value = "",
        conditioning_rpm_min = "", conditioning_rpm_value = "", obd_status = "",
        obd_readiness_supported = "", obd_readiness_tested = "", obd_fault_name1 = "",
        obd_fault_name2 = "", obd_fault_name3 = "", obd_fault_name4 = "", obd_fault_name5 = "",
        obd_fault_code1 = "", obd_fault_code2 = "", obd_fault_code3 = "", obd_fault_code4 = "",
        obd_fault_code5 = "", idle_rpm_min = "", idle_rpm_max = "", idle_rpm_value = "",
        full_power_rpm_min = "", full_power_rpm_max = "", full_power_rpm_value = "",
        gas_stroke_opacity1_value = "", gas_stroke_idle1_value = "",
        gas_stroke_fullpower1_value = "", gas_stroke_accel_time1_value = "", oil_temp_min = "",
        oil_temp_value = "", gas_stroke_opacity2_value = "", gas_stroke_idle2_value = "",
        gas_stroke_fullpower2_value = "", gas_stroke_accel_time2_value = "",
        gas_stroke_opacity3_value = "", gas_stroke_idle3_value = "",
        gas_stroke_fullpower3_value = "", gas_stroke_accel_time3_value = "",
        gas_stroke_opacity_average_max = "", gas_stroke_opacity_average_value = "",
        gas_stroke_opacity_bandwidth_max = "", gas_stroke_opacity_bandwidth_value = "",
        vehicle_plate = "", vehicle_manufacturer = "", vehicle_model = "", vehicle_kba_1 = "",
        vehicle_kba_2 = "", vehicle_kba_3 = "", vehicle_chasis_number = "",
        vehicle_enginecode = "", workshop_name = "", workshop_street = "", workshop_zip = "",
        workshop_city = "", workshop_phone = "", PROGRAM = "", GASANALYSER = "", SCANTOOL = "",
        au_date = "", au_start_time = "", au_end_time = "", workshop_control_no = "",
        mechanic_realising = "", mechanic_responsible = "", ignition_point_min = "",
        ignition_point_max = "", ignition_point_value = "", close_angle_min = "",
        close_angle_max = "", close_angle_value = "", raised_rpm_min = "", raised_rpm_max = "",
        raised_rpm_value = "", conditioning_gasstoesse = "", conditioning_gasstoesse_value = "",
        raised_co_max = "", raised_co_value = "", raised_lambda_min = "", raised_lambda_max = "",
        raised_lambda_value = "", idle_co_max = "", idle_co_value = "", lambda_func_rpm_min = "",
        lambda_func_rpm_max = "", lambda_func_rpm_value = "", lambda_func_lambda_delta = "",
        lambda_func_lambda_base = "", lambda_func_lambda_min = "", lambda_func_lambda_max = "",
        lambda_func_on_value = "", lambda_func_off_value = "", au_valid_to_month = "",
        au_valid_to_year = "", au_comment = "", au_defects6 = "", probes_probe_min = "",
        probes_probe_max = "", probes_probe1_value = "", probes_rpm_min = "", probes_rpm_max = "",
        probes_rpm1_value = "", probes_probe2_value = "", probes_rpm2_value = "",
        probes_probe3_value = "", probes_rpm3_value = "", probes_probe4_value = "",
        probes_rpm4_value = "", obd_fault_name6 = "", SCREEN_VERSION = "", SCANTOOL_VERSION = "",
        SIEMENS_FIRM_VERSION = "", MECHANIC_ID = "", control_manufacturer = "", control_model = "",
        gasanalyser_manufacturer = "", gasanalyser_model = "", mechanic_realising_id = "",
        mechanic_responsible_id = "", au_valid_to_date = "", raised_co_min = "",
        lambda_func_lambda_value = "", probes_location1 = "", probes_unit_name = "",
        probes_unit = "", obd_protocol_name = "";
  }

  public abstract void startCommunicationInterfaceApplicationDrivers(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer);

  public abstract void stopCommunicationInterfaceApplicationDrivers(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer);

  /** Answers a request function that a mask called through callCommunicationInterfaceRequestFunctions. */
  public abstract void communicationInterfaceRequestFunction(int function, String successFunction, String errorFunction, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  /** Takes a finished emission test from the host. */
  public abstract void communicationInterfaceAUFunction(AU_INFO au_info, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

  public void notifyCommunicationInterfaceReceiveFunction(int function, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer)
  {
    application.report("receive function " + function + " notified");
  }

  public static String getInterfaceConfigurationParameter(Session session, String key, String defaultValue)
  {
    String value = session.configuration.get(key);
    return value != null ? value : defaultValue;
  }

  public static void setInterfaceConfigurationParameter(Session session, String key, String value)
  {
    if (value == null) {
      session.configuration.remove(key);
    } else {
      session.configuration.put(key, value);
    }
  }

  public static void callCommunicationInterfaceRequestFunctions(int function, String successFunction, String errorFunction, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    for (CommunicationInterfaceApplication app : registered.values()) {
      app.communicationInterfaceRequestFunction(function, successFunction, errorFunction, session, params, xmlContainer);
    }
  }

  public static void callCommunicationInterfaceAUFunctions(AU_INFO au_info, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
  {
    for (CommunicationInterfaceApplication app : registered.values()) {
      app.communicationInterfaceAUFunction(au_info, session, params, xmlContainer);
    }
  }

  public static void setOrderInfo(ORDER_INFO order)
  {
    orderInfo = order;
  }

  public static ORDER_INFO getOrderInfo()
  {
    return orderInfo;
  }

  public static void setClientInfo(CLIENT_INFO client)
  {
    clientInfo = client;
  }

  public static CLIENT_INFO getClientInfo()
  {
    return clientInfo;
  }
}
