package nortato.masks;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerXMLEdit;
import AppServer.basic.PDAppServerXMLEditInfo;
import AppServer.basic.PDAppServerXMLLabel;
import AppServer.basic.PDAppServerXMLLabelInfo;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

/**
 * Abstract base for the order details mask. It owns 14 label widgets and 13 edit widgets, and
 * routes each widget's output through a protected hook named after the element id. A concrete mask
 * must implement show and onClose, and needs to override only the hooks whose text it wants to
 * change.
 */
public abstract class Mask_werbasconnect_orderdetailsStub extends PDMaskEquivalent {

    protected PDAppServerXMLLabel label_TCLabel2;
    protected PDAppServerXMLLabel label_TCLabel3;
    protected PDAppServerXMLLabel label_TCLabel4;
    protected PDAppServerXMLLabel label_TCLabel5;
    protected PDAppServerXMLLabel label_TCLabel6;
    protected PDAppServerXMLLabel label_TCLabel7;
    protected PDAppServerXMLLabel label_TCLabel8;
    protected PDAppServerXMLLabel label_TCLabel9;
    protected PDAppServerXMLLabel label_TCLabel10;
    protected PDAppServerXMLLabel label_TCLabel11;
    protected PDAppServerXMLLabel label_TCLabel12;
    protected PDAppServerXMLLabel label_TCLabel13;
    protected PDAppServerXMLLabel label_TCLabel1;
    protected PDAppServerXMLLabel label_TCLabel14;
    protected PDAppServerXMLEdit edit_name;
    protected PDAppServerXMLEdit edit_street;
    protected PDAppServerXMLEdit edit_city;
    protected PDAppServerXMLEdit edit_telefon;
    protected PDAppServerXMLEdit edit_fax;
    protected PDAppServerXMLEdit edit_plate;
    protected PDAppServerXMLEdit edit_man;
    protected PDAppServerXMLEdit edit_body;
    protected PDAppServerXMLEdit edit_milage;
    protected PDAppServerXMLEdit edit_kba2;
    protected PDAppServerXMLEdit edit_kba3;
    protected PDAppServerXMLEdit edit_ordernr;
    protected PDAppServerXMLEdit edit_order_date;

    /** Creates standard elements for the view display */
    public Mask_werbasconnect_orderdetailsStub(Session session, String instance) throws PDAppServerException {
       // Java requires this to be the first statement. The session parameter is cast to
       // FileManager, so a value of another type throws ClassCastException here, while a null
       // value passes the cast unchanged to the superclass.
       super(instance, (FileManager)session.getParam("fileManager"));
       
           // Each widget is bound to its mask element by the id string ("TCLabel2" here), not by
           // the field name. Renaming the field keeps the binding; changing the string rebinds it.
           // Every widget gets this mask as owner, null and an empty string as the second and
           // fourth arguments, and the session's realSessionID.
           label_TCLabel2 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel2", "", session.realSessionID)
        ) {
          // This call is dispatched on the mask object at output time. An override in the concrete
          // subclass therefore takes effect even though this widget is built in the superclass
          // constructor. If output is produced before the subclass constructor has finished, an
          // override that reads subclass fields sees their default values.
          public String processOutput(String inString ) {
            // The qualified this makes the target explicit: the call goes to the enclosing mask's
            // hook, never to a member of the widget that shares the name.
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel2_processOutput (inString );
          }
        };
           label_TCLabel3 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel3", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel3_processOutput (inString );
          }
        };
           label_TCLabel4 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel4", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel4_processOutput (inString );
          }
        };
           label_TCLabel5 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel5", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel5_processOutput (inString );
          }
        };
           label_TCLabel6 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel6", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel6_processOutput (inString );
          }
        };
           label_TCLabel7 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel7", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel7_processOutput (inString );
          }
        };
           label_TCLabel8 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel8", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel8_processOutput (inString );
          }
        };
           label_TCLabel9 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel9", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel9_processOutput (inString );
          }
        };
           label_TCLabel10 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel10", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel10_processOutput (inString );
          }
        };
           label_TCLabel11 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel11", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel11_processOutput (inString );
          }
        };
           label_TCLabel12 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel12", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel12_processOutput (inString );
          }
        };
           label_TCLabel13 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel13", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel13_processOutput (inString );
          }
        };
           label_TCLabel1 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel1", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel1_processOutput (inString );
          }
        };
           label_TCLabel14 = new PDAppServerXMLLabel(
          new PDAppServerXMLLabelInfo(this, null, "TCLabel14", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.TCLabel14_processOutput (inString );
          }
        };
           // Edit fields follow the same pattern as the labels, with element ids "name" through
           // "order_date". Each anonymous subclass forwards to the hook named after its id; for
           // example, id "order_date" calls order_date_processOutput.
           edit_name = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "name", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.name_processOutput (inString );
          }
        };
           edit_street = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "street", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.street_processOutput (inString );
          }
        };
           edit_city = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "city", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.city_processOutput (inString );
          }
        };
           edit_telefon = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "telefon", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.telefon_processOutput (inString );
          }
        };
           edit_fax = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "fax", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.fax_processOutput (inString );
          }
        };
           edit_plate = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "plate", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.plate_processOutput (inString );
          }
        };
           edit_man = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "man", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.man_processOutput (inString );
          }
        };
           edit_body = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "body", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.body_processOutput (inString );
          }
        };
           edit_milage = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "milage", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.milage_processOutput (inString );
          }
        };
           edit_kba2 = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "kba2", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.kba2_processOutput (inString );
          }
        };
           edit_kba3 = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "kba3", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.kba3_processOutput (inString );
          }
        };
           edit_ordernr = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "ordernr", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.ordernr_processOutput (inString );
          }
        };
           edit_order_date = new PDAppServerXMLEdit(
          new PDAppServerXMLEditInfo(this, null, "order_date", "", session.realSessionID)
        ) {
          public String processOutput(String inString ) {
            return Mask_werbasconnect_orderdetailsStub.this.order_date_processOutput (inString );
          }
        };
    }
  
     /** The display function, implemented by the concrete mask.
      * @param session       The session, which created the mask
      * @param querystring   The http querystring
      * @param xmlContainer the XMLDisplayPluginContainer, which contains
      *        current information from all xml data.
      */
    public abstract void show(
       Session                       session, 
       Hashtable                     querystring, 
       XMLDisplayPluginContainer     xmlContainer
    ) throws PDAppServerException;
    
     /** This method is called, if the mask is closed by the client.
      * @param session       The session, which created the mask
      * @param querystring   The http querystring
      * @param xmlContainer the XMLDisplayPluginContainer, which contains
      *        current information from all xml data.
      */
    public abstract void onClose(
       Session                       session, 
       Hashtable                     querystring, 
       XMLDisplayPluginContainer     xmlContainer
    ) throws PDAppServerException;
  
     /** returns the mask name. */ 
    public String getMaskName() {
      // A fixed string, shared by every subclass that does not override this method.
      return "werbasconnect_orderdetails";
    }
    
    /** Sets the draw mode of the container to "valueupdate".
     * @param session the current session
     * @param querystring the http querystring
     * @param xmlContainer contains all xml data, this xml data is used to create the gui
     */
    public void valueupdate(Session session, Hashtable querystring, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException
    {
      // Only the container's draw mode is set here. The session and querystring are not read, and
      // no widget is touched.
      xmlContainer.setDrawMode("valueupdate");
    }
  
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel2_processOutput(String inString ) {
             // Identity default: the label's processOutput returns exactly what it receives,
             // including null or an empty string. Whatever an override returns becomes the return
             // value of that label's processOutput.
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel3_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel4_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel5_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel6_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel7_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel8_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel9_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel10_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel11_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel12_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel13_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel1_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String TCLabel14_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String name_processOutput(String inString ) {
             // Same identity default for the edit field; null and empty input are passed through
             // unchanged.
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String street_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String city_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String telefon_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String fax_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String plate_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String man_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String body_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String milage_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String kba2_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String kba3_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String ordernr_processOutput(String inString ) {
             return inString;
          }
          /** overwrite this method to get access to the default
          *   result string of the object */
          protected String order_date_processOutput(String inString ) {
             return inString;
          }
  }
