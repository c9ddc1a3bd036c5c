// Stand-in for the host application server (stubs/): a GUI component of the host (type only).
package AppServer.interface_logic;

public interface InternalGUIComponentInterface
{
}
