// Stand-in for the host application server (stubs/): a record datasource; the module only
// holds it.
package AppServer.basic;

public class PDAppServerRecord
{
}
