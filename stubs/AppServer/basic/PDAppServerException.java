// Stand-in for the host application server (stubs/): the host's checked exception.
package AppServer.basic;

public class PDAppServerException extends Exception
{
  public PDAppServerException(String message)
  {
    super(message);
  }

  public PDAppServerException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
