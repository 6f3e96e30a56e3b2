package coldfusion.monitor.beans;

/**
 * Stand-in for the runtime's monitoring tag list.
 */
public class TagAttributeList {
  public TagAttributeList(String name, String value) {
  }
}
