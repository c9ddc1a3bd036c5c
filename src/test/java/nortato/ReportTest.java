/*
 * Tests the emission test report that WerbasConnectXMLTemplates builds from an AU_INFO and a
 * WC_CAR_INFO. The first test drives the whole flow through the console of ConsoleTestBase: it
 * takes over an order, runs a test, and reads the stored report file. The other tests call
 * generate directly and query the result with XPath. Every generated text goes through parse, so
 * each check also proves that the XML is well-formed and has no bracketed token left in it.
 */
package nortato;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AppServer.business_logic.CommunicationInterfaceApplication;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import nortato.application.WerbasConnectCommunicationInterfaceApplication;
import nortato.application.WerbasConnectXMLTemplates;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/** The emission test report, and the rules that the report rests on. */
class ReportTest extends ConsoleTestBase
{
    private static Document parse(String xml) throws Exception
    {
        // The (?s) flag lets the dot match line breaks too, so a token such as [TYPE_1] fails the
        // test on whatever line it stands. The failure message is the whole XML.
        assertFalse(xml.matches("(?s).*\\[[A-Z0-9_]+\\].*"), xml);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    private static String xpath(Document document, String path) throws Exception
    {
        // Evaluates to a string. An attribute gives its value, a path that matches nothing gives
        // "", and count() gives a whole number such as "2".
        return XPathFactory.newInstance().newXPath().evaluate(path, document);
    }

    @Test
    void reportOfTheTakenOverOrderGoesToTheWerbasServerOnce() throws Exception
    {
        openOrderList();
        run("au au-example.properties");
        // Until a row of the order list is selected, a finished test stores no report.
        assertFalse(Files.exists(results.resolve("A-1001.xml")), "no order taken over yet");

        // Selecting row 1 of the order list makes A-1001 the current order, so the next test is
        // stored under its number.
        run("werbasconnect_orderlist.onSelect order_list=1", "dialog 4", "au au-example.properties");
        Path stored = results.resolve("A-1001.xml");
        Document report = parse(Files.readString(stored));
        assertEquals("KUN-AB 123", xpath(report, "/REPORT/VEHICLE/IDENT/@REGISTRATION"));
        assertEquals("1K", xpath(report, "/REPORT/VEHICLE/IDENT/@TYPE"));
        assertFalse(app().received_request);

        Files.delete(stored);
        run("au au-example.properties");
        // Running the test again after the file is deleted must not write it anew.
        assertFalse(Files.exists(stored), "a report goes out once per take-over");
    }

    private static String report(int auType, boolean variant, boolean okay, boolean huNoObd) throws Exception
    {
        // A single variant flag sets both lambda_func_manual and probes_realised, and okay sets
        // both the oil temperature flag and the ignition point flag. The fault name holds < and >
        // so that the report must escape it.
        CommunicationInterfaceApplication.AU_INFO au = new CommunicationInterfaceApplication.AU_INFO();
        au.au_type = auType;
        au.lambda_func_manual = variant;
        au.probes_realised = variant;
        au.probes_count = 2;
        au.obd_fault_codes_count = 1;
        au.obd_fault_name1 = "Lambdasonde <Bank 1>";
        au.oil_temp_ok = okay;
        au.ignition_point_ok = okay;
        au.au_hu_n_obd = huNoObd;
        au.au_defects5 = 2;
        au.ignition_point_min = "4vOT";
        return generate(au);
    }

    private static String generate(CommunicationInterfaceApplication.AU_INFO au) throws Exception
    {
        WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO car = new WerbasConnectCommunicationInterfaceApplication.WC_CAR_INFO();
        // Only the car type is set, so every other car field takes its default value.
        car.TYP = "1K";
        return new WerbasConnectXMLTemplates(au, car).generateXMLOutput();
    }

    @Test
    void everyTypeGivesAWellFormedReportWithItsSummaryAndDefects() throws Exception
    {
        // Types 0 to 6, each with both values of the variant flag, are checked only for parsing
        // and for leftover tokens.
        for (int auType = 0; auType <= 6; auType++) {
            parse(report(auType, true, true, false));
            parse(report(auType, false, true, false));
        }
        // conditioning: type 3 needs oil temperature and ignition point, type 1 the dwell angle too
        String conditioning = "//SUMMARY/MEAS[@OBJECT='CONDITIONING']/VALUE/@RESULT";
        assertEquals("1", xpath(parse(report(3, false, true, false)), conditioning));
        // close_angle_ok stays false, so type 1 gives result 3 even though the oil temperature and
        // ignition point pass. Conditioning passes as 1 only when every flag it needs is true.
        assertEquals("3", xpath(parse(report(1, false, true, false)), conditioning));
        assertEquals("3", xpath(parse(report(3, false, false, false)), conditioning));

        Document withDefects = parse(report(5, false, true, true));
        assertEquals("Festgestellte Mängel wurden behoben.", xpath(withDefects, "//SUMMARY/MEAS[@OBJECT='DEFECTS']/VALUE"));
        // The document's first child holds the stylesheet reference, so the report type decides
        // which stylesheet the client uses.
        assertTrue(withDefects.getFirstChild().getNodeValue().contains("wow_emission_verification_stylesheet.xsl"));
        Document obd = parse(report(4, true, true, true));
        // With the same huNoObd flag and defect count as type 5, type 4 gives an empty defects
        // text.
        assertEquals("", xpath(obd, "//SUMMARY/MEAS[@OBJECT='DEFECTS']/VALUE"));
        assertTrue(obd.getFirstChild().getNodeValue().contains("wow_emission_stylesheet.xsl"));
        // The parsed title shows "<Bank 1>" again, which proves the escaping round trip.
        assertEquals("Lambdasonde <Bank 1>", xpath(obd, "//MEAS[@OBJECT='TROUBLE_CODE']/TITLE"));
        // probes_count of 2 gives exactly two probe signal rows.
        assertEquals("2", xpath(obd, "count(//MEAS[@OBJECT='PROBE_SIGNAL'])"));
        assertEquals("-4", xpath(obd, "//MEAS[@OBJECT='IGN_POINT']/VALUE/@LOWLIM1"));
    }

    @Test
    void eachMeasurementIsReportedFromItsOwnFields() throws Exception
    {
        CommunicationInterfaceApplication.AU_INFO au = new CommunicationInterfaceApplication.AU_INFO();
        au.au_type = 2;
        au.raised_rpm_ok = true;
        au.lambda_func_lambda_delta = "0.03";
        au.lambda_func_lambda_value = "0.012";
        // Only raised_rpm_ok is true, so each row has to follow its own field and not this flag.
        Document gas = parse(generate(au));
        // the template's fast-idle CO row and the one that type 2 adds both take the CO flag
        assertEquals("2", xpath(gas, "count(//SECTION[@OBJECT='FAST_IDLE']/MEAS[@OBJECT='CO']/VALUE[@RESULT='3'])"));
        // The base value takes lambda_func_lambda_value ("0.012"), not lambda_func_lambda_delta
        // ("0.03").
        assertEquals("0.012", xpath(gas, "//MEAS[@OBJECT='BASE_VALUE_LAMBDA_DELTA']/VALUE"));

        // smoke with OBD: conditioning rests on oil temperature, idle and cut-off speed
        au.au_type = 6;
        au.oil_temp_ok = au.idle_rpm_ok = au.full_power_rpm_ok = true;
        // ignition_point_ok is still false here, yet type 6 conditioning passes, because it
        // doesn't use the ignition point.
        assertEquals("1", xpath(parse(generate(au)), "//SUMMARY/MEAS[@OBJECT='CONDITIONING']/VALUE/@RESULT"));
    }
}
