// Stand-in for the host application server (stubs/): reads a mask layout by mask name from the
// module's resources (masks/<mask name>.xml on the class path).
package AppServer.basic;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileManager
{
  public String readMaskLayout(String maskName) throws PDAppServerException
  {
    try (InputStream in = FileManager.class.getResourceAsStream("/masks/" + maskName + ".xml")) {
      if (in == null) {
        throw new PDAppServerException("no layout for mask " + maskName);
      }
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new PDAppServerException("layout of mask " + maskName + " unreadable", e);
    }
  }
}
