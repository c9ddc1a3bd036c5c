/*
 * Fills an XML emission-test report from the measurement record passed to the constructor, by
 * loading a text template from the classpath and replacing its bracketed placeholders one by one.
 * generateXMLOutput picks the template from au_info.au_type, first fills the placeholders specific
 * to that test type, then fills the placeholders shared by all templates; a placeholder that a
 * template lacks is simply not found and nothing changes. Plain values go through repStr, which
 * escapes them with PDBasicObject.convertToXMLString, while ready-made markup from
 * getXMLTroubleCode, getXMLProbes_TestCode and getXMLFastIdle goes through
 * repStrWithoutXMLConvert. The working document and the conditioning summary live in instance
 * fields that each call overwrites, so one instance should not build two reports at the same time.
 */
package nortato.application;

import AppServer.basic.PDBasicObject;
import AppServer.business_logic.CommunicationInterfaceApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Holds one measurement record and turns it into report XML; every helper reads au_info directly
 * instead of taking it as a parameter, so the record must stay in place for the whole call to
 * generateXMLOutput.
 */
public class WerbasConnectXMLTemplates
{
    /**
     * Result code for the conditioning summary, reset to NOT_OKAY and possibly raised to OKAY
     * inside each generateXMLOutput call before it is written to the report.
     */
    String res="";
    /**
     * Display text paired with res for the conditioning summary; it is set together with res, so
     * the two always agree.
     */
    String val="";
    /**
     * Working copy of the report; each repStr call in generateXMLOutput returns a new string that
     * is stored back here, and the last value is what generateXMLOutput returns.
     */
    String xmlRes = "";
    String notUsed="";
    /**
     * Measurement record read by every builder method; generateXMLOutput returns null when it is
     * null, but the fragment builders and printAuinfo dereference it without a check.
     */
    CommunicationInterfaceApplication.AU_INFO au_info = null;
    /**
     * Vehicle data of which generateXMLOutput reads only the TYP field; generateXMLOutput does not
     * check it for null, so it must be set whenever au_info is.
     */
    WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO wcCarInfo = null;
    /**
     * Result code written into RESULT placeholders for a failed check; evalResult and the count
     * checks choose between this and OKAY only.
     */
    final String NOT_OKAY="3";
    /**
     * Result code written for a passed check; it is the only other value evalResult can return.
     */
    final String OKAY="1";
    /**
     * Display text paired with OKAY in the report value placeholders; the boolean flags in au_info
     * select between this text and NICHTINORDNUNG.
     */
    final String INORDNUNG = "i.O.";
    /**
     * Display text paired with NOT_OKAY, used wherever a flag in au_info is false.
     */
    final String NICHTINORDNUNG = "n.i.O.";

    //---------------------------------------------------------------------------
    public WerbasConnectXMLTemplates(CommunicationInterfaceApplication.AU_INFO au_info,
            WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO wcCarInfo)
    {
        // Only references are stored, so changes the caller makes to either record before
        // generateXMLOutput runs are seen in the report.
        this.au_info = au_info;
        this.wcCarInfo = wcCarInfo;
    }

    //---------------------------------------------------------------------------
    public String getMethod(int type){
      // Maps au_type to the text for the EMISSION_METHOD placeholder: 0 and 1 give GAS, 2 to 4
      // give the three catalyst variants, 5 and 6 give SMOKE.
      if(type==0 || type==1)
          return "GAS";
      else if(type==2)
          return "GAS_OL_CATALYST";
      else if(type==3)
          return "GAS_CL_CATALYST";
      else if(type==4)
          return "GAS_OBD_CATALYST";
      else if(type==5 || type==6)
          return "SMOKE";
      // Any other au_type, including negative values, yields an empty method text instead of an
      // error.
      return "";
    }

  /**
   * Turns au_fuel_type into the German fuel name for the EMISSION_FUELTYPE placeholder; only the
   * values 1 to 4 have a text.
   */
  public String getFuelTypeText(int type) {
    if (type == 1) {
      return "Benzin";
    }
    else if (type == 2) {
      return "Flüssiggas";
    }
    else if (type == 3) {
      return "Erdgas";
    }
    else if (type == 4) {
      return "Diesel";
    }
    // Unknown fuel codes, such as 0 or 5, leave the fuel placeholder empty.
    return "";
  }


  //---------------------------------------------------------------------------
    public String generateXMLOutput()
    {
        // Without a record there is nothing to fill, so callers must be ready for a null report.
        if(au_info==null)
        return null;

        // Set further down to the entity or text that goes into the dwell angle unit placeholder.
        String unit;

         // Types 0, 1 and 2 share one template; its closed-loop type placeholder is filled
         // straight away, so the later fill of the same placeholder finds nothing left to replace.
         if(au_info.au_type == 0 || au_info.au_type == 1 || au_info.au_type == 2)
         {
          // Loaded relative to this class's package by getXmlResultFile; on an IOException the
          // method returns null.
          xmlRes = getXmlResultFile("generic.xml");
          // Replaces every occurrence of the closed-loop type placeholder with the escaped
          // lambda_func_type text.
          xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_TYPE]",au_info.lambda_func_type);
         }
           else
          {
              // Type 3 chooses its template by whether the lambda check was done manually: true
              // selects gas_alt.xml, false selects gas2.xml.
              if(au_info.au_type == 3)
              {
                  if(au_info.lambda_func_manual)
                  {
                    xmlRes = getXmlResultFile("gas_alt.xml");
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_TYPE]",au_info.lambda_func_type);
                  }
                  else xmlRes = getXmlResultFile("gas2.xml");

                  // After gas_alt.xml the placeholder was already filled above, so this call
                  // only has an effect for gas2.xml.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_TYPE]",au_info.lambda_func_type);
              }
              else
                if(au_info.au_type == 4)//OBD
                {
                  // The OBD test has two templates: probes_realised false loads gas_obd2.xml, true
                  // loads gas_obd1.xml, so the probe block only shows up when the template carries
                  // its placeholder.
                  if(!au_info.probes_realised)
                    xmlRes = getXmlResultFile("gas_obd2.xml");
                  else
                  xmlRes = getXmlResultFile("gas_obd1.xml");

                  // Each MIL check writes a result code from its flag and, on the next line, the
                  // matching display text, so a false obd_mil_visual yields NOT_OKAY and
                  // NICHTINORDNUNG.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_VISUAL_INSPECTION_RESULT]",evalResult(au_info.obd_mil_visual));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_VISUAL_INSPECTION_VALUE]",au_info.obd_mil_visual?INORDNUNG:NICHTINORDNUNG);

                  // Same pairing of result code and display text for the MIL control check.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_CONTROL_RESULT]",evalResult(au_info.obd_mil_control));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_CONTROL_VALUE]",au_info.obd_mil_control?INORDNUNG:NICHTINORDNUNG);

                  // Same pairing of result code and display text for the MIL state flag.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_STATE_RESULT]",evalResult(au_info.obd_mil_status));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_STATE_VALUE]",au_info.obd_mil_status?INORDNUNG:NICHTINORDNUNG);

                  // The wait-time result is always the OKAY code because evalResult is called with
                  // a constant true; the limit and measured time beside it are only shown.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_WAIT_TIME_RESULT]",evalResult(true));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_WAIT_TIME_LOWLIM1]",au_info.conditioning_time_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_WAIT_TIME_VALUE]",au_info.conditioning_time_value);

                  // Like the wait time, the conditioning speed result is a constant OKAY, whatever
                  // the measured rpm.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_SPEED_RESULT]",evalResult(true));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_SPEED_LOWLIM1]",au_info.conditioning_rpm_min);
                  // The speed check has no upper limit, so its placeholder is removed by an empty
                  // replacement.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_SPEED_HIGHLIM1]","");
                  // For au_type 4 the actual conditioning speed is filled here, so the later
                  // smoke-only replacement further down never applies to it.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_SPEED_VALUE]",au_info.conditioning_rpm_value);

                  //OBD STATUS
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_STATE_VALUE]",au_info.obd_status);
                  // Supported and performed readiness tests are written as the raw strings from
                  // the record, escaped by repStr.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_SUPPORTED_TESTS_VALUE]",au_info.obd_readiness_supported);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_PERFORMED_TESTS_VALUE]",au_info.obd_readiness_tested);
                  // systemtests
                  char[] chars = au_info.obd_readiness_tested.toCharArray();
                  // The summary counts as complete only when every character of
                  // obd_readiness_tested is '0'; for example "000" gives the all-done text and
                  // "010" the not-all text. An empty string leaves the flag true and so also gives
                  // the all-done text.
                  boolean successfull = true;
                  for (int i = 0; i < chars.length; i++) {
                    if (chars[i] != '0') {
                      successfull = false;
                      break;
                    }
                  }

                  // Chooses one of two fixed summary sentences from the flag computed by the loop
                  // above.
                  if (successfull) {
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_PERFORMED_TESTS_SUMMARY]", "Alle Systemtests duchgeführt");
                  }
                  else {
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_PERFORMED_TESTS_SUMMARY]", "Nicht alle Systemtests duchgeführt");
                  }

                  // trouble code

                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_COUNT_VALUE]",au_info.obd_fault_codes_count);
                  // The count result is OKAY only for zero codes; a count of 2 gives NOT_OKAY.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_COUNT_RESULT]",au_info.obd_fault_codes_count==0?OKAY:NOT_OKAY);

                  // Both fragments are already markup with their own escaped text, so they go in
                  // through repStrWithoutXMLConvert, which skips convertToXMLString for the first
                  // match.
                  xmlRes = repStrWithoutXMLConvert(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_XML]",getXMLTroubleCode());
                  xmlRes = repStrWithoutXMLConvert(xmlRes, "[SECTION_OBJECT_OBD_CTRL_PROBE_TEST_XML]",getXMLProbes_TestCode());

                  // The five name slots are filled whatever the fault count is, so slots past the
                  // count still receive whatever the record holds.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_NAME1]",au_info.obd_fault_name1);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_NAME2]",au_info.obd_fault_name2);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_NAME3]",au_info.obd_fault_name3);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_NAME4]",au_info.obd_fault_name4);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_NAME5]",au_info.obd_fault_name5);

                  // The five code slots follow the same rule as the names above: every slot is
                  // filled regardless of obd_fault_codes_count.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_VALUE1]",au_info.obd_fault_code1);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_VALUE2]",au_info.obd_fault_code2);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_VALUE3]",au_info.obd_fault_code3);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_VALUE4]",au_info.obd_fault_code4);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_TROUBLE_CODE_VALUE5]",au_info.obd_fault_code5);

                  // The summary repeats the count and its zero test from the section above.
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_OBD_CTRL_TROUBLE_CODES_VALUE]",au_info.obd_fault_codes_count);
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_OBD_CTRL_TROUBLE_CODES_RESULT]",au_info.obd_fault_codes_count==0?OKAY:NOT_OKAY);
                  // The trouble-code summary result comes from obd_fault_codes_ok, while its
                  // display text below depends only on the count being zero.
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_OBD_CTRL_RESULT]",evalResult(au_info.obd_fault_codes_ok));
                  // The display text depends only on the count being zero, so it can disagree with
                  // the result code taken from obd_fault_codes_ok on the line above.
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_OBD_CTRL_VALUE]",au_info.obd_fault_codes_count==0?INORDNUNG:NICHTINORDNUNG);

                }
                else if(au_info.au_type == 5 || au_info.au_type == 6) //smoke
                {
                  // Type 5 loads smoke.xml and type 6 smoke_obd.xml; the remaining smoke
                  // placeholders are shared by both templates.
                  if(au_info.au_type == 5)
                    xmlRes = getXmlResultFile("smoke.xml");
                  else if(au_info.au_type == 6)
                  xmlRes = getXmlResultFile("smoke_obd.xml");
                  // Idle speed result uses idle_rpm_ok with the idle limits and measured value;
                  // the same four fields are reused for each gas stroke below.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IDLE_SPEED_RESULT]",evalResult(au_info.idle_rpm_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IDLE_SPEED_LOWLIM1]",au_info.idle_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IDLE_SPEED_HIGHLIM1]",au_info.idle_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IDLE_SPEED_VALUE]",au_info.idle_rpm_value);

                  // Cut-off speed uses the full_power_rpm fields; their limits are reused for each
                  // of the three strokes.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_CUTOFF_SPEED_RESULT]",evalResult(au_info.full_power_rpm_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_CUTOFF_SPEED_LOWLIM1]",au_info.full_power_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_CUTOFF_SPEED_HIGHLIM1]",au_info.full_power_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_CUTOFF_SPEED_VALUE]",au_info.full_power_rpm_value);

                  // Concatenating with an empty string turns each stroke setting into a String so
                  // the String overload of repStr is used.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_TIME_VALUE]",""+au_info.gas_stroke_time);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_MODE_VALUE]",""+au_info.gas_stroke_mode);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_PROBE_VALUE]",""+au_info.gas_stroke_probe_type);

                  //stroke 1
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_OPACITY_RESULT]",evalResult(au_info.gas_stroke_1_ok));
                  // Stroke 1 opacity result comes from gas_stroke_1_ok, the same flag used for the
                  // stroke 1 summary further down.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_OPACITY_VALUE]",au_info.gas_stroke_opacity1_value);

                  // The per-stroke idle speed limits are the global idle_rpm_min and idle_rpm_max,
                  // while value and result are stroke-specific.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_IDLE_SPEED_RESULT]",evalResult(au_info.gas_stroke_idle1_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_IDLE_SPEED_LOWLIM1]",au_info.idle_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_IDLE_SPEED_HIGHLIM1]",au_info.idle_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_IDLE_SPEED_VALUE]",au_info.gas_stroke_idle1_value);

                  // The per-stroke cut-off limits are the global full_power_rpm limits; value and
                  // result come from the stroke 1 fields.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_CUTOFF_SPEED_RESULT]",evalResult(au_info.gas_stroke_fullpower1_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_CUTOFF_SPEED_LOWLIM1]",au_info.full_power_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_CUTOFF_SPEED_HIGHLIM1]",au_info.full_power_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_CUTOFF_SPEED_VALUE]",au_info.gas_stroke_fullpower1_value);

                  // Acceleration time has no evaluation: the result is the fixed text "0" and the
                  // upper limit "---"; the trailing 0 is the search start, so this matches the
                  // three-argument overload.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_ACCEL_TIME_RESULT]","0",0);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_ACCEL_TIME_HIGHLIM1]","---",0);
                  // Only the measured acceleration time comes from the record.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_ACCEL_TIME_VALUE]",au_info.gas_stroke_accel_time1_value);

                  // Every stroke shows the same oil temperature check, since the record has a
                  // single oil temperature.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_OILTEMP_RESULT]",evalResult(au_info.oil_temp_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_OILTEMP_LOWLIM1]",au_info.oil_temp_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_1_OILTEMP_VALUE]",au_info.oil_temp_value);
                  //puff 1 summary
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_1_RESULT]",evalResult(au_info.gas_stroke_1_ok));
                  // gas_stroke_1_ok false gives NICHTINORDNUNG, true gives INORDNUNG.
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_1_VALUE]",au_info.gas_stroke_1_ok?INORDNUNG:NICHTINORDNUNG);

                  //puff 2 ****************************************************
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_OPACITY_RESULT]",evalResult(au_info.gas_stroke_2_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_OPACITY_VALUE]",au_info.gas_stroke_opacity2_value);

                  // The idle limits are again the shared idle_rpm limits; only the result flag and
                  // value belong to stroke 2.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_IDLE_SPEED_RESULT]",evalResult(au_info.gas_stroke_idle2_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_IDLE_SPEED_LOWLIM1]",au_info.idle_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_IDLE_SPEED_HIGHLIM1]",au_info.idle_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_IDLE_SPEED_VALUE]",au_info.gas_stroke_idle2_value);

                  // Stroke 2 cut-off speed: shared limits, stroke 2 flag and value.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_CUTOFF_SPEED_RESULT]",evalResult(au_info.gas_stroke_fullpower2_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_CUTOFF_SPEED_LOWLIM1]",au_info.full_power_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_CUTOFF_SPEED_HIGHLIM1]",au_info.full_power_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_CUTOFF_SPEED_VALUE]",au_info.gas_stroke_fullpower2_value);

                  // Fixed result and limit text as for stroke 1; only the measured time varies.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_ACCEL_TIME_RESULT]","0",0);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_ACCEL_TIME_HIGHLIM1]","---",0);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_ACCEL_TIME_VALUE]",au_info.gas_stroke_accel_time2_value);

                  // The oil temperature check is repeated unchanged for stroke 2.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_OILTEMP_RESULT]",evalResult(au_info.oil_temp_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_OILTEMP_LOWLIM1]",au_info.oil_temp_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_2_OILTEMP_VALUE]",au_info.oil_temp_value);
                  //puff 2 summary
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_2_RESULT]",evalResult(au_info.gas_stroke_2_ok));
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_2_VALUE]",au_info.gas_stroke_2_ok?INORDNUNG:NICHTINORDNUNG);

                  //puff 3 ****************************************************
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_OPACITY_RESULT]",evalResult(au_info.gas_stroke_3_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_OPACITY_VALUE]",au_info.gas_stroke_opacity3_value);

                  // The idle limits are again the shared idle_rpm limits; only the result flag and
                  // value belong to stroke 3.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_IDLE_SPEED_RESULT]",evalResult(au_info.gas_stroke_idle3_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_IDLE_SPEED_LOWLIM1]",au_info.idle_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_IDLE_SPEED_HIGHLIM1]",au_info.idle_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_IDLE_SPEED_VALUE]",au_info.gas_stroke_idle3_value);

                  // Stroke 3 cut-off speed: shared limits, stroke 3 flag and value.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_CUTOFF_SPEED_RESULT]",evalResult(au_info.gas_stroke_fullpower3_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_CUTOFF_SPEED_LOWLIM1]",au_info.full_power_rpm_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_CUTOFF_SPEED_HIGHLIM1]",au_info.full_power_rpm_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_CUTOFF_SPEED_VALUE]",au_info.gas_stroke_fullpower3_value);

                  // Fixed acceleration result and limit text for stroke 3 as for the other
                  // strokes.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_ACCEL_TIME_RESULT]","0",0);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_ACCEL_TIME_HIGHLIM1]","---",0);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_ACCEL_TIME_VALUE]",au_info.gas_stroke_accel_time3_value);

                  // The oil temperature check is repeated unchanged for stroke 3.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_OILTEMP_RESULT]",evalResult(au_info.oil_temp_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_OILTEMP_LOWLIM1]",au_info.oil_temp_min);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_STEPNO_3_OILTEMP_VALUE]",au_info.oil_temp_value);
                  //puff 3 summary
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_3_RESULT]",evalResult(au_info.gas_stroke_3_ok));
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_3_VALUE]",au_info.gas_stroke_3_ok?INORDNUNG:NICHTINORDNUNG);

                  // Only the smoke-with-OBD template receives the OBD status, readiness, fault
                  // code and MIL placeholders; the conditioning wait time and OBD summary
                  // placeholders that type 4 fills are not filled here.
                  if(au_info.au_type == 6)
                  {
                    //OBD STATUS
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_STATE_VALUE]",au_info.obd_status);
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_SUPPORTED_TESTS_VALUE]",au_info.obd_readiness_supported);
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_PERFORMED_TESTS_VALUE]",au_info.obd_readiness_tested);

                    // Same zero-count rule as in the OBD branch: any fault code makes the count
                    // result NOT_OKAY.
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_COUNT_VALUE]",au_info.obd_fault_codes_count);
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_COUNT_RESULT]",au_info.obd_fault_codes_count==0?OKAY:NOT_OKAY);
                    // systemtests
                    char[] chars = au_info.obd_readiness_tested.toCharArray();
                    // Same all-'0' readiness test as in the OBD branch, with the same result for
                    // an empty string.
                    boolean successfull = true;
                    for (int i = 0; i < chars.length; i++) {
                      if (chars[i] != '0') {
                        successfull = false;
                        break;
                      }
                    }
                    // Picks the all-done or not-all summary sentence from the flag set by the loop
                    // above.
                    if (successfull) {
                      xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_PERFORMED_TESTS_SUMMARY]", "Alle Systemtests duchgeführt");
                    }
                    else {
                      xmlRes = repStr(xmlRes, "[SECTION_OBJECT_OBD_CTRL_READINESS_PERFORMED_TESTS_SUMMARY]", "Nicht alle Systemtests duchgeführt");
                    }

                    // Markup fragments go in without escaping, as in the OBD branch.
                    xmlRes = repStrWithoutXMLConvert(xmlRes, "[SECTION_OBJECT_OBD_CTRL_TROUBLE_CODES_XML]",getXMLTroubleCode());
                    xmlRes = repStrWithoutXMLConvert(xmlRes, "[SECTION_OBJECT_OBD_CTRL_PROBE_TEST_XML]",getXMLProbes_TestCode());

                    // The MIL checks pair each flag's result code with its display text, exactly
                    // as for type 4.
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_VISUAL_INSPECTION_RESULT]",evalResult(au_info.obd_mil_visual));
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_VISUAL_INSPECTION_VALUE]",au_info.obd_mil_visual?INORDNUNG:NICHTINORDNUNG);

                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_CONTROL_RESULT]",evalResult(au_info.obd_mil_control));
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_CONTROL_VALUE]",au_info.obd_mil_control?INORDNUNG:NICHTINORDNUNG);

                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_STATE_RESULT]",evalResult(au_info.obd_mil_status));
                    xmlRes = repStr(xmlRes, "[SECTION_OBJECT_MIL_MI_STATE_VALUE]",au_info.obd_mil_status?INORDNUNG:NICHTINORDNUNG);

                  }

                  // The peak opacity row has no data, so all four of its placeholders are cleared.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_SPITZENWERT_RESULT]","");
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_SPITZENWERT_LOWLIM1]","");
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_SPITZENWERT_HIGHLIM1]","");
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_SPITZENWERT_VALUE]","");

                  // Average opacity has a fixed lower limit "0"; its upper limit and value come
                  // from the record.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_MITTELWERT_RESULT]",evalResult(au_info.gas_stroke_opacity_average_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_MITTELWERT_LOWLIM1]","0");
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_MITTELWERT_HIGHLIM1]",au_info.gas_stroke_opacity_average_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_MITTELWERT_VALUE]",au_info.gas_stroke_opacity_average_value);

                  // Bandwidth follows the same pattern as the average: lower limit "0", upper
                  // limit and value from the record.
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_BANDBREITE_RESULT]",evalResult(au_info.gas_stroke_opacity_bandwidth_ok));
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_BANDBREITE_LOWLIM1]","0");
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_BANDBREITE_HIGHLIM1]",au_info.gas_stroke_opacity_bandwidth_max);
                  xmlRes = repStr(xmlRes, "[SECTION_OBJECT_GAS_BLAST_OPACITY_BANDBREITE_VALUE]",au_info.gas_stroke_opacity_bandwidth_value);

                  //summary smoke
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_RESULT]",evalResult(au_info.gas_stroke_ok));
                  xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_GAS_BLAST_VALUE]",au_info.gas_stroke_ok?INORDNUNG:NICHTINORDNUNG);

                }//smoke
            }//non generic

            // Customer data is not part of the record, so these placeholders are always cleared.
            xmlRes = repStr(xmlRes, "[CUSTOMER_NAME]","");
            xmlRes = repStr(xmlRes, "[CUSTOMER_COMPANY]","");
            xmlRes = repStr(xmlRes, "[CUSTOMER_ADDRESS]","");
            xmlRes = repStr(xmlRes, "[CUSTOMER_ZIP]","");
            xmlRes = repStr(xmlRes, "[CUSTOMER_CITY]","");

            // Vehicle identity fields that are passed with a trailing 0 use the four-argument
            // overload directly; the result is the same as with the three-argument form.
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_REGISTRATION]",au_info.vehicle_plate,0);
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_MANUFACTURER]",au_info.vehicle_manufacturer);
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_MODEL]",au_info.vehicle_model);
            // The vehicle type is the only value taken from wcCarInfo rather than au_info.
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_TYPE]",wcCarInfo.TYP,0);
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_KEY1]",au_info.vehicle_kba_1,0);
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_KEY2]",au_info.vehicle_kba_2,0);
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_KEY3]",au_info.vehicle_kba_3,0);
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_VIN]",au_info.vehicle_chasis_number,0);
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_ENGINECODE]",au_info.vehicle_enginecode,0);
            // Displacement and fuel have no source here and are cleared.
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_PISTONDISPLACEMENT]","");
            xmlRes = repStr(xmlRes, "[VEHICLE_IDENT_FUEL1]","");

            // The odometer reading is turned into text with String.valueOf before it is escaped.
            xmlRes = repStr(xmlRes, "[VEHICLE_DATA_ODOMETER]",String.valueOf(au_info.vehicle_km));
            // The weight flag is written as "1" when vehicle_over_3_5_t is true and "0" otherwise.
            xmlRes = repStr(xmlRes, "[VEHICLE_DATA_TOTAL_WEIGHT]",au_info.vehicle_over_3_5_t?"1":"0");

            // Workshop placeholders take their fields from the record; the second name line and
            // the fax number are always empty.
            xmlRes = repStr(xmlRes, "[WORKSHOP_NAME]",au_info.workshop_name);
            xmlRes = repStr(xmlRes, "[WORKSHOP_NAME2]","");
            xmlRes = repStr(xmlRes, "[WORKSHOP_ADDRESS]",au_info.workshop_street);
            xmlRes = repStr(xmlRes, "[WORKSHOP_ZIP]",au_info.workshop_zip);
            xmlRes = repStr(xmlRes, "[WORKSHOP_CITY]",au_info.workshop_city);
            xmlRes = repStr(xmlRes, "[WORKSHOP_TEL]",au_info.workshop_phone);
            xmlRes = repStr(xmlRes, "[WORKSHOP_FAX]","");

            // Method and fuel texts come from the two lookup methods, so unknown codes leave these
            // placeholders empty; the mode is always REAL.
            xmlRes = repStr(xmlRes, "[EMISSION_METHOD]",getMethod(au_info.au_type));
            xmlRes = repStr(xmlRes, "[EMISSION_FUELTYPE]",getFuelTypeText(au_info.au_fuel_type));
            xmlRes = repStr(xmlRes, "[EMISSION_MODE]","REAL");

            // The control equipment row shows only PROGRAM as manufacturer; its other fields are
            // cleared.
            xmlRes = repStr(xmlRes, "[EQUIPMENT_CONTROL_MANUFACTURER]",au_info.PROGRAM,0);
            xmlRes = repStr(xmlRes, "[EQUIPMENT_CONTROL_MODEL]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_CONTROL_SERIAL_NO]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_CONTROL_HOMOLOGATION_NO]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_CONTROL_VERSION]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_CONTROL_CALIBRATION_EXPIRES]","");

            // The smoke equipment row shows GASANALYSER as manufacturer and clears the rest.
            xmlRes = repStr(xmlRes, "[EQUIPMENT_SMOKE_MANUFACTURER]",au_info.GASANALYSER,0);
            xmlRes = repStr(xmlRes, "[EQUIPMENT_SMOKE_MODEL]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_SMOKE_SERIAL_NO]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_SMOKE_HOMOLOGATION_NO]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_SMOKE_VERSION]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_SMOKE_CALIBRATION_EXPIRES]","");

            // The OBD equipment row shows SCANTOOL as manufacturer and clears the rest.
            xmlRes = repStr(xmlRes, "[EQUIPMENT_OBD_MANUFACTURER]",au_info.SCANTOOL,0);
            xmlRes = repStr(xmlRes, "[EQUIPMENT_OBD_MODEL]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_OBD_SERIAL_NO]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_OBD_HOMOLOGATION_NO]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_OBD_VERSION]","");
            xmlRes = repStr(xmlRes, "[EQUIPMENT_OBD_CALIBRATION_EXPIRES]","");

            // Start and end both join au_date with " Uhrzeit:" and the respective time, so the
            // date appears in both header entries.
            xmlRes = repStr(xmlRes, "[HEADER_START_TEST]",au_info.au_date+" Uhrzeit:"+au_info.au_start_time,0);
            xmlRes = repStr(xmlRes, "[HEADER_END_TEST]",au_info.au_date+" Uhrzeit:"+au_info.au_end_time,0);
            //HEADER_CONTROL_NO
            xmlRes = repStr(xmlRes, "[HEADER_CONTROL_NO]",au_info.workshop_control_no);
            // Operator name comes from mechanic_realising; the permission IDs and expiry are
            // cleared on the following lines.
            xmlRes = repStr(xmlRes, "[HEADER_OPERATOR_NAME]",au_info.mechanic_realising,0);
            xmlRes = repStr(xmlRes, "[HEADER_OPERATOR_PERMISSION_ID1]","",0);
            xmlRes = repStr(xmlRes, "[HEADER_OPERATOR_PERMISSION_ID2]","",0);
            xmlRes = repStr(xmlRes, "[HEADER_OPERATOR_PERMISSION_EXPIRES]","",0);
            // The responsible operator comes from mechanic_responsible.
            xmlRes = repStr(xmlRes, "[HEADER_RESPONSIBLE_OPERATOR_NAME]",au_info.mechanic_responsible,0);
            // The visual inspection result and value are both driven by visual_test_ok; the fault
            // memory and blow-by rows below are cleared.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_VISUAL_INSPECTION_VISUAL_INSPECTION_RESULT]",evalResult(au_info.visual_test_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_VISUAL_INSPECTION_VISUAL_INSPECTION_VALUE]",au_info.visual_test_ok?INORDNUNG:NICHTINORDNUNG);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_VISUAL_INSPECTION_FAULT_MEMORY_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_VISUAL_INSPECTION_FAULT_MEMORY_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_VISUAL_INSPECTION_BLOWBY_GAS_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_VISUAL_INSPECTION_BLOWBY_GAS_VALUE]","");

            // The visual summary repeats the same flag as the section above.
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_VISUAL_INSPECTION_RESULT]",evalResult(au_info.visual_test_ok));
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_VISUAL_INSPECTION_VALUE]",au_info.visual_test_ok?INORDNUNG:NICHTINORDNUNG);

            // MEASURED is written only when the oil temperature was neither entered by hand nor
            // taken by the alternative method; for example oil_temp_manual true gives HAND.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_OILTEMP_ONHAND]",(!au_info.oil_temp_manual && !au_info.oil_temp_alt)?"MEASURED":"HAND");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_OILTEMP_RESULT]",evalResult(au_info.oil_temp_ok));
            // With the alternative method the lower limit cell shows "(Alt.)" instead of
            // oil_temp_min.
            if(au_info.oil_temp_alt)
              xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_OILTEMP_LOWLIM1]","(Alt.)");
            else
              xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_OILTEMP_LOWLIM1]",au_info.oil_temp_min);

            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_OILTEMP_VALUE]",au_info.oil_temp_value);

            // The ignition point result is filled for every type; templates without the
            // placeholder are left unchanged.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IGN_POINT_RESULT]",evalResult(au_info.ignition_point_ok));

            // For types 4 to 6 this is the first fill of the closed-loop type; for types 0 to 3
            // all occurrences were replaced earlier, so nothing is found.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_TYPE]",au_info.lambda_func_type);

            // The ignition limits are rewritten through evalOT, while the measured ignition value
            // below is inserted as it is.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IGN_POINT_LOWLIM1]",evalOT(au_info.ignition_point_min));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IGN_POINT_HIGHLIM1]",evalOT(au_info.ignition_point_max));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_IGN_POINT_VALUE]",au_info.ignition_point_value);

            // The degree entity is the default unit. Only close_angle_unit 2 switches to "%". Both
            // are already XML, so the unit goes in without convertToXMLString.
            unit = "&#176;";
            if(au_info.close_angle_unit==2)
            unit = "%";
            xmlRes = repStrWithoutXMLConvert(xmlRes, "[SECTION_OBJECT_CONDITIONING_DWELL_ANGLE_UNIT]",unit);
            // The dwell angle result, limits and value come straight from the close_angle fields.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_DWELL_ANGLE_RESULT]",evalResult(au_info.close_angle_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_DWELL_ANGLE_LOWLIM1]",au_info.close_angle_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_DWELL_ANGLE_HIGHLIM1]",au_info.close_angle_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_DWELL_ANGLE_VALUE]",au_info.close_angle_value);

            // The same raised-rpm data fills both the FAST_IDLE_SPEED and FAST_IDLE_RPM
            // placeholder names, so a template may use either one.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_SPEED_RESULT]",evalResult(au_info.raised_rpm_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_SPEED_LOWLIM1]",au_info.raised_rpm_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_SPEED_HIGHLIM1]",au_info.raised_rpm_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_SPEED_VALUE]",au_info.raised_rpm_value);

            // Second set of placeholders for the raised rpm, with values identical to the block
            // above.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_RPM_RESULT]",evalResult(au_info.raised_rpm_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_RPM_LOWLIM1]",au_info.raised_rpm_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_RPM_HIGHLIM1]",au_info.raised_rpm_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_RPM_VALUE]",au_info.raised_rpm_value);

            //---------------------------
            //summary conditioning
            res = NOT_OKAY;
            // The conditioning summary starts as failed; au_type 0 and values outside 1 to 6 match
            // no branch below and keep this failed state.
            val = NICHTINORDNUNG;
            // au_type 1/2 need oil temperature, ignition point and dwell angle all true. au_type 3
            // drops the dwell angle, au_type 4 checks only oil temperature, and au_type 5 and 6 check
            // oil temperature, idle and cut-off speed.
            if(au_info.au_type == 1 || au_info.au_type == 2)
            {
              // For example type 2 with oil temperature and ignition ok but dwell angle not ok
              // leaves res at NOT_OKAY.
              if(au_info.oil_temp_ok && au_info.ignition_point_ok && au_info.close_angle_ok)
              {
                res = OKAY;
                val = INORDNUNG;
              }
            }
            else if(au_info.au_type == 3)
            {
              // Type 3 passes with oil temperature and ignition alone.
              if(au_info.oil_temp_ok && au_info.ignition_point_ok)
              {
                res = OKAY;
                val = INORDNUNG;
              }
            }
            else if(au_info.au_type == 4)
            {
              // For OBD only the oil temperature decides the conditioning summary.
              if(au_info.oil_temp_ok)
              {
                res = OKAY;
                val = INORDNUNG;
              }
            }
            else if(au_info.au_type == 5 || au_info.au_type == 6)
            {
              // The smoke types need the oil temperature plus both idle and cut-off speed to pass.
              if(au_info.oil_temp_ok && au_info.idle_rpm_ok && au_info.full_power_rpm_ok)
              {
                res = OKAY;
                val = INORDNUNG;
              }
            }

            // For the smoke types the conditioning target and actual values are shown as bursts
            // over rpm; for example conditioning_gasstoesse "3" and conditioning_rpm_min "2000"
            // give "3 / 2000".
            if(au_info.au_type == 5 || au_info.au_type == 6)
            {
              String soll = au_info.conditioning_gasstoesse + " / " + au_info.conditioning_rpm_min;
              String ist = au_info.conditioning_gasstoesse_value + " / " + au_info.conditioning_rpm_value;
              xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_SPEED]",soll);
              xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CONDITIONING_SPEED_VALUE]",ist);
            }

            // res and val are written last, after every branch above had its chance to raise them.
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_CONDITIONING_RESULT]",res);
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_CONDITIONING_VALUE]",val);

            //fast idle *******************************************************
            xmlRes = repStrWithoutXMLConvert(xmlRes, "[SECTION_OBJECT_FAST_IDLE_RPM_XML]",getXMLFastIdle());
            // Only CO and lambda at raised rpm carry data; the CO2, HC, O2 and NO rows are
            // cleared.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_CO_RESULT]",evalResult(au_info.raised_co_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_CO_HIGHLIM1]",au_info.raised_co_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_CO_VALUE]",au_info.raised_co_value);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_CO2_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_CO2_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_HC_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_HC_HIGHLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_HC_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_O2_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_O2_HIGHLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_O2_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_NO_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_NO_HIGHLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_NO_VALUE]","");
            // The lambda result at raised rpm uses raised_lambda_ok with its own limits and value.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_LAMBDA_RESULT]",evalResult(au_info.raised_lambda_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_LAMBDA_LOWLIM1]",au_info.raised_lambda_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_LAMBDA_HIGHLIM1]",au_info.raised_lambda_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_FAST_IDLE_LAMBDA_VALUE]",au_info.raised_lambda_value);

            //natural idle*******************************************************
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_CO_RESULT]",evalResult(au_info.idle_co_ok));
            // At natural idle only CO and speed are filled; the other gases and lambda are cleared
            // below.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_CO_HIGHLIM1]",au_info.idle_co_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_CO_VALUE]",au_info.idle_co_value);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_SPEED_RESULT]",evalResult(au_info.idle_rpm_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_SPEED_LOWLIM1]",au_info.idle_rpm_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_SPEED_HIGHLIM1]",au_info.idle_rpm_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_SPEED_VALUE]",au_info.idle_rpm_value);
            // Gas rows without measurements in the record are emptied so that no raw placeholder
            // stays in the report.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_CO2_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_CO2_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_HC_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_HC_HIGHLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_HC_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_O2_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_O2_HIGHLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_O2_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_NO_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_NO_HIGHLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_NO_VALUE]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_LAMBDA_RESULT]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_LAMBDA_LOWLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_LAMBDA_HIGHLIM1]","");
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_LAMBDA_VALUE]","");

            // Base rpm limits and value of the closed-loop check come straight from the record.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_BASE_VALUE_SPEED_LOWLIM1]",au_info.lambda_func_rpm_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_BASE_VALUE_SPEED_HIGHLIM1]",au_info.lambda_func_rpm_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_BASE_VALUE_SPEED_VALUE]",au_info.lambda_func_rpm_value);

            // The lambda delta limit and measured value are written as plain text.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_BASE_VALUE_LAMBDA_DELTA_LOWLIM1]",au_info.lambda_func_lambda_delta);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_BASE_VALUE_LAMBDA_DELTA_VALUE]",au_info.lambda_func_lambda_value);

            // The base lambda value is written as plain text.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_BASE_VALUE_LAMBDA_VALUE]",au_info.lambda_func_lambda_base);

            // The disturbance-on result and its text both come from lambda_func_on_ok: true gives
            // "erkannt", false "n. erkannt".
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_DISTURBANCE_ON_LAMBDA_DELTA_RESULT]",evalResult(au_info.lambda_func_on_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_DISTURBANCE_ON_LAMBDA_DELTA_VALUE]",au_info.lambda_func_on_ok ?"erkannt":"n. erkannt");

            // The settled-on and settled-off rows share lambda_func_lambda_min and
            // lambda_func_lambda_max as their limits.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_ON_LAMBDA_LOWLIM1]",au_info.lambda_func_lambda_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_ON_LAMBDA_RESULT]",evalResult(au_info.lambda_func_on_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_ON_LAMBDA_HIGHLIM1]",au_info.lambda_func_lambda_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_ON_LAMBDA_VALUE]",au_info.lambda_func_on_value);

            // The disturbance-off row mirrors the disturbance-on row but uses lambda_func_off_ok.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_DISTURBANCE_OFF_LAMBDA_DELTA_RESULT]",evalResult(au_info.lambda_func_off_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_DISTURBANCE_OFF_LAMBDA_DELTA_VALUE]",au_info.lambda_func_off_ok ?"erkannt":"n. erkannt");

            // The settled-off row uses the same shared limits with the off value and flag.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_OFF_LAMBDA_LOWLIM1]",au_info.lambda_func_lambda_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_OFF_LAMBDA_RESULT]",evalResult(au_info.lambda_func_off_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_OFF_LAMBDA_HIGHLIM1]",au_info.lambda_func_lambda_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_SETTLED_OFF_LAMBDA_VALUE]",au_info.lambda_func_off_value);

            // The closed-loop summary uses lambda_ok, a separate flag from the on/off flags above.
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_CLOSED_LOOP_CTRL_RESULT]",evalResult(au_info.lambda_ok));
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_CLOSED_LOOP_CTRL_VALUE]",au_info.lambda_ok?INORDNUNG:NICHTINORDNUNG);


            // Natural idle rpm uses the same idle_rpm fields as the natural idle speed rows above.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_RPM_RESULT]",evalResult(au_info.idle_rpm_ok));
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_RPM_LOWLIM1]",au_info.idle_rpm_min);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_RPM_HIGHLIM1]",au_info.idle_rpm_max);
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_NATURAL_IDLE_RPM_VALUE]",au_info.idle_rpm_value);

            // The idle rpm summary repeats the idle_rpm_ok flag.
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_NATURAL_IDLE_RPM_RESULT]",evalResult(au_info.idle_rpm_ok));
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_NATURAL_IDLE_RPM_VALUE]",au_info.idle_rpm_ok?INORDNUNG:NICHTINORDNUNG);

            // The overall verdict comes only from au_test_passed, not from the section results
            // computed here.
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_TOTAL_RESULT]",evalResult(au_info.au_test_passed));
            xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_TOTAL_VALUE]",au_info.au_test_passed?"bestanden":"nicht bestanden");

           // The badge result and its upper-case text both come from au_badge_assigned.
           xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_PERMISSION_RESULT]",evalResult(au_info.au_badge_assigned));
           xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_PERMISSION_VALUE]",au_info.au_badge_assigned?"ZUGETEILT":"NICHT ZUGETEILT");
           // Month and year are trimmed before being joined with " / ", so padding spaces in
           // either field do not reach the report.
           xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_EXPIRATION_DATE_VALUE]",au_info.au_valid_to_month.trim()+" / "+au_info.au_valid_to_year.trim());
           // The free-text comment is escaped like every other repStr value.
           xmlRes = repStr(xmlRes, "[SUMMARY_OBJECT_NOTES]",au_info.au_comment);
           // Each if below is checked independently; at most one can match, and a lambda_func_type
           // outside "0" to "5" leaves the title empty.
           String title = "";

           // The comparison is on the text value, so a type of "01" or " 1" does not match.
           if(au_info.lambda_func_type.equals("0"))
           title="Alternativverfahren";
           if(au_info.lambda_func_type.equals("1"))
           title="Grundverfahren: 1 Halbwelle";
           if(au_info.lambda_func_type.equals("2"))
           title="Grundverfahren: 2 Halbwellen";

           if(au_info.lambda_func_type.equals("3"))
           title="Ersatzverfahren";
           if(au_info.lambda_func_type.equals("4"))
           title="Sprungsonde";
           if(au_info.lambda_func_type.equals("5"))
           title="Breitbandsonde";

           // The closed-loop title is written even when empty.
           xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_TITLE]",title);

           //OBD CONTROL TITLE
           title = "";
           // Only probes_type 1 and 2 produce an OBD title; all three broad types 1 to 3 give the
           // same title, and any other combination leaves it empty.
           if(au_info.probes_type==1)
             title = "Sprungsonde";
           else
             if(au_info.probes_type==2)
              {
               if(au_info.probes_broad_type==3)
               title = "Breitbandsonde";
               else
                 if(au_info.probes_broad_type==2)
                  title = "Breitbandsonde";
                  else
                    if(au_info.probes_broad_type==1)
                    title = "Breitbandsonde";
              }
            // An empty title still replaces the placeholder so it does not remain in the output.
            xmlRes = repStr(xmlRes, "[SECTION_OBJECT_CLOSED_LOOP_CTRL_TITLE_OBD]",title);

            // defects, stylesheet
            String defects = "";
            // The default stylesheet name stays in place unless one of the two verification
            // branches below replaces it.
            String stylesheet = "wow_emission_stylesheet.xsl";
            // defects, Mängel für Diesel- und Benzinfahrzeuge
            if (au_info.au_hu_n_obd
                && (au_info.au_type == 5 || au_info.au_type == 1
                    || au_info.au_type == 2 || au_info.au_type == 3)) {
              // The first branch covers non-OBD verification for types 1, 2, 3 and 5; the second
              // covers OBD types 4 and 6, so the two type sets never overlap and at most one
              // branch runs.
              defects += "<MEAS OBJECT=\"DEFECTS\">\n";
              defects += "  <TITLE>Mängel</TITLE>\n";
              defects += "  <VALUE>";
              // au_defects5 values 1 to 3 each pick a fixed sentence; any other value leaves the
              // VALUE element empty.
              if (au_info.au_defects5 == 1) {
                defects += PDBasicObject.convertToXMLString("Es wurden keine Mängel gefunden.");
              }
              else if (au_info.au_defects5 == 2) {
                defects += PDBasicObject.convertToXMLString("Festgestellte Mängel wurden behoben.");
              }
              else if (au_info.au_defects5 == 3) {
                defects += PDBasicObject.convertToXMLString("Festgestellte Mängel wurden nicht behoben.");
              }
              defects += "</VALUE>\n";
              defects += "</MEAS>\n";
              defects += "<MEAS OBJECT=\"DEFECTS_NOT_SOLVED\">\n";
              defects += "  <TITLE>Nicht behobene Mängel</TITLE>\n";
              // The unresolved defects text is escaped, unlike the tags around it, so the fragment
              // can go in raw below.
              defects += "  <VALUE>" + PDBasicObject.convertToXMLString(String.valueOf(au_info.au_defects6)) + "</VALUE>\n";
              defects += "</MEAS>\n";

              // A verification report swaps in the verification stylesheet.
              stylesheet = "wow_emission_verification_stylesheet.xsl";
            }
            else if (au_info.au_hu_obd
                     && (au_info.au_type == 6 || au_info.au_type == 4)) {

              // Builds the same defects block as above for the OBD types 4 and 6.
              defects += "<MEAS OBJECT=\"DEFECTS\">\n";
              defects += "  <TITLE>Mängel</TITLE>\n";
              defects += "  <VALUE>";

              // Same mapping of au_defects5 to sentences as in the first branch.
              if (au_info.au_defects5 == 1) {
                defects += PDBasicObject.convertToXMLString("Es wurden keine Mängel gefunden.");
              }
              else if (au_info.au_defects5 == 2) {
                defects += PDBasicObject.convertToXMLString("Festgestellte Mängel wurden behoben.");
              }
              else if (au_info.au_defects5 == 3) {
                defects += PDBasicObject.convertToXMLString("Festgestellte Mängel wurden nicht behoben.");
              }

              defects += "</VALUE>\n";
              defects += "</MEAS>\n";
              defects += "<MEAS OBJECT=\"DEFECTS_NOT_SOLVED\">\n";
              defects += "  <TITLE>Nicht behobene Mängel</TITLE>\n";
              // Here au_defects6 is passed to convertToXMLString without String.valueOf.
              defects += "  <VALUE>" + PDBasicObject.convertToXMLString(au_info.au_defects6) + "</VALUE>\n";
              defects += "</MEAS>\n";

              // The OBD verification also uses the verification stylesheet.
              stylesheet = "wow_emission_verification_stylesheet.xsl";
            }

           // When neither branch ran, defects is empty and the placeholder simply disappears.
           xmlRes = repStrWithoutXMLConvert(xmlRes, "[SUMMARY_OBJECT_VERIFICATION_DEFECTS]", defects);
           // The stylesheet name is inserted without escaping, as it is a fixed file name.
           xmlRes = repStrWithoutXMLConvert(xmlRes, "[STYLESHEET]", stylesheet);

            // Returns the filled document; any placeholder no step replaced stays in it as literal
            // text.
            return xmlRes;
    }

  //---------------------------------------------------------------------------
  private String getXMLFastIdle() {
    // Only type 2 gets a fast idle section; every other type gets an empty string, which removes
    // the placeholder.
    String ret = "";
    // The fragment's measured values and limits are concatenated as they are.
    if (au_info.au_type == 2) {
      // The section lists speed, CO and lambda at raised rpm, each with its RESULT from evalResult
      // and limits from the record.
      ret += "<SECTION OBJECT=\"FAST_IDLE\"><TITLE>Bei erhöhter Drehzahl</TITLE>\r\n";
      ret += "  <MEAS OBJECT=\"SPEED\">\r\n";
      ret += "    <TITLE>Bei erhöhter Drehzahl</TITLE>\r\n";
      // Limits and values are placed into attributes and element text without escaping, so the
      // record must hold plain numeric text here.
      ret += "    <VALUE UNIT=\"1/min\" LOWLIM1=\"" +au_info.raised_rpm_min+ "\" HIGHLIM1=\"" +au_info.raised_rpm_max+ "\" RESULT=\"" + evalResult(au_info.raised_rpm_ok) + "\">" +au_info.raised_rpm_value+ "</VALUE>" +"\r\n";
      ret += "  </MEAS>\r\n";
      ret += "  <MEAS OBJECT=\"CO\">";
      ret += "   <TITLE>CO</TITLE>";
      // CO has only an upper limit; its unit is fixed to %vol.
      ret += "   <VALUE RESULT=\""+evalResult(au_info.raised_co_ok)+"\" HIGHLIM1=\""+au_info.raised_co_max+"\" UNIT=\"%vol\">"+au_info.raised_co_value+"</VALUE>" +"\r\n";
      ret += "   </MEAS>\r\n";
      ret += "   <MEAS OBJECT=\"LAMBDA\">\r\n";
      ret += "   <TITLE>Lambda</TITLE>\r\n";
      // Lambda has lower and upper limits and no unit attribute.
      ret += "   <VALUE RESULT=\""+evalResult(au_info.raised_lambda_ok)+"\" LOWLIM1=\""+au_info.raised_lambda_min+"\" HIGHLIM1=\""+au_info.raised_lambda_max+"\">"+au_info.raised_lambda_value+"</VALUE>";
      ret += "  </MEAS>\r\n";
      ret += "</SECTION>\r\n";
      // Returns the section with CRLF line ends on most lines.
      return ret;
    }
    else {
      return "";
    }
  }

  //---------------------------------------------------------------------------
  private String getXMLProbes_TestCode() {
    // Always builds four probe blocks, then keeps only the first probes_count of them.
    String xml = "";
    // Holds the four blocks in probe order, so index i is the block labelled LOC i+1.
    Vector parts = new Vector();
    // Probe number used in the LOC attribute and the speed title; it is advanced after each block.
    int count = 1;
    String unit = "";
    String title = "";
    // The probe kind sets the unit and title shared by all blocks: type 1 gives V, type 2 gives
    // Lambda, mA or V by probes_broad_type 3, 2 or 1; other combinations leave both empty.
    if (au_info.probes_type == 1) {
      unit = "V";
      title = "Spannungshub";
    }
    else if (au_info.probes_type == 2) {
      // probes_broad_type picks the unit and title when probes_type is 2; any other broad type
      // leaves them empty.
      if (au_info.probes_broad_type == 3) {
        unit = "Lambda";
        title = "Lambda";
      }
      else if (au_info.probes_broad_type == 2) {
        unit = "mA";
        title = "Stromstärke";

      }
      else if (au_info.probes_broad_type == 1) {
        unit = "V";
        title = "Spannung";
      }
    }
    //sonde1
    StringBuffer buffer = new StringBuffer(2000);
    // Each block starts with a newline so consecutive blocks begin on their own lines.
    buffer.append("\n");
    // The first block carries LOC 1, from count's starting value.
    buffer.append("<MEAS OBJECT=\"PROBE_SIGNAL\" LOC=\"" + count + "\">\n");
    // Title and unit are escaped; the limits and measured values are appended as they are.
    buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(title) + "</TITLE>\n");
    // All four probes share probes_probe_min and probes_probe_max; only the result flag and value
    // differ per probe.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_probe1_ok) + "\" TYPE=\"DELTA\" LOWLIM1=\"" + au_info.probes_probe_min + "\" UNIT=\"" + PDBasicObject.convertToXMLString(unit) + "\"" + " HIGHLIM1=\"" + au_info.probes_probe_max + "\">");
    buffer.append(au_info.probes_probe1_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    buffer.append("<MEAS OBJECT=\"SPEED\">\n");
    buffer.append("  <TITLE>Prüfdrehzahl Sonde " + count + "</TITLE>\n");
    // The test speed row uses the shared probes_rpm limits with probe 1's own flag and value.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_rpm1_ok) + "\" LOWLIM1=\"" + au_info.probes_rpm_min + "\" UNIT=\"1/min\" HIGHLIM1=\"" + au_info.probes_rpm_max + "\">");
    buffer.append(au_info.probes_rpm1_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    // The finished block is stored before the buffer is replaced for the next probe.
    parts.addElement(buffer.toString());
    count++;
    //sonde2
    buffer = new StringBuffer(2000);
    buffer.append("\n");
    // count is 2 here, so the second block is labelled LOC 2 and "Sonde 2".
    buffer.append("<MEAS OBJECT=\"PROBE_SIGNAL\" LOC=\"" + count + "\">\n");
    buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(title) + "</TITLE>\n");
    // Probe 2 uses the same shared limits with its own result flag.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_probe2_ok) + "\" TYPE=\"DELTA\" LOWLIM1=\"" + au_info.probes_probe_min + "\" UNIT=\"" + PDBasicObject.convertToXMLString(unit) + "\"" + " HIGHLIM1=\"" + au_info.probes_probe_max + "\">");
    buffer.append(au_info.probes_probe2_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    buffer.append("<MEAS OBJECT=\"SPEED\">\n");
    buffer.append("  <TITLE>Prüfdrehzahl Sonde " + count + "</TITLE>\n");
    // Probe 2 test speed with the shared rpm limits.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_rpm2_ok) + "\" LOWLIM1=\"" + au_info.probes_rpm_min + "\" UNIT=\"1/min\" HIGHLIM1=\"" + au_info.probes_rpm_max + "\">");
    buffer.append(au_info.probes_rpm2_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    // The second block goes into the list at index 1.
    parts.addElement(buffer.toString());
    count++;
    //sonde3
    buffer = new StringBuffer(2000);
    buffer.append("\n");
    // count is 3 here, giving LOC 3.
    buffer.append("<MEAS OBJECT=\"PROBE_SIGNAL\" LOC=\"" + count + "\">\n");
    buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(title) + "</TITLE>\n");
    // Probe 3 uses the same shared limits with its own result flag.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_probe3_ok) + "\" TYPE=\"DELTA\" LOWLIM1=\"" + au_info.probes_probe_min + "\" UNIT=\"" + PDBasicObject.convertToXMLString(unit) + "\"" + " HIGHLIM1=\"" + au_info.probes_probe_max + "\">");
    buffer.append(au_info.probes_probe3_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    buffer.append("<MEAS OBJECT=\"SPEED\">\n");
    buffer.append("  <TITLE>Prüfdrehzahl Sonde " + count + "</TITLE>\n");
    // Probe 3 test speed with the shared rpm limits.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_rpm3_ok) + "\" LOWLIM1=\"" + au_info.probes_rpm_min + "\" UNIT=\"1/min\" HIGHLIM1=\"" + au_info.probes_rpm_max + "\">");
    buffer.append(au_info.probes_rpm3_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    // The third block goes into the list at index 2.
    parts.addElement(buffer.toString());
    count++;
    //sonde4
    buffer = new StringBuffer(2000);
    buffer.append("\n");
    // count is 4 here, giving LOC 4; count is not advanced after this last block.
    buffer.append("<MEAS OBJECT=\"PROBE_SIGNAL\" LOC=\"" + count + "\">\n");
    buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(title) + "</TITLE>\n");
    // Probe 4 uses the same shared limits with its own result flag.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_probe4_ok) + "\" TYPE=\"DELTA\" LOWLIM1=\"" + au_info.probes_probe_min + "\" UNIT=\"" + PDBasicObject.convertToXMLString(unit) + "\"" + " HIGHLIM1=\"" + au_info.probes_probe_max + "\">");
    buffer.append(au_info.probes_probe4_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    buffer.append("<MEAS OBJECT=\"SPEED\">\n");
    buffer.append("  <TITLE>Prüfdrehzahl Sonde " + count + "</TITLE>\n");
    // Probe 4 test speed with the shared rpm limits.
    buffer.append("  <VALUE RESULT=\"" + evalResult(au_info.probes_rpm4_ok) + "\" LOWLIM1=\"" + au_info.probes_rpm_min + "\" UNIT=\"1/min\" HIGHLIM1=\"" + au_info.probes_rpm_max + "\">");
    buffer.append(au_info.probes_rpm4_value);
    buffer.append("</VALUE>\n");
    buffer.append("</MEAS>\n");
    // The list now holds exactly four blocks.
    parts.addElement(buffer.toString());
    // probes_count must be between 0 and 4: zero or less gives an empty string, 2 gives the first
    // two blocks, and a value above 4 makes Vector.elementAt throw ArrayIndexOutOfBoundsException.
    for (int i = 0; i < au_info.probes_count; i++) {
      xml += parts.elementAt(i);
    }
    // Returns the joined blocks, or an empty string when no probe is counted.
    return xml;
  }

  //---------------------------------------------------------------------------
  private String getXMLTroubleCode() {
    // Emits one TROUBLE_CODE element for each slot up to obd_fault_codes_count, so a count of 3
    // gives slots 1 to 3 in order; zero or a negative count gives an empty string.
    StringBuffer buffer = new StringBuffer(4000);
    // The checks are cumulative rather than exclusive, so a higher count passes every lower test
    // as well.
    if (au_info.obd_fault_codes_count >= 1) {
      buffer.append("<MEAS OBJECT=\"TROUBLE_CODE\">\n");
      // Fault name and code are escaped; the TYPE and SOURCE attributes are fixed.
      buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(au_info.obd_fault_name1) + "</TITLE>\n");
      buffer.append("  <VALUE TYPE=\"PERM\" SOURCE=\"Motronic\">" + PDBasicObject.convertToXMLString(au_info.obd_fault_code1) + "</VALUE>\n");
      buffer.append("</MEAS>\n");
    }
    // The second slot is added for a count of 2 or more.
    if (au_info.obd_fault_codes_count >= 2) {
      buffer.append("<MEAS OBJECT=\"TROUBLE_CODE\">\n");
      buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(au_info.obd_fault_name2) + "</TITLE>\n");
      buffer.append("  <VALUE TYPE=\"PERM\" SOURCE=\"Motronic\">" + PDBasicObject.convertToXMLString(au_info.obd_fault_code2) + "</VALUE>\n");
      buffer.append("</MEAS>\n");
    }
    // The third slot is added for a count of 3 or more.
    if (au_info.obd_fault_codes_count >= 3) {
      buffer.append("<MEAS OBJECT=\"TROUBLE_CODE\">\n");
      buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(au_info.obd_fault_name3) + "</TITLE>\n");
      buffer.append("  <VALUE TYPE=\"PERM\" SOURCE=\"Motronic\">" + PDBasicObject.convertToXMLString(au_info.obd_fault_code3) + "</VALUE>\n");
      buffer.append("</MEAS>\n");
    }
    // The fourth slot is added for a count of 4 or more.
    if (au_info.obd_fault_codes_count >= 4) {
      buffer.append("<MEAS OBJECT=\"TROUBLE_CODE\">\n");
      buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(au_info.obd_fault_name4) + "</TITLE>\n");
      buffer.append("  <VALUE TYPE=\"PERM\" SOURCE=\"Motronic\">" + PDBasicObject.convertToXMLString(au_info.obd_fault_code4) + "</VALUE>\n");
      buffer.append("</MEAS>\n");
    }
    // The fifth slot is added for a count of 5 or more.
    if (au_info.obd_fault_codes_count >= 5) {
      buffer.append("<MEAS OBJECT=\"TROUBLE_CODE\">\n");
      buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(au_info.obd_fault_name5) + "</TITLE>\n");
      buffer.append("  <VALUE TYPE=\"PERM\" SOURCE=\"Motronic\">" + PDBasicObject.convertToXMLString(au_info.obd_fault_code5) + "</VALUE>\n");
      buffer.append("</MEAS>\n");
    }
    // The sixth slot writes only a name with an empty VALUE; counts above 6 still produce no more
    // than six elements.
    if (au_info.obd_fault_codes_count >= 6) {
      buffer.append("<MEAS OBJECT=\"TROUBLE_CODE\">\n");
      buffer.append("  <TITLE>" + PDBasicObject.convertToXMLString(au_info.obd_fault_name6) + "</TITLE>\n");
      buffer.append("  <VALUE TYPE=\"PERM\" SOURCE=\"Motronic\"></VALUE>\n");
      buffer.append("</MEAS>\n");
    }
    // Returns the collected elements.
    return buffer.toString();
  }

  //Service method ***********************************************************
public String getXmlResultFile(String filename)
{
// Collects the template text line by line.
StringBuffer buf = new StringBuffer();
try {
  // A relative name like "generic.xml" is resolved by Class.getResourceAsStream against this
  // class's package.
  InputStream in = getClass().getResourceAsStream(filename);
  // InputStreamReader without a charset decodes with the platform default, so non-ASCII text in
  // the templates depends on that default.
  BufferedReader br = new BufferedReader(new InputStreamReader(in));
  String line;
  // readLine drops the original line ends; each line is re-terminated with CRLF, including the
  // last one.
  while((line = br.readLine())!= null){
    buf.append(line+"\r\n");
  }
  in.close();
  br.close();
  // Returns the full template with normalised line ends.
  return buf.toString();
}
catch(IOException ex){ex.printStackTrace();}
// Reached only after an IOException, whose stack trace is printed; the caller gets null.
return null;
}
//***********************************************************************
public String repStr(String source,String lookfor,int useinstead)
{
    // Converts the number to text and replaces from the start of the source.
    return repStr(source, lookfor, ""+useinstead, 0);
}
 //***********************************************************************
public String repStr(String source,String lookfor,String useinstead)
{
    // Replaces every occurrence from position 0; concatenating with "" turns a null replacement
    // into the text "null".
    return repStr(source, lookfor, ""+useinstead, 0);
}
//***********************************************************************
public String repStr(String source,String lookfor,String useinstead,int startfrom)
{
   String result;
   int position;
   // The length of the placeholder sets where the text after the match resumes.
   int lookforlength = lookfor.length();
   if (lookforlength < 1)
      return source;  // Avoid infinite loops, and don't do anything either
   if ((position = source.indexOf(lookfor, startfrom)) == -1)
      return source;  // lookfor string was not found
   // Keeps everything before the match, then appends the escaped replacement and the rest after
   // the placeholder.
   result = source.substring(0, position);
   // Every value passed through repStr is escaped by PDBasicObject.convertToXMLString before
   // insertion.
   result+= PDBasicObject.convertToXMLString(useinstead);
   result+= source.substring(position + lookforlength, source.length());
   // Recursion replaces the next occurrence, restarting the search at position plus the unescaped
   // replacement length; for "a[X]b[X]" with "1" the first step gives "a1b[X]", the second search
   // starts at 2 and yields "a1b1".
   result = repStr(result, lookfor, useinstead, position + useinstead.length());
   // Recursion depth equals the number of occurrences, since each call handles one match.
   return result;
}


/**
 * Inserts the first occurrence of the replacement without escaping; used for fragments that are
 * already markup.
 */
public String repStrWithoutXMLConvert(String source,String lookfor,String useinstead)
{
   String result;
   int position;
   int lookforlength = lookfor.length();
   if (lookforlength < 1)
      return source;  // Avoid infinite loops, and don't do anything either
   if ((position = source.indexOf(lookfor, 0)) == -1)
      return source;  // lookfor string was not found
   // Splices the raw replacement between the text before and after the placeholder.
   result = source.substring(0, position);
   result+= useinstead;
   result+= source.substring(position + lookforlength, source.length());
   // Further occurrences are handled by repStr, so only the first match stays unescaped and any
   // later ones pass through convertToXMLString.
   result = repStr(result, lookfor, useinstead, position + useinstead.length());
   // Returns the text with all occurrences replaced.
   return result;
}

//******************************************************************************
private String evalResult(boolean ok)
{
    // Maps a flag to a result code: true gives OKAY "1", false gives NOT_OKAY "3".
    String r=NOT_OKAY;
    if(ok)
    r=OKAY;
    return r;
}

  //******************************************************************************
   void printAuinfo()
  {
    // Writes the record's fields one per line to standard output as a padded label and its value;
    // au_info must be non-null, since each line dereferences it.
    System.out.println(" SCREEN_VERSION                     =" + au_info.SCREEN_VERSION                    );
    System.out.println(" SCANTOOL_VERSION                   =" + au_info.SCANTOOL_VERSION                  );
    System.out.println(" SIEMENS_FIRM_VERSION               =" + au_info.SIEMENS_FIRM_VERSION              );
    System.out.println(" MECHANIC_ID                        =" + au_info.MECHANIC_ID                       );

    // The workshop and vehicle fields follow, in the same label-and-value layout.
    System.out.println(" workshop_name                      =" + au_info. workshop_name                    );
    System.out.println(" workshop_phone                     =" + au_info. workshop_phone                   );
    System.out.println(" workshop_street                    =" + au_info. workshop_street                  );
    System.out.println(" workshop_zip                       =" + au_info. workshop_zip                     );
    System.out.println(" workshop_city                      =" + au_info. workshop_city                    );
    System.out.println(" vehicle_plate                      =" + au_info. vehicle_plate                    );
    System.out.println(" vehicle_manufacturer               =" + au_info. vehicle_manufacturer             );
    System.out.println(" vehicle_model                      =" + au_info. vehicle_model                    );
    System.out.println(" vehicle_kba_2                      =" + au_info. vehicle_kba_2                    );
    System.out.println(" vehicle_kba_3                      =" + au_info. vehicle_kba_3                    );
    System.out.println(" vehicle_km                         =" + au_info. vehicle_km                       );
    System.out.println(" vehicle_chasis_number              =" + au_info. vehicle_chasis_number            );
    System.out.println(" vehicle_enginecode                 =" + au_info. vehicle_enginecode               );
    System.out.println(" vehicle_over_3_5_t                 =" + au_info. vehicle_over_3_5_t               );

    // Equipment and mechanic fields of the record.
    System.out.println(" control_manufacturer               =" + au_info.control_manufacturer              );
    System.out.println(" control_model                      =" + au_info.control_model                     );
    System.out.println(" gasanalyser_manufacturer           =" + au_info.gasanalyser_manufacturer          );
    System.out.println(" gasanalyser_model                  =" + au_info.gasanalyser_model                 );
    System.out.println(" mechanic_realising                 =" + au_info.mechanic_realising                );
    System.out.println(" mechanic_realising_id              =" + au_info.mechanic_realising_id             );
    System.out.println(" mechanic_responsible               =" + au_info.mechanic_responsible              );
    System.out.println(" mechanic_responsible_id            =" + au_info.mechanic_responsible_id           );

    // Test type, date and time, result and validity fields.
    System.out.println(" au_type                            =" + au_info.au_type                           );
    System.out.println(" au_date                            =" + au_info.au_date                           );
    System.out.println(" au_start_time                      =" + au_info.au_start_time                     );
    System.out.println(" au_end_time                        =" + au_info.au_end_time                       );
    System.out.println(" au_test_passed                     =" + au_info.au_test_passed                    );
    System.out.println(" au_badge_assigned                  =" + au_info.au_badge_assigned                 );
    System.out.println(" au_valid_to_date                   =" + au_info.au_valid_to_date                  );
    System.out.println(" au_valid_to_month                  =" + au_info.au_valid_to_month                 );
    System.out.println(" au_valid_to_year                   =" + au_info.au_valid_to_year                  );
    System.out.println(" au_comment                         =" + au_info.au_comment                        );
    System.out.println(" au_repeated                        =" + au_info.au_repeated                       );
    //***************************************************************************

    System.out.println(" visual_test_ok                     =" + au_info.visual_test_ok                    );

    // Conditioning, oil temperature, ignition point and dwell angle fields.
    System.out.println(" conditioning_realised              =" + au_info.conditioning_realised             );
    System.out.println(" conditioning_time_min              =" + au_info.conditioning_time_min             );
    System.out.println(" conditioning_time_value            =" + au_info.conditioning_time_value           );
    System.out.println(" conditioning_rpm_min               =" + au_info.conditioning_rpm_min              );
    System.out.println(" conditioning_rpm_value             =" + au_info.conditioning_rpm_value            );

    System.out.println(" oil_temp_ok                        =" + au_info.oil_temp_ok                       );
    System.out.println(" oil_temp_min                       =" + au_info.oil_temp_min                      );
    System.out.println(" oil_temp_value                     =" + au_info.oil_temp_value                    );
    System.out.println(" oil_temp_manual                    =" + au_info.oil_temp_manual                   );
    System.out.println(" ignition_point_realised            =" + au_info.ignition_point_realised           );
    System.out.println(" ignition_point_ok                  =" + au_info.ignition_point_ok                 );
    System.out.println(" ignition_point_min                 =" + au_info.ignition_point_min                );
    System.out.println(" ignition_point_max                 =" + au_info.ignition_point_max                );
    System.out.println(" ignition_point_value               =" + au_info.ignition_point_value              );
    System.out.println(" close_angle_realised               =" + au_info.close_angle_realised              );
    System.out.println(" close_angle_ok                     =" + au_info.close_angle_ok                    );
    System.out.println(" close_angle_min                    =" + au_info.close_angle_min                   );
    System.out.println(" close_angle_max                    =" + au_info.close_angle_max                   );
    System.out.println(" close_angle_value                  =" + au_info.close_angle_value                 );
    System.out.println(" close_angle_unit                   =" + au_info.close_angle_unit                  );


    // Idle speed and idle CO fields.
    System.out.println(" idle_rpm_ok                        =" + au_info.idle_rpm_ok                       );
    System.out.println(" idle_rpm_min                       =" + au_info.idle_rpm_min                      );
    System.out.println(" idle_rpm_max                       =" + au_info.idle_rpm_max                      );
    System.out.println(" idle_rpm_value                     =" + au_info.idle_rpm_value                    );

    System.out.println(" idle_co_ok                         =" + au_info.idle_co_ok                        );
    System.out.println(" idle_co_max                        =" + au_info.idle_co_max                       );
    System.out.println(" idle_co_value                      =" + au_info.idle_co_value                     );

    System.out.println(" idle_ok                            =" + au_info.idle_ok                           );


    // Raised rpm, raised lambda and raised CO fields.
    System.out.println(" raised_realised                    =" + au_info.raised_realised                   );
    System.out.println(" raised_rpm_ok                      =" + au_info.raised_rpm_ok                     );
    System.out.println(" raised_rpm_min                     =" + au_info.raised_rpm_min                    );
    System.out.println(" raised_rpm_max                     =" + au_info.raised_rpm_max                    );
    System.out.println(" raised_rpm_value                   =" + au_info.raised_rpm_value                  );

    System.out.println(" raised_lambda_ok                   =" + au_info.raised_lambda_ok                  );
    System.out.println(" raised_lambda_min                  =" + au_info.raised_lambda_min                 );
    System.out.println(" raised_lambda_max                  =" + au_info.raised_lambda_max                 );
    System.out.println(" raised_lambda_value                =" + au_info.raised_lambda_value               );

    System.out.println(" raised_co_ok                       =" + au_info.raised_co_ok                      );
    System.out.println(" raised_co_min                      =" + au_info.raised_co_min                     );
    System.out.println(" raised_co_max                      =" + au_info.raised_co_max                     );
    System.out.println(" raised_co_value                    =" + au_info.raised_co_value                   );

    System.out.println(" raised_ok                          =" + au_info.raised_ok                         );


    // Full power rpm fields, followed by every gas stroke value.
    System.out.println(" full_power_rpm_ok                  =" + au_info.full_power_rpm_ok                 );
    System.out.println(" full_power_rpm_min                 =" + au_info.full_power_rpm_min                );
    System.out.println(" full_power_rpm_max                 =" + au_info.full_power_rpm_max                );
    System.out.println(" full_power_rpm_value               =" + au_info.full_power_rpm_value              );

      System.out.println(" gas_stroke_mode                    =" + au_info.gas_stroke_mode                   );
      System.out.println(" gas_stroke_probe_type              =" + au_info.gas_stroke_probe_type             );
      System.out.println(" gas_stroke_ok                      =" + au_info.gas_stroke_ok                     );
      System.out.println(" gas_stroke_time                    =" + au_info.gas_stroke_time                   );
      System.out.println(" gas_stroke_1_ok                    =" + au_info.gas_stroke_1_ok                   );
      System.out.println(" gas_stroke_2_ok                    =" + au_info.gas_stroke_2_ok                   );
      System.out.println(" gas_stroke_3_ok                    =" + au_info.gas_stroke_3_ok                   );

      System.out.println(" gas_stroke_idle1_ok                =" + au_info.gas_stroke_idle1_ok               );
      System.out.println(" gas_stroke_idle2_ok                =" + au_info.gas_stroke_idle2_ok               );
      System.out.println(" gas_stroke_idle3_ok                =" + au_info.gas_stroke_idle3_ok               );
      System.out.println(" gas_stroke_idle1_value             =" + au_info.gas_stroke_idle1_value            );
      System.out.println(" gas_stroke_idle2_value             =" + au_info.gas_stroke_idle2_value            );
      System.out.println(" gas_stroke_idle3_value             =" + au_info.gas_stroke_idle3_value            );

      System.out.println(" gas_stroke_fullpower1_ok           =" + au_info.gas_stroke_fullpower1_ok          );
      System.out.println(" gas_stroke_fullpower2_ok           =" + au_info.gas_stroke_fullpower2_ok          );
      System.out.println(" gas_stroke_fullpower3_ok           =" + au_info.gas_stroke_fullpower3_ok          );
      System.out.println(" gas_stroke_fullpower1_value        =" + au_info.gas_stroke_fullpower1_value       );
      System.out.println(" gas_stroke_fullpower2_value        =" + au_info.gas_stroke_fullpower2_value       );
      System.out.println(" gas_stroke_fullpower3_value        =" + au_info.gas_stroke_fullpower3_value       );

      System.out.println(" gas_stroke_accel_time1_value       =" + au_info.gas_stroke_accel_time1_value      );
      System.out.println(" gas_stroke_accel_time2_value       =" + au_info.gas_stroke_accel_time2_value      );
      System.out.println(" gas_stroke_accel_time3_value       =" + au_info.gas_stroke_accel_time3_value      );
      System.out.println(" gas_stroke_opacity1_value          =" + au_info.gas_stroke_opacity1_value         );
      System.out.println(" gas_stroke_opacity2_value          =" + au_info.gas_stroke_opacity2_value         );
      System.out.println(" gas_stroke_opacity3_value          =" + au_info.gas_stroke_opacity3_value         );
      System.out.println(" gas_stroke_opacity_average_ok      =" + au_info.gas_stroke_opacity_average_ok     );
      System.out.println(" gas_stroke_opacity_average_max     =" + au_info.gas_stroke_opacity_average_max    );
      System.out.println(" gas_stroke_opacity_average_value   =" + au_info.gas_stroke_opacity_average_value  );
      System.out.println(" gas_stroke_opacity_bandwidth_ok    =" + au_info.gas_stroke_opacity_bandwidth_ok   );
      System.out.println(" gas_stroke_opacity_bandwidth_max   =" + au_info.gas_stroke_opacity_bandwidth_max  );
      System.out.println(" gas_stroke_opacity_bandwidth_value =" + au_info.gas_stroke_opacity_bandwidth_value);

      // Closed-loop lambda fields.
      System.out.println(" lambda_ok                          =" + au_info.lambda_ok                         );
    System.out.println(" lambda_func_realised               =" + au_info.lambda_func_realised              );
    System.out.println(" lambda_func_manual                 =" + au_info.lambda_func_manual                );

    System.out.println(" lambda_wave_count                  =" + au_info.lambda_wave_count                 );
    System.out.println(" lambda_func_lambda_base            =" + au_info.lambda_func_lambda_base           );
    System.out.println(" lambda_func_rpm_min                =" + au_info.lambda_func_rpm_min               );
    System.out.println(" lambda_func_rpm_max                =" + au_info.lambda_func_rpm_max               );
    System.out.println(" lambda_func_rpm_value              =" + au_info.lambda_func_rpm_value             );
    System.out.println(" lambda_func_lambda_delta           =" + au_info.lambda_func_lambda_delta          );
    System.out.println(" lambda_func_lambda_value           =" + au_info.lambda_func_lambda_value          );
    System.out.println(" lambda_func_on_ok                  =" + au_info.lambda_func_on_ok                 );
    System.out.println(" lambda_func_on_value               =" + au_info.lambda_func_on_value              );
    System.out.println(" lambda_func_off_ok                 =" + au_info.lambda_func_off_ok                );
    System.out.println(" lambda_func_off_value              =" + au_info.lambda_func_off_value             );
    System.out.println(" lambda_func_lambda_min             =" + au_info.lambda_func_lambda_min            );
    System.out.println(" lambda_func_lambda_max             =" + au_info.lambda_func_lambda_max            );
    System.out.println(" lambda_func_type                   =" + au_info.lambda_func_type                  );

    // Probe count, rpm, signal and type fields.
    System.out.println(" probes_ok                          =" + au_info.probes_ok                         );
    System.out.println(" probes_location1                   =" + au_info.probes_location1                  );

    System.out.println(" probes_count                       =" + au_info.probes_count                      );
    System.out.println(" probes_rpm_min                     =" + au_info.probes_rpm_min                    );
    System.out.println(" probes_rpm_max                     =" + au_info.probes_rpm_max                    );
    System.out.println(" probes_rpm1_ok                     =" + au_info.probes_rpm1_ok                    );
    System.out.println(" probes_rpm2_ok                     =" + au_info.probes_rpm2_ok                    );
    System.out.println(" probes_rpm3_ok                     =" + au_info.probes_rpm3_ok                    );
    System.out.println(" probes_rpm4_ok                     =" + au_info.probes_rpm4_ok                    );
    System.out.println(" probes_rpm1_value                  =" + au_info.probes_rpm1_value                 );
    System.out.println(" probes_rpm2_value                  =" + au_info.probes_rpm2_value                 );
    System.out.println(" probes_rpm3_value                  =" + au_info.probes_rpm3_value                 );
    System.out.println(" probes_rpm4_value                  =" + au_info.probes_rpm4_value                 );
    System.out.println(" probes_probe_min                   =" + au_info.probes_probe_min                  );
    System.out.println(" probes_probe_max                   =" + au_info.probes_probe_max                  );
    System.out.println(" probes_probe1_ok                   =" + au_info.probes_probe1_ok                  );
    System.out.println(" probes_probe2_ok                   =" + au_info.probes_probe2_ok                  );
    System.out.println(" probes_probe3_ok                   =" + au_info.probes_probe3_ok                  );
    System.out.println(" probes_probe4_ok                   =" + au_info.probes_probe4_ok                  );
    System.out.println(" probes_probe1_value                =" + au_info.probes_probe1_value               );
    System.out.println(" probes_probe2_value                =" + au_info.probes_probe2_value               );
    System.out.println(" probes_probe3_value                =" + au_info.probes_probe3_value               );
    System.out.println(" probes_probe4_value                =" + au_info.probes_probe4_value               );

      System.out.println(" probes_broad_type                  =" + au_info.probes_broad_type               );
      System.out.println(" probes_type                        =" + au_info.probes_type                     );

      System.out.println(" probes_unit_name                   =" + au_info.probes_unit_name                );
      System.out.println(" probes_unit                        =" + au_info.probes_unit                    );
    System.out.println(" probes_realised                    =" + au_info.probes_realised                   );

    // OBD MIL, readiness, fault code and protocol fields.
    System.out.println(" obd_mil_visual                     =" + au_info.obd_mil_visual                    );
    System.out.println(" obd_mil_control                    =" + au_info.obd_mil_control                   );
    System.out.println(" obd_mil_status                     =" + au_info.obd_mil_status                    );

    System.out.println(" obd_readiness_supported            =" + au_info.obd_readiness_supported           );
    System.out.println(" obd_readiness_tested               =" + au_info.obd_readiness_tested              );
    System.out.println(" obd_readiness_tested_ok            =" + au_info.obd_readiness_tested_ok           );

    System.out.println(" obd_fault_codes_count              =" + au_info.obd_fault_codes_count             );
    System.out.println(" obd_fault_codes_ok                 =" + au_info.obd_fault_codes_ok                );

    System.out.println(" obd_fault_code1                    =" + au_info.obd_fault_code1                   );
    System.out.println(" obd_fault_code2                    =" + au_info.obd_fault_code2                   );
    System.out.println(" obd_fault_code3                    =" + au_info.obd_fault_code3                   );
    System.out.println(" obd_fault_code4                    =" + au_info.obd_fault_code4                   );
    System.out.println(" obd_fault_code5                    =" + au_info.obd_fault_code5                   );
    System.out.println(" obd_fault_name1                    =" + au_info.obd_fault_name1                   );
    System.out.println(" obd_fault_name2                    =" + au_info.obd_fault_name2                   );
    System.out.println(" obd_fault_name3                    =" + au_info.obd_fault_name3                   );
    System.out.println(" obd_fault_name4                    =" + au_info.obd_fault_name4                   );
    System.out.println(" obd_fault_name5                    =" + au_info.obd_fault_name5                   );

    System.out.println(" obd_fault_name6                    =" + au_info.obd_fault_name6                   );

    System.out.println(" obd_status                         =" + au_info.obd_status                        );
    System.out.println(" obd_protocol_name                  =" + au_info.obd_protocol_name                 );

  }


//--------------------------------------------------------------------------------

static
public String evalOT(String x)
{
  // Strips a leading minus and returns the rest trimmed, without looking at any suffix; "-5"
  // becomes "5" and "-5vOT" becomes "5vOT". x must not be null.
  if(x.startsWith("-"))
    return x.substring(1).trim();

  // The suffix checks are case-sensitive: "10vOT" becomes "-10" and "3nOT" becomes "+3".
  if(x.endsWith("vOT"))
    x = "-"+x.substring(0,x.length()-3);
  else if(x.endsWith("nOT"))
    x = "+"+x.substring(0,x.length()-3);
  // trim runs after the sign is added, so "7 vOT" gives "-7" but " 7vOT" gives "- 7".
  return x.trim();
}

//--------------------------------------------------------------------------------

static
public String evalOTValue(String x)
{
  // Applies the same suffix-to-sign rewrite as evalOT but keeps a leading minus; "-5vOT" becomes
  // "--5".
  if(x.endsWith("vOT"))
    x = "-"+x.substring(0,x.length()-3);
  else if(x.endsWith("nOT"))
    x = "+"+x.substring(0,x.length()-3);
  // Trims only the outer ends of the rewritten text, the same as in evalOT.
  return x.trim();
}


}
