// Stand-in for the host application server (stubs/): a client session. The host keeps the
// interface configuration parameters of this session here.
package AppServer.basic;

import java.util.Hashtable;

public class Session
{
  public String realSessionID;
  private final Hashtable<String, Object> sessionParams = new Hashtable<String, Object>();
  public final Hashtable<String, String> configuration = new Hashtable<String, String>();

  public Session(String realSessionID, FileManager fileManager)
  {
    this.realSessionID = realSessionID;
    sessionParams.put("fileManager", fileManager);
  }

  public Object getParam(String name)
  {
    return sessionParams.get(name);
  }
}
