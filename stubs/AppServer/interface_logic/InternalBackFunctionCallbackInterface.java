// Stand-in for the host application server (stubs/): the host's back-function callback, handed
// to masks with a back function; the masks only keep it.
package AppServer.interface_logic;

public interface InternalBackFunctionCallbackInterface
{
}
